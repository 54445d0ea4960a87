/*
 * Describes one banner picture (name, image, Url, urlType, bannerId) and can be passed between
 * Android components as a Parcelable. Only four of the five fields travel: writeToParcel and the
 * Parcel constructor handle bannerName, bannerImg, urlType and bannerId in that order, while Url
 * is left out.
 */
package com.cy.ychat.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告图片
 */

public class BResultAdPicture implements Parcelable {

    private String bannerName;
    private String bannerImg;
    /**
     * Declared as Object, so any value type can be held; it is not parceled, so an instance
     * rebuilt from a Parcel has Url null.
     */
    private Object Url;// 链接地址
    private int urlType;
    private int bannerId;

    /**
     * The only constructor; it must read in the same order writeToParcel writes: two strings, then
     * two ints.
     */
    protected BResultAdPicture(Parcel in) {
        bannerName = in.readString();
        bannerImg = in.readString();
        urlType = in.readInt();
        bannerId = in.readInt();
    }

    public static final Creator<BResultAdPicture> CREATOR = new Creator<BResultAdPicture>() {
        @Override
        public BResultAdPicture createFromParcel(Parcel in) {
            return new BResultAdPicture(in);
        }

        @Override
        public BResultAdPicture[] newArray(int size) {
            return new BResultAdPicture[size];
        }
    };

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public Object getUrl() {
        return Url;
    }

    public void setUrl(Object url) {
        Url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerName);
        dest.writeString(bannerImg);
        dest.writeInt(urlType);
        dest.writeInt(bannerId);
    }
}
