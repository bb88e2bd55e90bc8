/*
 * Holds an e-mail and a code for validating a user, and can be passed as a Parcelable; both fields
 * travel as strings, email first.
 */
package cz.pridador.base.identity.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidateUserByCode implements Parcelable {
  public static final String TAG = "ValidateUserByCode";

  public String email;
  public String code;

  public static final Creator<ValidateUserByCode> CREATOR = new Creator<ValidateUserByCode>() {
    @Override
    public ValidateUserByCode createFromParcel(Parcel source) {
      return new ValidateUserByCode(source);
    }

    @Override
    public ValidateUserByCode[] newArray(int size) {
      return new ValidateUserByCode[size];
    }
  };

  public ValidateUserByCode(String email, String code) {
    this.email = email;
    this.code = code;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // ValidateUserByCode(Parcel) reads in the same order; swapping either side would put the code
    // into email and the e-mail into code.
    dest.writeString(this.email);
    dest.writeString(this.code);
  }

  protected ValidateUserByCode(Parcel in) {
    this.email = in.readString();
    this.code = in.readString();
  }
}
