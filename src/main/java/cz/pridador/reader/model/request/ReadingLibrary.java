/*
 * An immutable request for one library page, with sort settings and two flags. It is Parcelable,
 * so it can be written into a Parcel and rebuilt from one.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request for one page of the user's e-book library (message 1015). On an initial load the stored
 * list is replaced (clearAll); a silent reload only checks whether the library changed
 * (checkForNewBooks).
 */
public class ReadingLibrary implements Parcelable {

    private final int page;
    private final int sortDirection;
    private final int sortType;
    private final boolean clearAll;
    private final boolean checkForNewBooks;

    public ReadingLibrary(int page, int sortDirection, int sortType, boolean clearAll, boolean checkForNewBooks) {
        this.page = page;
        this.sortDirection = sortDirection;
        this.sortType = sortType;
        this.clearAll = clearAll;
        this.checkForNewBooks = checkForNewBooks;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: page, sortDirection, sortType, then
     * the two flags. Changing one order without the other would swap values.
     */
    protected ReadingLibrary(Parcel in) {
        // Booleans travel as ints, and any non-zero value reads back as true.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0);
    }

    public int getPage() {
        return page;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public int getSortType() {
        return sortType;
    }

    public boolean getClearAll() {
        return clearAll;
    }

    public boolean getCheckForNewBooks() {
        return checkForNewBooks;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(sortDirection);
        dest.writeInt(sortType);
        // true is written as 1 and false as 0. A round trip of (2, 1, 3, true, false) therefore
        // gives back the same values.
        dest.writeInt(clearAll ? 1 : 0);
        dest.writeInt(checkForNewBooks ? 1 : 0);
    }

    public static final Creator<ReadingLibrary> CREATOR = new Creator<ReadingLibrary>() {
        @Override
        public ReadingLibrary createFromParcel(Parcel in) {
            return new ReadingLibrary(in);
        }

        @Override
        public ReadingLibrary[] newArray(int size) {
            return new ReadingLibrary[size];
        }
    };
}
