package document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a crypto method and the key the file is decrypted with.
 */
public class FileLocation implements Parcelable {
    public int cryptoMethod;
    public String key;

    public FileLocation(int cryptoMethod, String key) {
        super();
        this.cryptoMethod = cryptoMethod;
        this.key = key;
    }

    //region parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key is written first, then the crypto method. The parcel constructor reads in the same
        // order, and both must change together.
        dest.writeString(key);
        dest.writeInt(cryptoMethod);
    }

    protected FileLocation(Parcel in) {
        key = in.readString();
        cryptoMethod = in.readInt();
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
