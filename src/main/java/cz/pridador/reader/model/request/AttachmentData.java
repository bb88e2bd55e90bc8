/*
 * Bundles an int id with three strings, key, appId and deviceId, as a Parcelable. writeToParcel
 * emits the int and then the strings in declaration order, and the Parcel constructor consumes
 * them in that same sequence.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttachmentData implements Parcelable {

    public static final String TAG = "AttachmentData";

    public int id;
    public String key;
    public String appId;
    public String deviceId;

    public AttachmentData(int id, String key, String appId, String deviceId) {
        this.id = id;
        this.key = key;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    public static final Creator<AttachmentData> CREATOR = new Creator<AttachmentData>() {
        @Override
        public AttachmentData createFromParcel(Parcel in) {
            return new AttachmentData(in);
        }

        @Override
        public AttachmentData[] newArray(int size) {
            return new AttachmentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // All three strings are read back with readString, so the type gives no check on their
        // order; swapping two writes would silently swap the values on read.
        dest.writeString(key);
        dest.writeString(appId);
        dest.writeString(deviceId);
    }

    protected AttachmentData(Parcel in) {
        id = in.readInt();
        key = in.readString();
        appId = in.readString();
        deviceId = in.readString();
    }
}
