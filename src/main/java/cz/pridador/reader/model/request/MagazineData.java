/*
 * Holds an int id with key, appId and deviceId strings as a Parcelable, using the same fields and
 * parcel layout as AttachmentData in a separate type. writeToParcel sends the int first and then
 * the three strings, and the Parcel constructor reads them in that order.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class MagazineData implements Parcelable {

    public static final String TAG = "MagazineData";

    public int id;
    public String key;
    public String appId;
    public String deviceId;

    public MagazineData(int id, String key, String appId, String deviceId) {
        this.id = id;
        this.key = key;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    public static final Creator<MagazineData> CREATOR = new Creator<MagazineData>() {
        @Override
        public MagazineData createFromParcel(Parcel in) {
            return new MagazineData(in);
        }

        @Override
        public MagazineData[] newArray(int size) {
            return new MagazineData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(key);
        dest.writeString(appId);
        dest.writeString(deviceId);
    }

    protected MagazineData(Parcel in) {
        id = in.readInt();
        // All three are readString calls, so key, appId and deviceId must follow the write order,
        // or their values swap without any error.
        key = in.readString();
        appId = in.readString();
        deviceId = in.readString();
    }
}
