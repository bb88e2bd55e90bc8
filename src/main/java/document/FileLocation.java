package document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of an index and a name.
 */
public class FileLocation implements Parcelable {
    public int index;
    public String name;

    public FileLocation(int index, String name) {
        super();
        this.index = index;
        this.name = name;
    }

    //region parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written first, then index. The parcel constructor reads in the same order, and
        // both must change together.
        dest.writeString(name);
        dest.writeInt(index);
    }

    protected FileLocation(Parcel in) {
        name = in.readString();
        index = in.readInt();
    }

    public static final Creator<FileLocation> CREATOR = new Creator<FileLocation>() {

        @Override
        public FileLocation createFromParcel(Parcel source) {
            return new FileLocation(source);
        }

        @Override
        public FileLocation[] newArray(int size) {
            return new FileLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
