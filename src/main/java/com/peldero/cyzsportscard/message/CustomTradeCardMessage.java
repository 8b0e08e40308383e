/*
 * Carries a trade card listing as a custom chat message and converts the same set of listing
 * fields between three forms: a JSON byte payload for sending, an Android Parcel for passing
 * between components, and plain fields built from a TCTradeCardInfo or an explicit argument list.
 * encode and the byte array constructor share the JSON key names, so those two must change
 * together. writeToParcel and the Parcel constructor share a fixed field order, so they must also
 * change together. Sender user info inherited from MessageContent travels as an optional "user"
 * object in JSON and as the last Parcel entry.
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
 * The tag value names this type in the payload, so incoming messages carrying it are decoded by
 * this class; the flags make the message stored and counted as unread.
 */
@MessageTag(value = "TC:TradingMsg", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class CustomTradeCardMessage extends MessageContent {

    private int id  ;
    private int tradingType  ;
    /**
     * String fields start out empty, so a message built from a null TCTradeCardInfo, or a decode
     * that stops before these keys, still holds non-null text here.
     */
    private String showImageUrl = "";
    private String name = "";
    private int userSellCounts ;
    private int sellCount  ;
    private String userPic = "";
    private String userName = "";
    private int userId ;
    private double price;
    //美元
    private double dollarPrice ;
    private double freight;
    private int freightStatus; // 0是无，1是免运费，2是有邮费，3是只有自提
    private int pledgeStatus; // 0是无，1是无需保证金，2是有保证金，
    private double pledgeCash;
    private int tradingChoose;//0是无，1是定金卡，3是现金卡
    private int isBargain;//0是否，1是能

    //代表拍卖的时候活动是否开始
    private int tradingStatus;
    /**
     * Leaves every number at zero and every string empty until the setters are used.
     */
    public CustomTradeCardMessage() {
    }

    /**
     * Rebuilds a message from a Parcel filled by writeToParcel. The reads must follow exactly the
     * same types and order as the writes, because a Parcel carries no field names and one shifted
     * read misaligns every value after it.
     */
    protected CustomTradeCardMessage(Parcel in) {
        this.id = in.readInt();
        this.tradingType = in.readInt();
        this.showImageUrl = in.readString();
        this.name = in.readString();
        this.userSellCounts = in.readInt();
        this.sellCount = in.readInt();
        this.userPic = in.readString();
        this.userName = in.readString();
        this.userId = in.readInt();
        this.price = in.readDouble();
        this.dollarPrice = in.readDouble();
        this.freight = in.readDouble();
        this.freightStatus = in.readInt();
        this.pledgeStatus = in.readInt();
        this.pledgeCash = in.readDouble();
        this.tradingChoose = in.readInt();
        this.isBargain = in.readInt();
        this.tradingStatus = in.readInt();

        // User info is read last to match the final write in writeToParcel.
        UserInfo user = ParcelUtils.readFromParcel(in,UserInfo.class);
        setUserInfo(user);
    }

    /**
     * Copies every listing field from the info object. With a null argument nothing is copied, and
     * the message keeps its zero and empty defaults. User info is not set by this constructor.
     */
    public CustomTradeCardMessage(TCTradeCardInfo info){
        if( info != null ) {
            this.id = info.getId();
            this.tradingType = info.getTradingType();
            this.showImageUrl = info.getShowImageUrl();
            this.name = info.getName();
            this.userSellCounts = info.getUserSellCounts();
            this.sellCount = info.getSellCount();
            this.userPic = info.getUserPic();
            this.userName = info.getUserName();
            this.userId = info.getUserId();
            this.price = info.getPrice();
            this.dollarPrice = info.getDollarPrice();
            this.freight = info.getFreight();
            this.freightStatus = info.getFreightStatus();
            this.pledgeStatus = info.getPledgeStatus();
            this.pledgeCash = info.getPledgeCash();
            this.tradingChoose = info.getTradingChoose();
            this.isBargain = info.getIsbargain();
            this.tradingStatus = info.getTradingStatus();
        }
    }

    /**
     * Decodes a payload produced by encode. Keys read with getInt, getString or getDouble are
     * required: if one is missing or has the wrong type, a JSONException ends parsing at that key
     * and is only logged, so that field and all later ones keep their defaults.
     */
    public CustomTradeCardMessage(byte[] data){

        // The bytes are turned into text with the platform default charset.
        String jsonStr = new String(data);

        // Logs the whole raw payload at error level on every decode.
        Log.e("CustomTradeCardMessage",jsonStr+"-----------------------------");
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            id = jsonObj.getInt("id");
            tradingType = jsonObj.getInt("tradingType");
            showImageUrl = jsonObj.getString("showImageUrl");
            name = jsonObj.getString("name");
            userSellCounts = jsonObj.getInt("userSellCounts");
            sellCount = jsonObj.getInt("sellCount");
            userPic = jsonObj.getString("userPic");
            userName = jsonObj.getString("userName");
            price = jsonObj.getDouble("price");
            dollarPrice = jsonObj.getDouble("dollarPrice");
            freight = jsonObj.getDouble("freight");
            // From here on the keys are optional: optInt yields 0 when a key is absent, and
            // optDouble for pledgeCash yields NaN rather than 0.
            freightStatus = jsonObj.optInt("freightStatus");
            pledgeStatus = jsonObj.optInt("pledgeStatus");
            pledgeCash = jsonObj.optDouble("pledgeCash");
            userId = jsonObj.optInt("userId");

            isBargain = jsonObj.optInt("isBargain");
            tradingStatus = jsonObj.optInt("tradingStatus");
            tradingChoose = jsonObj.optInt("tradingChoose");

            // Sender info is attached only when the payload has a "user" key; getJSONObject still
            // throws if that key holds a non-object value, and the catch below logs it.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Sets every listing field directly from the arguments, which come in the same order as the
     * field declarations; user info is left unset.
     */
    public CustomTradeCardMessage(int id, int tradingType, String showImageUrl,
                                  String name, int userSellCounts, int sellCount,
                                  String userPic, String userName, int userId,
                                  double price, double dollarPrice, double freight,
                                  int freightStatus, int pledgeStatus,
                                  double pledgeCash, int tradingChoose, int isBargain,
                                  int tradingStatus) {
        this.id = id;
        this.tradingType = tradingType;
        this.showImageUrl = showImageUrl;
        this.name = name;
        this.userSellCounts = userSellCounts;
        this.sellCount = sellCount;
        this.userPic = userPic;
        this.userName = userName;
        this.userId = userId;
        this.price = price;
        this.dollarPrice = dollarPrice;
        this.freight = freight;
        this.freightStatus = freightStatus;
        this.pledgeStatus = pledgeStatus;
        this.pledgeCash = pledgeCash;
        this.tradingChoose = tradingChoose;
        this.isBargain = isBargain;
        this.tradingStatus = tradingStatus;
    }

    /**
     * Static factory that delegates to the TCTradeCardInfo constructor, so a null argument yields
     * a message with default fields.
     */
    public static CustomTradeCardMessage obtain(TCTradeCardInfo content){
        return new CustomTradeCardMessage(content);
    }

    /**
     * Serializes the fields to a JSON object whose keys match the ones the byte array constructor
     * reads. A JSONException is only logged, so the keys put before it are still encoded and
     * returned. An empty array is the fallback when UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id",getId());
            jsonObj.put("tradingType", getTradingType());
            jsonObj.put("showImageUrl", getShowImageUrl());
            jsonObj.put("name", getName());
            jsonObj.put("userSellCounts", getUserSellCounts());
            jsonObj.put("sellCount", getSellCount());
            jsonObj.put("userPic", getUserPic());
            jsonObj.put("userName", getUserName());
            jsonObj.put("price", getPrice());
            jsonObj.put("dollarPrice", getDollarPrice());
            jsonObj.put("freight", getFreight());
            jsonObj.put("freightStatus", getFreightStatus());
            jsonObj.put("pledgeStatus", getPledgeStatus());
            jsonObj.put("pledgeCash", getPledgeCash());
            jsonObj.put("userId", getUserId());
            jsonObj.put("isBargain", getIsBargain());
            jsonObj.put("tradingStatus", getTradingStatus());
            jsonObj.put("tradingChoose", getTradingChoose());
            // The "user" key is written only when sender info exists, which is why the decoder
            // checks for it with has.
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

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size typed arrays; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<CustomTradeCardMessage> CREATOR = new Creator<CustomTradeCardMessage>() {

        @Override
        public CustomTradeCardMessage createFromParcel(Parcel source) {
            return new CustomTradeCardMessage(source);
        }

        @Override
        public CustomTradeCardMessage[] newArray(int size) {
            return new CustomTradeCardMessage[size];
        }
    };


    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them, with user info last.
     * A new field must be added at the same position in both places. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(tradingType);
        dest.writeString(showImageUrl);
        dest.writeString(name);
        dest.writeInt(userSellCounts);
        dest.writeInt(sellCount);
        dest.writeString(userPic);
        dest.writeString(userName);
        dest.writeInt(userId);
        dest.writeDouble(price);
        dest.writeDouble(dollarPrice);
        dest.writeDouble(freight);
        dest.writeInt(freightStatus);
        dest.writeInt(pledgeStatus);
        dest.writeDouble(pledgeCash);
        dest.writeInt(tradingChoose);
        dest.writeInt(isBargain);
        dest.writeInt(tradingStatus);
        ParcelUtils.writeToParcel(dest,getUserInfo());

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public String getShowImageUrl() {
        return showImageUrl;
    }

    public void setShowImageUrl(String showImageUrl) {
        this.showImageUrl = showImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserSellCounts() {
        return userSellCounts;
    }

    public void setUserSellCounts(int userSellCounts) {
        this.userSellCounts = userSellCounts;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public int getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(int pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public double getPledgeCash() {
        return pledgeCash;
    }

    public void setPledgeCash(double pledgeCash) {
        this.pledgeCash = pledgeCash;
    }

    public int getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(int tradingChoose) {
        this.tradingChoose = tradingChoose;
    }

    public int getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(int isBargain) {
        this.isBargain = isBargain;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    /**
     * Lists every listing field for logging; user info is left out.
     */
    @Override
    public String toString() {
        return "CustomTradeCardMessage{" +
                "id=" + id +
                ", tradingType=" + tradingType +
                ", showImageUrl='" + showImageUrl + '\'' +
                ", name='" + name + '\'' +
                ", userSellCounts=" + userSellCounts +
                ", sellCount=" + sellCount +
                ", userPic='" + userPic + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", price=" + price +
                ", dollarPrice=" + dollarPrice +
                ", freight=" + freight +
                ", freightStatus=" + freightStatus +
                ", pledgeStatus=" + pledgeStatus +
                ", pledgeCash=" + pledgeCash +
                ", tradingChoose=" + tradingChoose +
                ", isBargain=" + isBargain +
                ", tradingStatus=" + tradingStatus +
                '}';
    }
}
