/*
 * Request body for logging one played audio item, serialised by Gson under the names in its
 * SerializedName annotations and passed between Android components as a Parcelable. The Parcel
 * constructor must read the five fields in the same order writeToParcel writes them.
 */
package cz.pridador.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import cz.pridador.base.api.device.api.model.Platform;

import com.google.gson.annotations.SerializedName;

public class LogAudioResponseBody implements Parcelable {

    public static final String TAG = "logAudioResponseBody";

    /**
     * Values for the type constructor argument, sent as musicType.
     */
    public static final int AUDIO_TYPE_MUSIC = 0;

    public static final int AUDIO_TYPE_RADIO = 1;

    public static final int AUDIO_TYPE_AUDIOBOOK = 2;

    @SerializedName("app")
    private int mProjectId;

    /**
     * Defaults to the Android phone platform id for objects made by the four-argument constructor;
     * the Parcel constructor replaces it with the parceled value.
     */
    @SerializedName("platform")
    private int mPlatform = Platform.AndroidPhone.INSTANCE.getId();

    @SerializedName("musicType")
    private int mType;

    @SerializedName("time")
    private long mTime;

    @SerializedName("productCode")
    private String mProductCode;

    public LogAudioResponseBody(int projectId, int type, long time, String productCode) {
        this.mProjectId = projectId;
        this.mType = type;
        this.mTime = time;
        this.mProductCode = productCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mProjectId);
        parcel.writeInt(mPlatform);
        parcel.writeInt(mType);
        parcel.writeLong(mTime);
        parcel.writeString(mProductCode);
    }

    /**
     * Raw Creator type; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public LogAudioResponseBody createFromParcel(Parcel in) {
            return new LogAudioResponseBody(in);
        }

        public LogAudioResponseBody[] newArray(int size) {
            return new LogAudioResponseBody[size];
        }
    };

    public LogAudioResponseBody(Parcel in) {
        mProjectId = in.readInt();
        mPlatform = in.readInt();
        mType = in.readInt();
        mTime = in.readLong();
        mProductCode = in.readString();
    }
}
