/*
 * Describes one delivery address as received in JSON, with Gson mapping the lower-case server keys
 * onto camel-case fields. It also builds a short one-line label for a picker and passes the
 * address through a Parcel, reading fields in the same order they are written.
 */
package cz.pridador.base.identity.form.model.response;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ui.ids.TextIds;
import com.google.gson.annotations.SerializedName;

public class DeliveryAddress implements Parcelable {

    public static final String TAG = "DeliveryAddress";

    public static final int DUMMY_ADDRESS_ID = 1;

    /**
     * Possible values for the type field, telling whether an address was entered by the user,
     * created from an order or taken from a gift.
     */
    public static final int ADDRESS_USER_SPECIFIED = 0;
    public static final int ADDRESS_GENERATED_FROM_ORDER = 1;
    public static final int ADDRESS_FROM_GIFT = 2;

    public int id;
    @SerializedName("deliveryfirm")
    public String deliveryFirm;
    @SerializedName("deliveryname")
    public String deliveryName;
    @SerializedName("deliverystreet")
    public String deliveryStreet;
    @SerializedName("deliverycity")
    public String deliveryCity;
    @SerializedName("deliveryzipcode")
    public String deliveryZipCode;
    @SerializedName("deliveryphone")
    public String deliveryPhone;
    @SerializedName("deliverynote")
    public String deliveryNote;

    /**
     * These three fields have no SerializedName, so Gson maps them by their field names as
     * written.
     */
    public int type;
    public String displayText;

    public String desc;

    public DeliveryAddress() {
    }

    /**
     * Static so the label can be shown before any address exists; if the resource string is "Add",
     * the result is "-- Add --".
     */
    public static String getNewAddressPickerName(Context context) {
        return "-- " + context.getResources().getString(TextIds.messageId) + " --";
    }

    /**
     * Joins name, street, zip and city, skipping null or empty parts, and omits firm, phone and
     * note; for example "Home", "Main 1", "11000", "Brno" gives "Home, Main 1, 11000 Brno", and
     * with no zip it gives "Home, Main 1 Brno".
     */
    public String getPickerName() {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(deliveryName)) {
            name.append(deliveryName);

        }
        if (!TextUtils.isEmpty(deliveryStreet)) {
            // The separator is added only when something precedes it, so a missing name leaves no
            // leading comma.
            name.append((name.length() > 0) ? ", " : "").append(deliveryStreet);
        }
        if (!TextUtils.isEmpty(deliveryZipCode)) {
            name.append((name.length() > 0) ? ", " : "").append(deliveryZipCode);
        }
        if (!TextUtils.isEmpty(deliveryCity)) {
            // City is joined with a space rather than a comma so that it reads as one unit with
            // the zip.
            name.append((name.length() > 0) ? " " : "").append(deliveryCity);
        }
        return name.toString();
    }

    // Parcelling part
    protected DeliveryAddress(Parcel in) {
        // The read order must mirror writeToParcel field for field.
        id = in.readInt();
        deliveryFirm = in.readString();
        deliveryName = in.readString();
        deliveryStreet = in.readString();
        deliveryCity = in.readString();
        deliveryZipCode = in.readString();
        deliveryPhone = in.readString();
        deliveryNote = in.readString();
        type = in.readInt();
        displayText = in.readString();
        desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(deliveryFirm);
        dest.writeString(deliveryName);
        dest.writeString(deliveryStreet);
        dest.writeString(deliveryCity);
        dest.writeString(deliveryZipCode);
        dest.writeString(deliveryPhone);
        dest.writeString(deliveryNote);
        dest.writeInt(type);
        dest.writeString(displayText);
        dest.writeString(desc);
    }

    /**
     * Also used by UserData to rebuild its deliveryAddresses array.
     */
    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };
}
