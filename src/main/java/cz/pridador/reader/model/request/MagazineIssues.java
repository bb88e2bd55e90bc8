/*
 * Holds a long id, an active flag, an int page and a hideFromUser flag as a Parcelable, and turns
 * the active flag into a "1" or "0" string through getActiveConstant. Both flags travel as bytes,
 * and the write order and read order must match.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class MagazineIssues implements Parcelable {

    public static final String TAG = "MagazineIssues";
    public static final String ACTIVE_ISSUES = "1";
    public static final String ARCHIVE_ISSUES = "0";

    public long id;
    public boolean active;
    public int page;
    public boolean hideFromUser;

    public MagazineIssues(long id, boolean active, int page, boolean hideFromUser) {
        this.id = id;
        this.active = active;
        this.page = page;
        this.hideFromUser = hideFromUser;
    }

    /**
     * true gives ACTIVE_ISSUES, "1", and false gives ARCHIVE_ISSUES, "0".
     */
    public String getActiveConstant() {
        return (active) ? ACTIVE_ISSUES : ARCHIVE_ISSUES;
    }

    public static final Creator<MagazineIssues> CREATOR = new Creator<MagazineIssues>() {
        @Override
        public MagazineIssues createFromParcel(Parcel in) {
            return new MagazineIssues(in);
        }

        @Override
        public MagazineIssues[] newArray(int size) {
            return new MagazineIssues[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // Each boolean is written as a byte, 1 or 0, and the reads treat any nonzero byte as true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(page);
        dest.writeByte((byte) (hideFromUser ? 1 : 0));
    }

    protected MagazineIssues(Parcel in) {
        id = in.readLong();
        active = in.readByte() != 0;
        page = in.readInt();
        hideFromUser = in.readByte() != 0;
    }
}
