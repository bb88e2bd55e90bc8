/*
 * Holds four strings, stringId, hash, email and freeBook, and an autoSend flag as a Parcelable.
 * freeBook is a String, not a boolean, and is parcelled with writeString like the others; only
 * autoSend is written as a byte.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class SendKindleEmail implements Parcelable {

    public static final String TAG = "SendKindleEmail";

    public String stringId;
    public String hash;
    public String email;
    public String freeBook;
    public boolean autoSend;

    public SendKindleEmail(String stringId, String hash, String email, String freeBook, boolean autoSend) {
        this.stringId = stringId;
        this.hash = hash;
        this.email = email;
        this.freeBook = freeBook;
        this.autoSend = autoSend;
    }

    public static final Creator<SendKindleEmail> CREATOR = new Creator<SendKindleEmail>() {
        @Override
        public SendKindleEmail createFromParcel(Parcel in) {
            return new SendKindleEmail(in);
        }

        @Override
        public SendKindleEmail[] newArray(int size) {
            return new SendKindleEmail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stringId);
        dest.writeString(hash);
        dest.writeString(email);
        dest.writeString(freeBook);
        // true is stored as 1 and false as 0, and the read maps any nonzero byte back to true.
        dest.writeByte((byte) (autoSend ? 1 : 0));
    }

    /**
     * Reads in write order, four readString calls and then the flag byte; because the strings
     * share a type, reordering them would swap values silently.
     */
    protected SendKindleEmail(Parcel in) {
        stringId = in.readString();
        hash = in.readString();
        email = in.readString();
        freeBook = in.readString();
        autoSend = in.readByte() != 0;
    }
}
