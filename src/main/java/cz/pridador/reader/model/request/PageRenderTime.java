/*
 * Holds four strings, Device, Platform, OperatingSystemVersion and CommodityCode, with a long Time
 * and an int Page as a Parcelable. The fields keep capitalized names, and the constructor maps
 * each lowercase parameter onto them. writeToParcel and the Parcel constructor both handle the
 * strings first, then Time, then Page.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class PageRenderTime implements Parcelable {

    public static final String TAG = "PageRenderTime";

    public String Device;
    public String Platform;
    public String OperatingSystemVersion;
    public String CommodityCode;
    public long Time;
    public int Page;

    public PageRenderTime(String device, String platform, String operatingSystemVersion, String commodityCode, long time, int page) {
        this.Device = device;
        this.Platform = platform;
        this.OperatingSystemVersion = operatingSystemVersion;
        this.CommodityCode = commodityCode;
        this.Time = time;
        this.Page = page;
    }

    public static final Creator<PageRenderTime> CREATOR = new Creator<PageRenderTime>() {
        @Override
        public PageRenderTime createFromParcel(Parcel in) {
            return new PageRenderTime(in);
        }

        @Override
        public PageRenderTime[] newArray(int size) {
            return new PageRenderTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Device);
        dest.writeString(Platform);
        dest.writeString(OperatingSystemVersion);
        dest.writeString(CommodityCode);
        // Time is a long and must be read with readLong. The four strings before it are all
        // readString, so the type gives no check on their relative order.
        dest.writeLong(Time);
        dest.writeInt(Page);
    }

    protected PageRenderTime(Parcel in) {
        Device = in.readString();
        Platform = in.readString();
        OperatingSystemVersion = in.readString();
        CommodityCode = in.readString();
        Time = in.readLong();
        Page = in.readInt();
    }
}
