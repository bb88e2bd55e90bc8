/*
 * Models the signed-in user's profile as returned by the server, with Gson mapping JSON keys to
 * fields by SerializedName or by field name. It covers contact, company and tax ids, bank details,
 * delivery addresses, mailing segments, VAT parameters and many permission or status flags.
 * isCompanyInfoNotEmpty checks whether any company or bank detail is present. The object is
 * parcelled with nested typed arrays built by the DeliveryAddress and MailingSegment creators, and
 * UpdateUserData copies a subset of these fields to prefill an update form.
 */
package cz.pridador.base.identity.form.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserData implements Parcelable {

    public static final String TAG = "UserData";

    public int id;

    @SerializedName("firmcodetext")
    public String firmCodeText;
    @SerializedName("loginemail")
    public String loginEmail;
    public String firm;
    public String street;
    public String city;
    public String zip;
    public String phone;
    public String email;
    /**
     * Without SerializedName, Gson expects the JSON keys to match these names exactly, including
     * the capital letters.
     */
    public String IC;
    public String DIC;
    public String icDph;
    @SerializedName("specificsymbol")
    public String specificSymbol;

    /**
     * A count sent by the server and stored on its own; nothing here keeps it equal to the length
     * of deliveryAddresses.
     */
    @SerializedName("deliveryaddressCnt")
    public int deliveryAddressCnt;

    /**
     * The JSON key must match the server's spelling exactly as written here, or the array stays
     * null.
     */
    @SerializedName("deliveryadresses")
    public DeliveryAddress[] deliveryAddresses;

    @SerializedName("bankaccount")
    public String bankAccount;
    @SerializedName("bankcode")
    public String bankCode;
    public String internalNumber;

    public String info;

    public String kindleEmail;
    public boolean isKindleEmailAutoSend;

    public boolean hasIsic;
    public String isic;
    public boolean hasPaymentCard;

    @SerializedName("nonews")
    public boolean noNews;
    public String cBic;
    public String cIban;
    public String bankAccountOwnerName;
    public boolean canChangePhone;
    public boolean twoFactorAuth;

    public MailingSegment[] mailingSegments;

    /**
     * These keys differ from the field names, so renaming a field is safe but changing the
     * annotation is not.
     */
    @SerializedName("B2b")
    public boolean isB2b;

    @SerializedName("vip")
    public boolean isVip;

    /**
     * Null if the key is absent from the JSON, but always a list after unparcelling because the
     * Parcel constructor allocates it.
     */
    public ArrayList<VatParameterResponse> vatParameters;

    @SerializedName("unviewedNotificationCount")
    public int unseenNotificationCount;

    @SerializedName("lastChange")
    public String lastChangeTime;

    public boolean isQualifiedForCryptoWallet;
    public boolean canChangeBillingAddress;

    public UserData() {
    }

    /**
     * Returns true if any of the ten company or bank fields holds text, treating null and ""
     * alike; for example, only cIban set gives true, while all ten null gives false. Firm and
     * address fields are not checked.
     */
    public boolean isCompanyInfoNotEmpty() {
        return !TextUtils.isEmpty(IC)
                || !TextUtils.isEmpty(DIC)
                || !TextUtils.isEmpty(icDph)
                || !TextUtils.isEmpty(bankCode)
                || !TextUtils.isEmpty(bankAccount)
                || !TextUtils.isEmpty(specificSymbol)
                || !TextUtils.isEmpty(cBic)
                || !TextUtils.isEmpty(cIban)
                || !TextUtils.isEmpty(bankAccountOwnerName)
                || !TextUtils.isEmpty(internalNumber);
    }

    // Parcelling part
    protected UserData(Parcel in) {
        // Positional read that must stay in step with writeToParcel, including the nested arrays
        // and list.
        id = in.readInt();
        firmCodeText = in.readString();
        loginEmail = in.readString();
        firm = in.readString();
        street = in.readString();
        city = in.readString();
        zip = in.readString();
        phone = in.readString();
        email = in.readString();
        IC = in.readString();
        DIC = in.readString();
        icDph = in.readString();
        specificSymbol = in.readString();
        deliveryAddressCnt = in.readInt();
        // createTypedArray rebuilds each element with DeliveryAddress.CREATOR; a null array
        // written by writeTypedArray reads back as null.
        deliveryAddresses = in.createTypedArray(DeliveryAddress.CREATOR);
        bankAccount = in.readString();
        bankCode = in.readString();
        internalNumber = in.readString();
        info = in.readString();
        kindleEmail = in.readString();
        isKindleEmailAutoSend = in.readByte() != 0;
        hasIsic = in.readByte() != 0;
        isic = in.readString();
        hasPaymentCard = in.readByte() != 0;
        noNews = in.readByte() != 0;
        cBic = in.readString();
        cIban = in.readString();
        bankAccountOwnerName = in.readString();
        canChangePhone = in.readByte() != 0;
        twoFactorAuth = in.readByte() != 0;
        mailingSegments = in.createTypedArray(MailingSegment.CREATOR);
        isB2b = in.readByte() != 0;
        isVip = in.readByte() != 0;
        // The list is allocated first because readList only adds to an existing list.
        vatParameters = new ArrayList<>();
        in.readList(vatParameters, VatParameterResponse.class.getClassLoader());
        unseenNotificationCount = in.readInt();
        lastChangeTime = in.readString();
        isQualifiedForCryptoWallet = in.readByte() != 0;
        canChangeBillingAddress = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(firmCodeText);
        dest.writeString(loginEmail);
        dest.writeString(firm);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(zip);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(IC);
        dest.writeString(DIC);
        dest.writeString(icDph);
        dest.writeString(specificSymbol);
        dest.writeInt(deliveryAddressCnt);
        // The flags are passed on to each element's writeToParcel.
        dest.writeTypedArray(deliveryAddresses, flags);
        dest.writeString(bankAccount);
        dest.writeString(bankCode);
        dest.writeString(internalNumber);
        dest.writeString(info);
        dest.writeString(kindleEmail);
        dest.writeByte((byte) (isKindleEmailAutoSend ? 1 : 0));
        dest.writeByte((byte) (hasIsic ? 1 : 0));
        dest.writeString(isic);
        dest.writeByte((byte) (hasPaymentCard ? 1 : 0));
        dest.writeByte((byte) (noNews ? 1 : 0));
        dest.writeString(cBic);
        dest.writeString(cIban);
        dest.writeString(bankAccountOwnerName);
        dest.writeByte((byte) (canChangePhone ? 1 : 0));
        dest.writeByte((byte) (twoFactorAuth ? 1 : 0));
        // Must stay between twoFactorAuth and isB2b, the position where the constructor reads it
        // back.
        dest.writeTypedArray(mailingSegments, flags);
        dest.writeByte((byte) (isB2b ? 1 : 0));
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeList(vatParameters);
        dest.writeInt(unseenNotificationCount);
        dest.writeString(lastChangeTime);
        dest.writeByte((byte) (isQualifiedForCryptoWallet ? 1 : 0));
        dest.writeByte((byte) (canChangeBillingAddress ? 1 : 0));
    }

    /**
     * Android uses this to recreate UserData from a Parcel, for example when it is passed in an
     * Intent extra.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
