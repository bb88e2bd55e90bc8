/*
 * Carries an array of content IDs and a commodity type as a parcelable request; writeToParcel and
 * the Parcel constructor must agree on field order, and CREATOR rebuilds instances from a Parcel.
 */
package cz.pridador.media.common.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Electronic content status request.
 */
public final class ElectronicContentStatus implements Parcelable {
    public static final String TAG = "ElectronicContentState";

    public int[] contentIds;

    public int commodityType;

    public ElectronicContentStatus(int[] contentIds, int commodityType) {
        this.contentIds = contentIds;
        this.commodityType = commodityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeIntArray stores the length before the elements, so a null array is written as
        // length -1 and createIntArray reads it back as null.
        dest.writeIntArray(contentIds);
        dest.writeInt(commodityType);
    }

    protected ElectronicContentStatus(Parcel in) {
        this.contentIds = in.createIntArray();
        this.commodityType = in.readInt();
    }

    public static final Creator<ElectronicContentStatus> CREATOR = new Creator<ElectronicContentStatus>() {
        @Override
        public ElectronicContentStatus createFromParcel(Parcel source) {
            return new ElectronicContentStatus(source);
        }

        @Override
        public ElectronicContentStatus[] newArray(int size) {
            return new ElectronicContentStatus[size];
        }
    };
}
