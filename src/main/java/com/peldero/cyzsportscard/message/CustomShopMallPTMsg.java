/*
 * Defines a RongIM message content tagged "TC:GroupPurchaseMsg" that carries a goods card: images,
 * account name and picture, title, id, group type, unit, minimum and maximum price, and the
 * isResidueRandom flag. It has two wire forms. encode writes the fields plus optional sender user
 * info as UTF-8 JSON, and the byte[] constructor reads that JSON back. writeToParcel and the
 * Parcel constructor move the same ten fields, without user info, through an Android Parcel. The
 * value constructors build outgoing messages, and the getters and setters give the only other
 * access to the fields that both forms read.
 */
package com.peldero.cyzsportscard.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "TC:GroupPurchaseMsg",flag = 3)
public class CustomShopMallPTMsg extends MessageContent implements Parcelable {

    private String goodsImages;
    private String accountName;
    private String accountPic;
    private String title;
    private int id;//商品id
    private int groupType;
    /**
     * Prices are doubles. They are 0 when absent from the JSON or not passed to a shorter
     * constructor.
     */
    private double unitPrice;
    private double minPrice;
    private double maxPrice;
    private int isResidueRandom;//表单中是否有随机商品

    public CustomShopMallPTMsg() {
    }

    /**
     * Decodes bytes produced by encode. new String(data) uses the platform default charset, which
     * on Android is UTF-8 and so matches encode.
     */
    public CustomShopMallPTMsg(byte[] data) {
        String jsonStr = new String(data);

        // A malformed document or a non-object "user" value throws JSONException. The exception is
        // only logged, so every field not yet read keeps its Java default (null or 0) and the
        // message is still built.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The opt getters never throw on a missing key: strings fall back to an empty string
            // and numbers to 0. For example, {"id":5} yields an empty title and all prices 0.
            this.goodsImages = jsonObj.optString("goodsImages");
            this.accountName = jsonObj.optString("accountName");
            this.accountPic = jsonObj.optString("accountPic");
            this.title = jsonObj.optString("title");
            this.id = jsonObj.optInt("id");
            this.groupType = jsonObj.optInt("groupType");
            this.unitPrice = jsonObj.optDouble("unitPrice",0);
            this.minPrice = jsonObj.optDouble("minPrice",0);
            this.maxPrice = jsonObj.optDouble("maxPrice",0);
            this.isResidueRandom = jsonObj.optInt("isResidueRandom");

            // User info is optional. parseJsonToUserInfo and setUserInfo come from MessageContent
            // and attach the sender to this message.
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Serializes every field under the same keys the byte[] constructor reads, so key names must
     * be changed in both places together.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // put drops the key when the value is null, so a null title is absent from the JSON
            // and decodes back as an empty string. put also rejects NaN or infinite prices with
            // JSONException. That ends this block and leaves every later key out, though the bytes
            // built so far are still returned.
            jsonObj.put("goodsImages", this.getGoodsImages());
            jsonObj.put("accountName", this.getAccountName());
            jsonObj.put("accountPic", this.getAccountPic());
            jsonObj.put("title", this.getTitle());
            jsonObj.put("id", this.getId());
            jsonObj.put("groupType", this.getGroupType());
            jsonObj.put("unitPrice", this.getUnitPrice());
            jsonObj.put("minPrice", this.getMinPrice());
            jsonObj.put("maxPrice", this.getMaxPrice());
            jsonObj.put("isResidueRandom", this.getIsResidueRandom());

            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        // Returns an empty byte array if UTF-8 is reported as unsupported, so callers get an empty
        // array rather than null.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("CustomShoppingMessage", "UnsupportedEncodingException ", e);
            return new byte[0];
        }
    }

    /**
     * Leaves minPrice, maxPrice and isResidueRandom at 0.
     */
    public CustomShopMallPTMsg(String goodsImages, String accountName, String accountPic, String title, int id, int groupType, double unitPrice) {
        this.goodsImages = goodsImages;
        this.accountName = accountName;
        this.accountPic = accountPic;
        this.title = title;
        this.id = id;
        this.groupType = groupType;
        this.unitPrice = unitPrice;
    }

    /**
     * Leaves isResidueRandom at 0.
     */
    public CustomShopMallPTMsg(String goodsImages, String accountName, String accountPic, String title, int id, int groupType, double unitPrice, double minPrice,double maxPrice) {
        this.goodsImages = goodsImages;
        this.accountName = accountName;
        this.accountPic = accountPic;
        this.title = title;
        this.id = id;
        this.groupType = groupType;
        this.unitPrice = unitPrice;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public CustomShopMallPTMsg(String goodsImages, String accountName, String accountPic, String title, int id, int groupType, double unitPrice, double minPrice,double maxPrice,int isResidueRandom) {
        this.goodsImages = goodsImages;
        this.accountName = accountName;
        this.accountPic = accountPic;
        this.title = title;
        this.id = id;
        this.groupType = groupType;
        this.unitPrice = unitPrice;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.isResidueRandom = isResidueRandom;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: four strings, two ints,
     * three doubles, then one int. Reordering either side misaligns every later value. User info
     * is not part of this stream.
     */
    protected CustomShopMallPTMsg(Parcel in) {
        goodsImages = in.readString();
        accountName = in.readString();
        accountPic = in.readString();
        title = in.readString();
        id = in.readInt();
        groupType = in.readInt();
        unitPrice = in.readDouble();
        minPrice = in.readDouble();
        maxPrice = in.readDouble();
        isResidueRandom = in.readInt();
    }

    /**
     * Must stay in step with the Parcel constructor's read order, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsImages);
        dest.writeString(accountName);
        dest.writeString(accountPic);
        dest.writeString(title);
        dest.writeInt(id);
        dest.writeInt(groupType);
        dest.writeDouble(unitPrice);
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
        dest.writeInt(isResidueRandom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<CustomShopMallPTMsg> CREATOR = new Creator<CustomShopMallPTMsg>() {
        @Override
        public CustomShopMallPTMsg createFromParcel(Parcel in) {
            return new CustomShopMallPTMsg(in);
        }

        @Override
        public CustomShopMallPTMsg[] newArray(int size) {
            return new CustomShopMallPTMsg[size];
        }
    };

    public String getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(String goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPic() {
        return accountPic;
    }

    public void setAccountPic(String accountPic) {
        this.accountPic = accountPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getIsResidueRandom() {
        return isResidueRandom;
    }

    public void setIsResidueRandom(int isResidueRandom) {
        this.isResidueRandom = isResidueRandom;
    }
}
