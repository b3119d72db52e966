/*
 * Stores five string fields for one item and makes them Parcelable, so an instance can travel
 * inside Android Bundles and Intents. writeToParcel writes url, name, iconUrl, classCode and
 * classUrl in that order, and the Parcel constructor reads them back in the same order; CREATOR
 * wraps that constructor for the framework. Both methods must change together, because the strings
 * carry no field tags and a reordered or added field shifts every value that follows.
 */
package com.zalravan.mft.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CalculatorMode implements Parcelable{

    private String url;
    private String name;
    private String iconUrl;
    private String classCode;
    private String classUrl;

    /**
     * Static accessor that returns the same CREATOR instance held in the field below.
     */
    public static Creator<CalculatorMode> getCreator() {
        return CREATOR;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeString(this.name);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.classCode);
        parcel.writeString(this.classUrl);
    }

    public CalculatorMode(){}

    public CalculatorMode(Parcel in){
        url = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        classCode = in.readString();
        classUrl = in.readString();
    }
    public static final Creator<CalculatorMode> CREATOR = new Creator<CalculatorMode>() {
        @Override
        public CalculatorMode createFromParcel(Parcel parcel) {
            return new CalculatorMode(parcel);
        }

        @Override
        public CalculatorMode[] newArray(int i) {
            return new CalculatorMode[i];
        }
    };
}
