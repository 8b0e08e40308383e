/*
 * Shows one system message passed in as the "data" extra. It displays the formatted sent time and,
 * for text messages, the extra as the title and the text as the body. The back button, restyled as
 * a close icon, finishes the screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.DateUtils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 系统消息详情界面
 */
public class SysMsgDetailActivity extends BaseActivity {
    private ImageButton back_ibtn;
    private TextView title_tv, msg_title_tv, msg_time_tv, msg_content_tv;

    private Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg_detail);
        // Views are bound first so setViewData can fill them; with no message they keep their
        // layout defaults.
        initView();
        message = getIntent().getParcelableExtra("data");
        if (null != message) {
            setViewData();
        }
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        msg_title_tv = findViewById(R.id.msg_title_tv);
        msg_time_tv = findViewById(R.id.msg_time_tv);
        msg_content_tv = findViewById(R.id.msg_content_tv);

        back_ibtn.setImageResource(R.mipmap.cancel);
        back_ibtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        back_ibtn.setPadding(4, 4, 4, 4);

        title_tv.setText(getString(R.string.msg_detail_title));

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setViewData() {
        // Formatted before the type check but only displayed for text messages.
        String s = DateUtils.formatMillsToYMDHM(message.getSentTime());
        // Only text content is shown; other content types leave all three fields, the time
        // included, unset.
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            String content = textMessage.getContent();
            String extra = textMessage.getExtra();
            // The extra string is used as the title exactly as received.
            msg_title_tv.setText(extra);
            msg_content_tv.setText(content);
            msg_time_tv.setText(s);
        }

    }

}
