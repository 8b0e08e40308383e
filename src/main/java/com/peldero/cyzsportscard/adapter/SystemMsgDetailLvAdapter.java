/*
 * Fills each row of a system-message list from a RongCloud Message. It sets an unread marker from
 * the received status and, for text messages, a title, the body text and the formatted send time.
 * The title comes from the message's extra field, which may hold a JSON object with a title key or
 * plain text. Gson's JsonParser decides which case applies, and org.json reads the title.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgDetailLvAdapter extends EnhancedQuickAdapter<Message> {

    /**
     * One parser is reused for every row.
     */
    private final JsonParser jsonParser = new JsonParser();


    public SystemMsgDetailLvAdapter(Context context, int layoutResId, List<Message> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Message item, boolean selected) {

        //未读标记
        ImageView mUnReadImageView = (ImageView) helper.getView().findViewById(R.id.unread_iv);


        //隐藏/显示未读标记
        if (item.getReceivedStatus().isRead()) {
            // INVISIBLE keeps the marker's space, so the row layout does not shift between read
            // and unread messages.
            mUnReadImageView.setVisibility(View.INVISIBLE);
        } else {
            mUnReadImageView.setVisibility(View.VISIBLE);
        }


        String time = DateUtils.formatMillsToYMDHM(item.getSentTime());


        //文本消息
        if (item.getContent() instanceof TextMessage) {

            TextMessage textMessage = (TextMessage) item.getContent();

            String content = textMessage.getContent();

            String extra = textMessage.getExtra();

            try {
                if (!TextUtils.isEmpty(extra)) {
                    // For example, extra {'title':'Notice'} sets the title to Notice. An object
                    // without a title key gives an empty title, and a bare JSON value is shown as
                    // it is.
                    JsonElement jsonElement = jsonParser.parse(extra);
                    if (jsonElement.isJsonObject()) {//json类型
                        JSONObject jsonObject = new JSONObject(extra);
                        String title = jsonObject.optString("title");
                        //设置标题
                        helper.setText(R.id.title_tv, title);
                    } else {//不是json类型
                        //设置标题
                        helper.setText(R.id.title_tv, extra);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {//不是json类型
                //设置标题
                helper.setText(R.id.title_tv, extra);
            }

            //设置文本内容
            helper.setText(R.id.content_tv, content);
            //设置时间
            helper.setText(R.id.time_tv, time);
        }
    }
}
