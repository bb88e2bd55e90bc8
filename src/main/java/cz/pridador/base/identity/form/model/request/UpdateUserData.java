/*
 * Holds the editable fields of a user-profile update form and carries them between Android
 * components. The UserData constructor seeds contact, login, bank and info fields from a server
 * profile, and resets order flags, passwords, country, VAT flag, note and validation code.
 * Instances cross process or activity boundaries as a Parcel. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, since Parcel data is positional and
 * carries no field names.
 */
package cz.pridador.base.identity.form.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import cz.pridador.base.identity.form.model.response.UserData;
import cz.pridador.base.identity.form.model.response.VatParameterResponse;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserData implements Parcelable {

    public static final String TAG = "UpdateUserData";

    /**
     * Boxed Booleans can be null; they are written with writeValue, which stores a type tag, so a
     * null survives the round trip unlike a primitive byte flag.
     */
    public Boolean inOrder;
    public Boolean anonymOrder;

    public String login, password, confirmPwd;

    public String fName, fISIC, fStreet, fCity, fZip;
    /**
     * Nullable country; also sent with writeValue so null is preserved, and the UserData
     * constructor always leaves it null rather than copying anything.
     */
    public Integer fCountry;
    public String fPhone, fEmail;

    public String cBankAccount, cBankCode, cSpecificSymbol, cInternalNumber;
    public boolean cVat;

    public String oNote;

    public String iInfo;

    public String bankAccountOwnerName;
    public String cBic;
    public String cIban;

    public boolean iNewsNoNews;
    public boolean twoFactorAuth;

    public String validationCode;
    public int validationCodeId;

    public ArrayList<Integer> iNewsSubscriptions;
    public List<VatParameterResponse> vatParams;

    /**
     * Leaves every reference field null and every primitive false or 0.
     */
    public UpdateUserData() {
    }

    /**
     * A null userData skips the whole block, giving the same all-default object as the no-argument
     * constructor.
     */
    public UpdateUserData(final UserData userData) {
        if (userData != null) {
            inOrder = Boolean.FALSE;
            anonymOrder = Boolean.FALSE;

            // The login comes from loginEmail, while fEmail below is copied separately from email,
            // so the two may differ.
            login = userData.loginEmail;
            // Passwords are never prefilled; the form starts with both password fields empty.
            password = null;
            confirmPwd = null;

            fName = userData.firm;
            fISIC = userData.isic;
            fStreet = userData.street;
            fCity = userData.city;
            fZip = userData.zip;
            fCountry = null;
            fPhone = userData.phone;
            fEmail = userData.email;

            cBankAccount = userData.bankAccount;
            cBankCode = userData.bankCode;
            cSpecificSymbol = userData.specificSymbol;
            cInternalNumber = userData.internalNumber;
            // The VAT flag and the newsletter flag further down are set to false, not copied from
            // userData.
            cVat = false;

            oNote = null;

            iInfo = userData.info;

            bankAccountOwnerName = userData.bankAccountOwnerName;
            cBic = userData.cBic;
            cIban = userData.cIban;

            iNewsNoNews = false;
            twoFactorAuth = userData.twoFactorAuth;

            validationCode = null;
            validationCodeId = 0;

            // Subscriptions start null, and vatParams is not assigned here at all, so both stay
            // null until set elsewhere or unparcelled.
            iNewsSubscriptions = null;
        }
    }

    // Parcelling part
    protected UpdateUserData(Parcel in) {
        // Every read here matches the write at the same position in writeToParcel; adding,
        // removing or reordering a field on one side only shifts all later fields into the wrong
        // variables.
        inOrder = (Boolean) in.readValue(Boolean.class.getClassLoader());
        anonymOrder = (Boolean) in.readValue(Boolean.class.getClassLoader());
        login = in.readString();
        password = in.readString();
        confirmPwd = in.readString();
        fName = in.readString();
        fISIC = in.readString();
        fStreet = in.readString();
        fCity = in.readString();
        fZip = in.readString();
        fCountry = (Integer) in.readValue(Integer.class.getClassLoader());
        fPhone = in.readString();
        fEmail = in.readString();
        cBankAccount = in.readString();
        cBankCode = in.readString();
        cSpecificSymbol = in.readString();
        cInternalNumber = in.readString();
        // Primitive booleans travel as one byte, and any nonzero byte reads back as true.
        cVat = in.readByte() != 0;
        oNote = in.readString();
        iInfo = in.readString();
        bankAccountOwnerName = in.readString();
        cBic = in.readString();
        cIban = in.readString();
        iNewsNoNews = in.readByte() != 0;
        twoFactorAuth = in.readByte() != 0;
        validationCode = in.readString();
        validationCodeId = in.readInt();
        // readList fills an existing list, so one is allocated first; after unparcelling this
        // field is therefore a list, never null, even if it was null when written.
        iNewsSubscriptions = new ArrayList<>();
        in.readList(iNewsSubscriptions, Integer.class.getClassLoader());
        vatParams = new ArrayList<>();
        in.readList(vatParams, VatParameterResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(inOrder);
        dest.writeValue(anonymOrder);
        dest.writeString(login);
        dest.writeString(password);
        dest.writeString(confirmPwd);
        dest.writeString(fName);
        dest.writeString(fISIC);
        dest.writeString(fStreet);
        dest.writeString(fCity);
        dest.writeString(fZip);
        dest.writeValue(fCountry);
        dest.writeString(fPhone);
        dest.writeString(fEmail);
        dest.writeString(cBankAccount);
        dest.writeString(cBankCode);
        dest.writeString(cSpecificSymbol);
        dest.writeString(cInternalNumber);
        // Encodes the flag as 1 or 0 to match the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (cVat ? 0x01 : 0x00));
        dest.writeString(oNote);
        dest.writeString(iInfo);
        dest.writeString(bankAccountOwnerName);
        dest.writeString(cBic);
        dest.writeString(cIban);
        dest.writeByte((byte) (iNewsNoNews ? 0x01 : 0x00));
        dest.writeByte((byte) (twoFactorAuth ? 0x01 : 0x00));
        dest.writeString(validationCode);
        dest.writeInt(validationCodeId);
        dest.writeList(iNewsSubscriptions);
        dest.writeList(vatParams);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UpdateUserData> CREATOR = new Creator<UpdateUserData>() {
        @Override
        public UpdateUserData createFromParcel(Parcel in) {
            return new UpdateUserData(in);
        }

        @Override
        public UpdateUserData[] newArray(int size) {
            return new UpdateUserData[size];
        }
    };
}
