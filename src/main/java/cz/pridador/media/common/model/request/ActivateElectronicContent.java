/*
 * Holds an issue ID and an optional code for activating an issue; it can be written to a Parcel
 * and rebuilt through CREATOR, and Gson maps mIssueId to the key issueId.
 */
package cz.pridador.media.common.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelled request for issue activation.
 */
public class ActivateElectronicContent implements Parcelable {
    public static final String TAG = ActivateElectronicContent.class.getSimpleName();

    /**
     * Gson reads and writes this field under issueId rather than its field name.
     */
    @SerializedName("issueId")
    public int mIssueId;

    public String code;

    public ActivateElectronicContent(int issueId) {
        mIssueId =  issueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIssueId);
        dest.writeString(code);
    }

    public ActivateElectronicContent() {
    }

    /**
     * Reads in the order writeToParcel writes, the int first and then the string; changing one
     * order without the other mixes up the values.
     */
    protected ActivateElectronicContent(Parcel in) {
        mIssueId = in.readInt();
        code = in.readString();
    }

    public static final Creator<ActivateElectronicContent> CREATOR = new Creator<ActivateElectronicContent>() {
        @Override
        public ActivateElectronicContent createFromParcel(Parcel source) {
            return new ActivateElectronicContent(source);
        }

        @Override
        public ActivateElectronicContent[] newArray(int size) {
            return new ActivateElectronicContent[size];
        }
    };
}
