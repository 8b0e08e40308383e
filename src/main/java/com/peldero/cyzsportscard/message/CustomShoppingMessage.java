/*
 * Defines a RongIM message content tagged "TC:ShoppingMsg" that carries a goods card. The card
 * holds an id, name, image, integer price, sales count, an extra string, the points, type and
 * exchange codes, a cash price, and optional sender user info. encode and the byte[] constructor
 * convert it to and from UTF-8 JSON. writeToParcel and the Parcel constructor move the same
 * fields, user info included, through an Android Parcel via RongIM's ParcelUtils. The obtain
 * factories and value constructors build outgoing messages, and getSearchableWord returns the name
 * as the message's searchable word.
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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:自定义积分商品消息
 */
@MessageTag(value = "TC:ShoppingMsg", flag = 3)
public class CustomShoppingMessage extends MessageContent implements Parcelable {

    private static final String TAG = "CustomShoppingMessage";

    private int id;
    private String name;
    private String image;
    private int price;
    private int saleNums;
    /**
     * Starts as an empty string rather than null, so encode writes an "extra" key unless setExtra
     * stores null.
     */
    private String extra = "";
    private int isPoints;//是否为积分商品   0：现金商品  1：积分商品
    private int pointGoodType;//商品类型  0：实物  1：咔片  2：随机
    private int changeType;//兑换类型  0：仅积分  1：仅现金  2：积分+现金
    private double cashPrice;//现金兑换价钱

    /**
     * Sets the three type and price fields to 0 explicitly. Every constructor except the
     * nine-argument one repeats these defaults; that one receives the values as arguments.
     */
    public CustomShoppingMessage() {
        this.pointGoodType = 0;
        this.changeType = 0;
        this.cashPrice = 0.00;
    }

    /**
     * Leaves isPoints at 0 and extra at its empty-string initial value.
     */
    public CustomShoppingMessage(int id, String name, String image, int price, int saleNums) {
        this.pointGoodType = 0;
        this.changeType = 0;
        this.cashPrice = 0.00;
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.saleNums = saleNums;
    }

    public CustomShoppingMessage(int id, String name, String image, int price, int saleNums, int isPoints) {
        this.pointGoodType = 0;
        this.changeType = 0;
        this.cashPrice = 0.00;
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.saleNums = saleNums;
        this.isPoints = isPoints;
    }

    public CustomShoppingMessage(int id, String name, String image, int price, int saleNums, int isPoints, int pointGoodType, int changeType, double cashPrice) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.saleNums = saleNums;
        this.isPoints = isPoints;
        this.pointGoodType = pointGoodType;
        this.changeType = changeType;
        this.cashPrice = cashPrice;
    }

    /**
     * Reads in the exact order writeToParcel writes: id, name, image, price, saleNums, extra,
     * isPoints, pointGoodType, changeType, cashPrice, then user info. The defaults set first are
     * overwritten by the parcel values. ParcelUtils reads must pair with ParcelUtils writes, or
     * later values misalign.
     */
    protected CustomShoppingMessage(Parcel in) {
        this.pointGoodType = 0;
        this.changeType = 0;
        this.cashPrice = 0.00;
        id = in.readInt();
        name = ParcelUtils.readFromParcel(in);
        image = ParcelUtils.readFromParcel(in);
        price = in.readInt();
        saleNums = in.readInt();
        extra = ParcelUtils.readFromParcel(in);
        isPoints = in.readInt();
        pointGoodType = in.readInt();
        changeType = in.readInt();
        cashPrice = in.readDouble();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    /**
     * Each obtain overload only forwards to the constructor with the same parameters.
     */
    public static CustomShoppingMessage obtain(int id, String name, String image, int price, int saleNums) {
        return new CustomShoppingMessage(id, name, image, price, saleNums);
    }

    public static CustomShoppingMessage obtain(int id, String name, String image, int price, int saleNums, int isPoints) {
        return new CustomShoppingMessage(id, name, image, price, saleNums, isPoints);
    }


    public static CustomShoppingMessage obtain(int id, String name, String image, int price, int saleNums, int isPoints, int pointGoodType, int changeType, double cashPrice) {
        return new CustomShoppingMessage(id, name, image, price, saleNums, isPoints, pointGoodType, changeType, cashPrice);
    }

    /**
     * Decodes the JSON written by encode, using the platform default charset (UTF-8 on Android).
     */
    public CustomShoppingMessage(byte[] data) {
        this.pointGoodType = 0;
        this.changeType = 0;
        this.cashPrice = 0.00;
        String jsonStr = new String(data);


        // id and isPoints are read with getInt, so both are required. If id is missing or
        // non-numeric, nothing is parsed. If isPoints is missing, id through saleNums are set but
        // the later fields and user info are not. The JSONException is only logged, and the
        // half-filled message is still constructed.
        try {
            JSONObject rcObj = new JSONObject(jsonStr);
            this.id = rcObj.getInt("id");
            // Optional keys fall back to empty strings and 0. For example, {"id":7,"isPoints":1}
            // gives name "" and price 0.
            this.name = rcObj.optString("name");
            this.image = rcObj.optString("image");
            this.price = rcObj.optInt("price");
            this.saleNums = rcObj.optInt("saleNums");

            this.isPoints = rcObj.getInt("isPoints");
            this.pointGoodType = rcObj.optInt("pointGoodType");
            this.changeType = rcObj.optInt("changeType");
            // optDouble without a fallback returns NaN when the key is absent, replacing the 0.00
            // set above.
            this.cashPrice = rcObj.optDouble("cashPrice");
            this.extra = rcObj.optString("extra");
            // User info is optional and is parsed by MessageContent's parseJsonToUserInfo.
            if (rcObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(rcObj.getJSONObject("user")));
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }


    /**
     * Writes the same keys the byte[] constructor reads, so key names must change in both places.
     */
    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // put drops a key whose string value is null. A NaN or infinite cashPrice throws
            // JSONException, which stops the block so extra and user are not written. The bytes
            // built so far are still returned.
            object.put("id", getId());
            object.put("name", getName());
            object.put("image", getImage());
            object.put("price", getPrice());
            object.put("saleNums", getSaleNums());

            object.put("isPoints", getIsPoints());
            object.put("pointGoodType", getPointGoodType());
            object.put("changeType", getChangeType());
            object.put("cashPrice", getCashPrice());
            object.put("extra", getExtra());
            if (this.getJSONUserInfo() != null) {
                object.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        // Returns an empty array instead of null if UTF-8 is reported as unsupported.
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            RLog.e("CustomShoppingMessage", "UnsupportedEncodingException ", unsupportedEncodingException);
            return new byte[0];
        }
    }


    /**
     * The write order is the contract with the Parcel constructor, so a new field must go in at
     * the same position on both sides. User info goes last and is restored there with setUserInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, image);
        ParcelUtils.writeToParcel(dest, price);
        ParcelUtils.writeToParcel(dest, saleNums);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, isPoints);
        ParcelUtils.writeToParcel(dest, pointGoodType);
        ParcelUtils.writeToParcel(dest, changeType);
        ParcelUtils.writeToParcel(dest, cashPrice);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<CustomShoppingMessage> CREATOR = new Creator<CustomShoppingMessage>() {
        @Override
        public CustomShoppingMessage createFromParcel(Parcel source) {
            return new CustomShoppingMessage(source);
        }

        @Override
        public CustomShoppingMessage[] newArray(int size) {
            return new CustomShoppingMessage[size];
        }
    };


    // 将 [/uXXXX] 形式的表情码替换为对应的字符
    private String getExpression(String remote) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(remote);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, toExpression(matcher.group(1)));
        }
        matcher.appendTail(sb);
        Log.d("getExpression--", sb.toString());
        return sb.toString();

    }

    private String toExpression(String code) {
        char[] chars = Character.toChars(Integer.parseInt(code, 16));
        return String.valueOf(chars);
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();
        if (name != null) {
            wordList.add(name);
        }
        return wordList;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSaleNums() {
        return saleNums;
    }

    public void setSaleNums(int saleNums) {
        this.saleNums = saleNums;
    }


    public int getIsPoints() {
        return isPoints;
    }

    public void setIsPoints(int isPoints) {
        this.isPoints = isPoints;
    }

    public int getPointGoodType() {
        return pointGoodType;
    }

    public void setPointGoodType(int pointGoodType) {
        this.pointGoodType = pointGoodType;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
