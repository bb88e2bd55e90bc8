/*
 * Wraps one int id as a Parcelable: writeToParcel writes it, and the Parcel constructor, used by
 * CREATOR, reads it back.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class MagazineAttachments implements Parcelable {

    public static final String TAG = "MagazineAttachments";

    public int id;

    public MagazineAttachments(int id) {
        this.id = id;
    }

    /**
     * newArray only allocates the typed array, and its slots stay null.
     */
    public static final Creator<MagazineAttachments> CREATOR = new Creator<MagazineAttachments>() {
        @Override
        public MagazineAttachments createFromParcel(Parcel in) {
            return new MagazineAttachments(in);
        }

        @Override
        public MagazineAttachments[] newArray(int size) {
            return new MagazineAttachments[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only an int and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    protected MagazineAttachments(Parcel in) {
        id = in.readInt();
    }
}
