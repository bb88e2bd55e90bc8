/*
 * Holds an immutable configuration for a document sharing dialog: two required labels, a current
 * page, a page count and an initial document name. It can also be written to and rebuilt from an
 * Android Parcel. writeToParcel writes the five values in a fixed order, and the Parcel
 * constructor reads them back in that same order before passing them to the checking constructor,
 * so those two methods must change together. equals and hashCode cover all five values, and equals
 * compares against any DocumentSharingDialogConfiguration through its getters.
 */
package com.pspdfkit.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

final class AutoParcel_DocumentSharingDialogConfiguration extends DocumentSharingDialogConfiguration {
    /**
     * Android finds this static field by reflection when it unparcels the class. createFromParcel
     * passes the parcel to the private constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_DocumentSharingDialogConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_DocumentSharingDialogConfiguration>() {
        @Override
        public AutoParcel_DocumentSharingDialogConfiguration createFromParcel(Parcel parcel) {
            return new AutoParcel_DocumentSharingDialogConfiguration(parcel);
        }

        @Override
        public AutoParcel_DocumentSharingDialogConfiguration[] newArray(int size) {
            return new AutoParcel_DocumentSharingDialogConfiguration[size];
        }
    };
    /**
     * Passed to every readValue call in the Parcel constructor.
     */
    private static final ClassLoader CL = AutoParcel_DocumentSharingDialogConfiguration.class.getClassLoader();
    private final int currentPage;
    private final String dialogTitle;
    private final int documentPages;
    private final String initialDocumentName;
    private final String positiveButtonText;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is title, button text, current page, page count, name, which differs
        // from the field declaration order. writeValue tags each value with its type, which is why
        // the ints are boxed.
        parcel.writeValue(this.dialogTitle);
        parcel.writeValue(this.positiveButtonText);
        parcel.writeValue(Integer.valueOf(this.currentPage));
        parcel.writeValue(Integer.valueOf(this.documentPages));
        parcel.writeValue(this.initialDocumentName);
    }

    /**
     * A null string throws NullPointerException naming the field. The ints are not range checked,
     * so a current page beyond documentPages, or a negative value, is accepted.
     */
    AutoParcel_DocumentSharingDialogConfiguration(String dialogTitle, String positiveButtonText, int currentPage, int documentPages, String initialDocumentName) {
        Objects.requireNonNull(dialogTitle, "Null dialogTitle");
        this.dialogTitle = dialogTitle;
        Objects.requireNonNull(positiveButtonText, "Null positiveButtonText");
        this.positiveButtonText = positiveButtonText;
        this.currentPage = currentPage;
        this.documentPages = documentPages;
        Objects.requireNonNull(initialDocumentName, "Null initialDocumentName");
        this.initialDocumentName = initialDocumentName;
    }

    private AutoParcel_DocumentSharingDialogConfiguration(Parcel parcel) {
        // Reads in write order. A mismatched parcel fails with ClassCastException, or with
        // NullPointerException when an Integer slot holds null; a null String is rejected by the
        // delegated constructor.
        this((String) parcel.readValue(CL), (String) parcel.readValue(CL), ((Integer) parcel.readValue(CL)).intValue(), ((Integer) parcel.readValue(CL)).intValue(), (String) parcel.readValue(CL));
    }

    @Override
    public String getDialogTitle() {
        return this.dialogTitle;
    }

    @Override
    public String getPositiveButtonText() {
        return this.positiveButtonText;
    }

    @Override
    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public int getDocumentPages() {
        return this.documentPages;
    }

    @Override
    public String getInitialDocumentName() {
        return this.initialDocumentName;
    }

    @Override
    public String toString() {
        return "DocumentSharingDialogConfiguration{dialogTitle=" + this.dialogTitle + ", positiveButtonText=" + this.positiveButtonText + ", currentPage=" + this.currentPage + ", documentPages=" + this.documentPages + ", initialDocumentName=" + this.initialDocumentName + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any DocumentSharingDialogConfiguration implementation with the same five values counts
        // as equal, because the other object is read through its getters.
        if (obj instanceof DocumentSharingDialogConfiguration) {
            DocumentSharingDialogConfiguration documentSharingDialogConfiguration = (DocumentSharingDialogConfiguration) obj;
            if (this.dialogTitle.equals(documentSharingDialogConfiguration.getDialogTitle()) && this.positiveButtonText.equals(documentSharingDialogConfiguration.getPositiveButtonText()) && this.currentPage == documentSharingDialogConfiguration.getCurrentPage() && this.documentPages == documentSharingDialogConfiguration.getDocumentPages() && this.initialDocumentName.equals(documentSharingDialogConfiguration.getInitialDocumentName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals checks them: XOR in each value, then multiply by
        // 1000003, with ints contributing their raw value. Two configurations that differ only in
        // currentPage, 1 versus 2, differ in that XOR step before the final multiplications.
        return ((((((((this.dialogTitle.hashCode() ^ 1000003) * 1000003) ^ this.positiveButtonText.hashCode()) * 1000003) ^ this.currentPage) * 1000003) ^ this.documentPages) * 1000003) ^ this.initialDocumentName.hashCode();
    }
}
