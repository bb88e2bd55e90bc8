/*
 * Pairs an int id with an isProgressShown flag as a Parcelable. The flag is stored as a single
 * byte after the id and rebuilt from that byte when read.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class EbookPosition implements Parcelable {

    public static final String TAG = "EbookPosition";

    public int id;
    public boolean isProgressShown;

    public EbookPosition(int id, boolean isProgressShown) {
        this.id = id;
        this.isProgressShown = isProgressShown;
    }

    public static final Creator<EbookPosition> CREATOR = new Creator<EbookPosition>() {
        @Override
        public EbookPosition createFromParcel(Parcel in) {
            return new EbookPosition(in);
        }

        @Override
        public EbookPosition[] newArray(int size) {
            return new EbookPosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (isProgressShown ? 1 : 0));
    }

    protected EbookPosition(Parcel in) {
        id = in.readInt();
        // Any nonzero byte reads as true, so a written 1 gives true and a 0 gives false.
        isProgressShown = in.readByte() != 0;
    }
}
