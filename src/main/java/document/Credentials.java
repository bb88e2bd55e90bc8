/*
 * Holds an optional user name and password pair and carries it through a Parcel. BookFile reads
 * the package-private fields directly and writes the whole object with writeValue.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

public class Credentials implements Parcelable {

    public static final Creator<Credentials> CREATOR = new Creator<Credentials>() {

        @Override
        public Credentials createFromParcel(Parcel source) {
            return new Credentials(source);
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };

    /**
     * Package-private so BookFile, in the same package, can read them without getters; either may
     * be null.
     */
    String user, password;

    Credentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User first, then password; the Parcel constructor reads them in the same order.
        dest.writeString(user);
        dest.writeString(password);
    }

    protected Credentials(Parcel in) {
        user = in.readString();
        password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
