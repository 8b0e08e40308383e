/*
 * Describes one product for passing between Android components. Three constructors set increasing
 * subsets of the fields, and the Parcelable pair, writeToParcel and the Parcel constructor,
 * flatten and rebuild all nine fields in one fixed order, with CREATOR as the entry point. Fields
 * a shorter constructor does not take keep the Java defaults 0 or 0.0.
 */
package com.peldero.cyzsportscard.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class ProductMsgInfo implements Parcelable {


    private int id;
    private String name;
    private String image;
    private int price;
    private int countNum;
    private int isPoints; // 是否积分商品 0：否 1：是
    private int pointGoodType; // 积分商品类型（0 :卡密, 1:实物, 2:红包）
    private int changeType; // 兑换方式 0现金，1积分，2进口确权证书，3外购确品证书
    private double cashPrice;// 如果兑换方式是0，需要显示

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

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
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


    /**
     * Leaves isPoints, pointGoodType and changeType at 0 and cashPrice at 0.0, so the result reads
     * as a non-points item whose changeType is 0.
     */
    public ProductMsgInfo(int id, String name, String image, int price, int countNum) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.countNum = countNum;
    }

    /**
     * Sets isPoints but still leaves pointGoodType, changeType and cashPrice at zero.
     */
    public ProductMsgInfo(int id, String name, String image, int price, int countNum, int isPoints) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.countNum = countNum;
        this.isPoints = isPoints;
    }

    public ProductMsgInfo(int id, String name, String image, int price, int countNum, int isPoints, int pointGoodType, int changeType, double cashPrice) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.countNum = countNum;
        this.isPoints = isPoints;
        this.pointGoodType = pointGoodType;
        this.changeType = changeType;
        this.cashPrice = cashPrice;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    /**
     * Returns 0 to declare that the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, image, price, countNum, isPoints, pointGoodType, changeType and cashPrice,
     * the exact order the Parcel constructor reads them. Adding, removing or reordering a field on
     * only one side shifts every later read and corrupts the rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getImage());
        ParcelUtils.writeToParcel(dest, getPrice());
        // Writes the countNum field directly while the other lines use getters; the value is the
        // same because getCountNum just returns the field.
        ParcelUtils.writeToParcel(dest, countNum);
        ParcelUtils.writeToParcel(dest, getIsPoints());
        ParcelUtils.writeToParcel(dest, getPointGoodType());
        ParcelUtils.writeToParcel(dest, getChangeType());
        ParcelUtils.writeToParcel(dest, getCashPrice());
    }

    /**
     * Must mirror writeToParcel step for step: the ints come back through readInt, the two strings
     * through ParcelUtils.readFromParcel, and cashPrice through readDouble.
     */
    public ProductMsgInfo(Parcel source) {
        setId(source.readInt());
        setName(ParcelUtils.readFromParcel(source));
        setImage(ParcelUtils.readFromParcel(source));
        setPrice(source.readInt());
        setCountNum(source.readInt());
        setIsPoints(source.readInt());
        setPointGoodType(source.readInt());
        setChangeType(source.readInt());
        setCashPrice(source.readDouble());
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; newArray returns an
     * array whose slots all start null.
     */
    public static final Creator<ProductMsgInfo> CREATOR = new Creator<ProductMsgInfo>() {
        @Override
        public ProductMsgInfo createFromParcel(Parcel source) {
            return new ProductMsgInfo(source);
        }

        @Override
        public ProductMsgInfo[] newArray(int size) {
            return new ProductMsgInfo[size];
        }
    };
}
