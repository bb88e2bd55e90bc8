/*
 * Parcelable request carrying a single string id between Android components. writeToParcel writes
 * only the id, and the protected Parcel constructor reads it back in the same order. CREATOR is
 * the hook the platform calls to rebuild single instances and arrays.
 */
package cz.pridador.music.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddToLibrary implements Parcelable {
    public static final String TAG = "AddToLibrary";

    public AddToLibrary(String id) {
        this.id = id;
    }

    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    protected AddToLibrary(Parcel in) {
        this.id = in.readString();
    }

    public static final Parcelable.Creator<AddToLibrary> CREATOR = new Parcelable.Creator<AddToLibrary>() {
        @Override
        public AddToLibrary createFromParcel(Parcel source) {
            return new AddToLibrary(source);
        }

        @Override
        public AddToLibrary[] newArray(int size) {
            return new AddToLibrary[size];
        }
    };
}
