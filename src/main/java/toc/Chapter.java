package toc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An entry of a book's table of contents: its title and the (zero-based) page it starts on. It
 * travels in intents, one (Parcelable) or a list (Serializable).
 */
public class Chapter implements Parcelable, Serializable {

    private final String title;
    private int page;

    public Chapter(String title, int page) {
        this.title = title;
        this.page = page;
    }

    protected Chapter(Parcel in) {
        this.title = in.readString();
        this.page = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(page);
    }

    public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
