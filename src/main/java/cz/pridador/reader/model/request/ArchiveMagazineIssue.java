/*
 * Packs an int id and a long parentId into a Parcel and restores them, so the pair can pass
 * between Android components. Because the two fields differ in type, writeToParcel and the Parcel
 * constructor must keep the same order and the matching int and long calls.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArchiveMagazineIssue implements Parcelable {

    public static final String TAG = "ArchiveMagazineIssue";

    public int id;
    public long parentId;

    public ArchiveMagazineIssue(int id, long parentId) {
        this.id = id;
        this.parentId = parentId;
    }

    public static final Creator<ArchiveMagazineIssue> CREATOR = new Creator<ArchiveMagazineIssue>() {
        @Override
        public ArchiveMagazineIssue createFromParcel(Parcel in) {
            return new ArchiveMagazineIssue(in);
        }

        @Override
        public ArchiveMagazineIssue[] newArray(int size) {
            return new ArchiveMagazineIssue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(parentId);
    }

    /**
     * Reads the int and then the long, matching the write order exactly.
     */
    protected ArchiveMagazineIssue(Parcel in) {
        id = in.readInt();
        parentId = in.readLong();
    }
}
