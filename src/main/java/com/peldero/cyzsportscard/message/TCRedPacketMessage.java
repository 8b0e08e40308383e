/*
 * Carries a red packet reference in a chat message: a packet id, the target id and conversation
 * type it belongs to, and a packet state. encode and the byte array constructor exchange these as
 * JSON. writeToParcel and the Parcel constructor move them through a Parcel in a fixed order. Both
 * forms are followed by optional sender user info inherited from MessageContent.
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
 * Uses the same flags as the trade card message, so red packets are stored and counted as unread.
 */
@MessageTag(value = "TC:RedPacket", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TCRedPacketMessage extends MessageContent implements Parcelable {

    private String id;
    private String targetId;
    private int conversationType;
    private int packetState;


    /**
     * Leaves packetState at 0; obtain uses this form.
     */
    public TCRedPacketMessage(String id, String targetId, int conversationType){
        this.id = id;
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    public TCRedPacketMessage(String id, String targetId, int conversationType,int packetState){
        this.id = id;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.packetState = packetState;
    }

    public static TCRedPacketMessage obtain(String id, String targetId, int conversationType) {
        return new TCRedPacketMessage(id, targetId, conversationType);
    }

    /**
     * Reads back what writeToParcel writes, in the same order: id, targetId, conversationType,
     * packetState, then user info. A change on one side must be mirrored on the other.
     */
    protected TCRedPacketMessage(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        this.targetId = ParcelUtils.readFromParcel(in);
        this.conversationType  =  in.readInt();
        this.packetState  =  in.readInt();
        UserInfo user = ParcelUtils.readFromParcel(in,UserInfo.class);
        setUserInfo(user);
    }


    /**
     * Decodes a payload produced by encode. optString and optInt give an empty string and 0 for
     * missing keys, so only malformed JSON text or a non-object "user" value throws. That
     * exception is logged, and fields not yet set keep their defaults.
     */
    public TCRedPacketMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            id = jsonObj.optString("id");
            targetId = jsonObj.optString("targetId");
            conversationType =  jsonObj.optInt("conversationType");

            // packetState is assigned only when the key is present, so it stays 0 otherwise.
            if (jsonObj.has("packetState"))
                packetState = jsonObj.optInt("packetState");

            if (jsonObj.has("user"))
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Always writes all four fields, including packetState, plus "user" when sender info exists. A
     * JSONException is logged and the partial object is still encoded, with an empty array as the
     * fallback if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", getId());
            jsonObj.put("targetId", getTargetId());
            jsonObj.put("conversationType",getConversationType());
            jsonObj.put("packetState", getPacketState());

            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("CustomShoppingMessage", "UnsupportedEncodingException ", e);
        }

        return new byte[0];
    }


    public static final Creator<TCRedPacketMessage> CREATOR = new Creator<TCRedPacketMessage>() {

        @Override
        public TCRedPacketMessage createFromParcel(Parcel source) {
            return new TCRedPacketMessage(source);
        }

        @Override
        public TCRedPacketMessage[] newArray(int size) {
            return new TCRedPacketMessage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the Parcel layout that the Parcel constructor depends on; flags is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, conversationType);
        ParcelUtils.writeToParcel(dest, packetState);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getPacketState() {
        return packetState;
    }

    public void setPacketState(int packetState) {
        this.packetState = packetState;
    }
}
