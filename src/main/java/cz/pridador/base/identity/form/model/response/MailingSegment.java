/*
 * Holds one mailing segment, with its name, id, parent id and whether the user is subscribed, and
 * passes it through a Parcel. The Parcel constructor reads the four fields in the same order
 * writeToParcel writes them.
 */
package cz.pridador.base.identity.form.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MailingSegment implements Parcelable {

    public String name;
    public int id;
    public int parentId;
    public boolean subscribed;

    public MailingSegment() {
    }

    /**
     * Reads in the same order as writeToParcel; the boolean arrives as a byte, and nonzero means
     * subscribed.
     */
    protected MailingSegment(Parcel in) {
        name = in.readString();
        id = in.readInt();
        parentId = in.readInt();
        subscribed = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeByte((byte) (subscribed ? 1 : 0));
    }

    /**
     * Used by UserData to rebuild its mailingSegments array.
     */
    public static final Creator<MailingSegment> CREATOR = new Creator<MailingSegment>() {
        @Override
        public MailingSegment createFromParcel(Parcel in) {
            return new MailingSegment(in);
        }

        @Override
        public MailingSegment[] newArray(int size) {
            return new MailingSegment[size];
        }
    };
}
