/*
 * Holds one active flag as a Parcelable and maps it to the string "1" or "0" through
 * getActiveConstant. The flag is parcelled as a single byte.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class Magazines implements Parcelable {

    public static final String TAG = "Magazines";
    public static final String ACTIVE_MAGAZINES = "1";
    public static final String ARCHIVE_MAGAZINES = "0";

    public boolean active;

    public Magazines(boolean active) {
        this.active = active;
    }

    /**
     * For active true the result is ACTIVE_MAGAZINES, "1", and for false it is ARCHIVE_MAGAZINES,
     * "0".
     */
    public String getActiveConstant() {
        return (active) ? ACTIVE_MAGAZINES : ARCHIVE_MAGAZINES;
    }

    public static final Creator<Magazines> CREATOR = new Creator<Magazines>() {
        @Override
        public Magazines createFromParcel(Parcel in) {
            return new Magazines(in);
        }

        @Override
        public Magazines[] newArray(int size) {
            return new Magazines[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
    }

    protected Magazines(Parcel in) {
        // Any nonzero byte reads back as true.
        active = in.readByte() != 0;
    }
}
