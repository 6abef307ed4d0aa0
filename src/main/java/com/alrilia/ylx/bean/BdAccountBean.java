/*
 * Carries a uid, a nickname and a photo URL between components as a Parcelable. writeToParcel
 * writes the three strings in a fixed order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.alrilia.ylx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-party account the user signed in with, handed to registration as "KEY".
 */
public class BdAccountBean implements Parcelable {

    private String uid;
    private String nickName;
    private String photoUrl;

    public BdAccountBean(String uid, String nickName, String photoUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.photoUrl = photoUrl;
    }

    /**
     * The reads must follow writeToParcel's order (uid, nickName, photoUrl); swapping two of them
     * would silently exchange their values.
     */
    protected BdAccountBean(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        photoUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when it reads this type from a
     * Parcel.
     */
    public static final Creator<BdAccountBean> CREATOR = new Creator<BdAccountBean>() {
        @Override
        public BdAccountBean createFromParcel(Parcel in) {
            return new BdAccountBean(in);
        }

        @Override
        public BdAccountBean[] newArray(int size) {
            return new BdAccountBean[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(photoUrl);
    }
}
