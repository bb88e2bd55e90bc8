/*
 * Carries a single String id as a Parcelable. It is written with writeString, so a null id comes
 * back as null after the round trip.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class EbookDetail implements Parcelable {

    public static final String TAG = "EbookDetail";

    public String id;
    
    public EbookDetail(String id) {
        this.id = id;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, while newArray only allocates
     * an empty typed array.
     */
    public static final Creator<EbookDetail> CREATOR = new Creator<EbookDetail>() {
        @Override
        public EbookDetail createFromParcel(Parcel in) {
            return new EbookDetail(in);
        }

        @Override
        public EbookDetail[] newArray(int size) {
            return new EbookDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    protected EbookDetail(Parcel in) {
        id = in.readString();
    }
}
