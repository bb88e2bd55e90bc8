/*
 * Parcelable request carrying a single string id between Android components. writeToParcel writes
 * only the id, and the protected Parcel constructor reads it back in the same order. CREATOR
 * rebuilds instances and arrays. A null id survives the round trip, since writeString and
 * readString both carry null.
 */
package cz.pridador.music.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemoveFromLibrary implements Parcelable {
    public static final String TAG = "RemoveFromLibrary";

    public RemoveFromLibrary(String id) {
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

    protected RemoveFromLibrary(Parcel in) {
        this.id = in.readString();
    }

    public static final Parcelable.Creator<RemoveFromLibrary> CREATOR = new Parcelable.Creator<RemoveFromLibrary>() {
        @Override
        public RemoveFromLibrary createFromParcel(Parcel source) {
            return new RemoveFromLibrary(source);
        }

        @Override
        public RemoveFromLibrary[] newArray(int size) {
            return new RemoveFromLibrary[size];
        }
    };
}
