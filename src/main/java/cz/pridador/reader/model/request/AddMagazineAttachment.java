/*
 * Carries two int identifiers as an Android Parcelable so they can travel between components
 * inside a Parcel. writeToParcel writes issueId and then attId, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package cz.pridador.reader.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddMagazineAttachment implements Parcelable {

    public static final String TAG = "AddMagazineAttachment";

    public int issueId;
    public int attId;

    public AddMagazineAttachment(int issueId, int attId) {
        this.issueId = issueId;
        this.attId = attId;
    }

    /**
     * The platform finds this field by its exact name when rebuilding instances, so renaming it or
     * dropping static breaks unparcelling.
     */
    public static final Creator<AddMagazineAttachment> CREATOR = new Creator<AddMagazineAttachment>() {
        @Override
        public AddMagazineAttachment createFromParcel(Parcel in) {
            return new AddMagazineAttachment(in);
        }

        @Override
        public AddMagazineAttachment[] newArray(int size) {
            return new AddMagazineAttachment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(issueId);
        dest.writeInt(attId);
    }

    protected AddMagazineAttachment(Parcel in) {
        issueId = in.readInt();
        attId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
