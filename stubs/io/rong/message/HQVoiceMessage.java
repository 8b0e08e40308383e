// Stand-in for RongCloud IMLib 5.x (io.rong.message.HQVoiceMessage), not served by this registry:
// a voice message (its recording's address and length in seconds). No audio is recorded or
// played here.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MessageContent {
    private String remoteUrl;
    private int duration;

    public HQVoiceMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            remoteUrl = json.optString("remoteUrl");
            duration = json.optInt("duration");
        } catch (JSONException e) {
            duration = 0;
        }
    }

    public HQVoiceMessage(Parcel in) {
        remoteUrl = ParcelUtils.readFromParcel(in);
        duration = in.readInt();
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("remoteUrl", remoteUrl);
            json.put("duration", duration);
        } catch (JSONException e) {
            return new byte[0];
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, remoteUrl);
        ParcelUtils.writeToParcel(dest, duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel source) {
            return new HQVoiceMessage(source);
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };
}
