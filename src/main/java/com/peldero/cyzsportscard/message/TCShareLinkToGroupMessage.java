/*
 * Custom RongCloud message content for a shared link, which travels in two forms. encode and the
 * byte[] constructor turn it into UTF-8 JSON with keys id, title, content, link, imagePic,
 * shareType and an optional user object. writeToParcel, the Parcel constructor and CREATOR move it
 * between components. Both forms must carry the same fields, or a field present in only one is
 * lost on the other path. Fields are set only in constructors, so a built message does not change.
 */
package com.peldero.cyzsportscard.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A link shared into a group chat: a trade card, a one-key sale page or a mall group-buy
 * (shareType, see TradeShareTypeEnums), with its id, title, text, address and picture. Persisted
 * and counted as unread. It also carries the share from the detail screens to the group picker
 * as an Intent extra.
 */
@MessageTag(value = "TC:ShareLinkToGroup", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TCShareLinkToGroupMessage extends MessageContent implements Parcelable {

    private int id;
    private String title;
    private String content;
    private String link;
    private String imagePic;
    private int shareType;

    public TCShareLinkToGroupMessage(int id, String title, String content, String link, String imagePic, int shareType) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.link = link;
        this.imagePic = imagePic;
        this.shareType = shareType;
    }

    /**
     * Takes the same six values as the constructor; user info is not set here.
     */
    public static TCShareLinkToGroupMessage obtain(int id, String title, String content, String link, String imagePic, int shareType) {
        return new TCShareLinkToGroupMessage(id, title, content, link, imagePic, shareType);
    }

    /**
     * Read order must match writeToParcel: id, title, content, link, imagePic, shareType, then
     * user info.
     */
    protected TCShareLinkToGroupMessage(Parcel in) {
        this.id = in.readInt();
        this.title = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.link = ParcelUtils.readFromParcel(in);
        this.imagePic = ParcelUtils.readFromParcel(in);
        this.shareType = in.readInt();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Absent strings decode as empty strings and absent numbers as 0.
     */
    public TCShareLinkToGroupMessage(byte[] data) {
        String jsonStr;
        try {
            // UTF-8 matches what encode writes; the platform charset is used only if UTF-8 is
            // unsupported.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            jsonStr = new String(data);
        }
        try {
            // Malformed JSON throws here and is only logged, so every field keeps its default: 0
            // for the ints and null, not empty, for the strings.
            JSONObject jsonObj = new JSONObject(jsonStr);
            id = jsonObj.optInt("id");
            title = jsonObj.optString("title");
            content = jsonObj.optString("content");
            link = jsonObj.optString("link");
            imagePic = jsonObj.optString("imagePic");
            shareType = jsonObj.optInt("shareType");
            // User info is optional; without a user key none is set.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // encode writes the same keys the byte[] constructor reads, so a change to one side needs
        // the same change on the other.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", getId());
            // A null string is left out of the JSON, since org.json drops a key put with null, and
            // the receiver then decodes it as an empty string.
            jsonObj.put("title", getTitle());
            jsonObj.put("content", getContent());
            jsonObj.put("link", getLink());
            jsonObj.put("imagePic", getImagePic());
            jsonObj.put("shareType", getShareType());
            // The user key is written only when user info exists, matching the has("user") check
            // on decode.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TCShareLinkToGroupMessage", "UnsupportedEncodingException ", e);
        }
        // Reached only if UTF-8 encoding fails; the caller gets an empty array, never null.
        return new byte[0];
    }

    /**
     * Parcelable requires this; it rebuilds the message through the Parcel constructor, so that
     * constructor's read order governs.
     */
    public static final Creator<TCShareLinkToGroupMessage> CREATOR = new Creator<TCShareLinkToGroupMessage>() {

        @Override
        public TCShareLinkToGroupMessage createFromParcel(Parcel source) {
            return new TCShareLinkToGroupMessage(source);
        }

        @Override
        public TCShareLinkToGroupMessage[] newArray(int size) {
            return new TCShareLinkToGroupMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is what the Parcel constructor reads back: the two ints are written raw, the
        // strings and user info through ParcelUtils.
        dest.writeInt(id);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, link);
        ParcelUtils.writeToParcel(dest, imagePic);
        dest.writeInt(shareType);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getImagePic() {
        return imagePic;
    }

    public int getShareType() {
        return shareType;
    }
}
