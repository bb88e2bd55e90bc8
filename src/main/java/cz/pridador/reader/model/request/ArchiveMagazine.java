/*
 * Wraps a single long id as a Parcelable: writeToParcel stores it with writeLong, and the Parcel
 * constructor, reached through CREATOR, reads it back.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArchiveMagazine implements Parcelable {

    public static final String TAG = "ArchiveMagazine";
    public long id;

    public ArchiveMagazine(long id) {
        this.id = id;
    }

    public static final Creator<ArchiveMagazine> CREATOR = new Creator<ArchiveMagazine>() {
        @Override
        public ArchiveMagazine createFromParcel(Parcel in) {
            return new ArchiveMagazine(in);
        }

        @Override
        public ArchiveMagazine[] newArray(int size) {
            return new ArchiveMagazine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }

    /**
     * Must read with readLong to mirror writeLong; a narrower read would leave the Parcel
     * misaligned.
     */
    protected ArchiveMagazine(Parcel in) {
        id = in.readLong();
    }
}
