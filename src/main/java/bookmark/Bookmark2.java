package bookmark;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A reader's bookmark: its row id in the bookmarks table, the page it is on and its title (the
 * note column). It travels in intents (Parcelable) and in argument lists (Serializable).
 */
public abstract class Bookmark2 implements Parcelable, Serializable {

    private int id;
    private int page;
    private String title;

    protected Bookmark2(int page, String title) {
        this.page = page;
        this.title = title;
    }

    protected Bookmark2(Parcel in) {
        this.id = in.readInt();
        this.page = in.readInt();
        this.title = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    /** The page, under the name the PDF reader uses for it. */
    public int getPageIndex() {
        return getPage();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(page);
        dest.writeString(title);
    }
}
