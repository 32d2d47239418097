/*
 * Coupon that can be passed as a Parcel, carrying six strings and a selection flag. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.welrania.qt.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User coupon; Parcelable because XBottomSheetDialogFragment passes the list with
 * putParcelableArrayList. isCheck is public because BottomSheetAdapter writes it directly.
 */
public class UserCouponDto implements Parcelable {

    private String couponCode;
    private String couponType;
    private String couponFee;
    private String validTime;
    private String invalidTime;
    private String rangeName;
    /**
     * The field is public and also wrapped by isCheck() and setCheck, so direct writes and setter
     * calls change the same value.
     */
    public boolean isCheck;

    /**
     * Leaves every string null and isCheck false.
     */
    public UserCouponDto() {
    }

    protected UserCouponDto(Parcel in) {
        couponCode = in.readString();
        couponType = in.readString();
        couponFee = in.readString();
        validTime = in.readString();
        invalidTime = in.readString();
        rangeName = in.readString();
        // The flag is stored as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isCheck = in.readByte() != 0;
    }

    /**
     * CREATOR must be public, static and named exactly this, because Android looks it up by that
     * name when it unparcels the list.
     */
    public static final Creator<UserCouponDto> CREATOR = new Creator<UserCouponDto>() {
        @Override
        public UserCouponDto createFromParcel(Parcel in) {
            return new UserCouponDto(in);
        }

        @Override
        public UserCouponDto[] newArray(int size) {
            return new UserCouponDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the read order in UserCouponDto(Parcel); a new field has to
        // go at the same position in both, or every later value is read into the wrong field.
        dest.writeString(couponCode);
        dest.writeString(couponType);
        dest.writeString(couponFee);
        dest.writeString(validTime);
        dest.writeString(invalidTime);
        dest.writeString(rangeName);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getRangeName() {
        return rangeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
