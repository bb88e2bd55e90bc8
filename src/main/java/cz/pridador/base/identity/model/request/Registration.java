/*
 * Holds phone, e-mail, password and an optional SMS code for a registration request, and can be
 * passed as a Parcelable. The three-argument constructor leaves code null; the four-argument one
 * chains to it and then sets code.
 */
package cz.pridador.base.identity.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is phone, email, pwd, code; writeToParcel and Registration(Parcel) must stay in step.
 */
public final class Registration implements Parcelable {
  public static final String TAG = "Registration";

  public String phone;
  public String email;
  public String pwd;
  public String code;

  public static final Creator<Registration> CREATOR = new Creator<Registration>() {
    @Override
    public Registration createFromParcel(Parcel source) {
      return new Registration(source);
    }

    @Override
    public Registration[] newArray(int size) {
      return new Registration[size];
    }
  };

  public Registration(String phone, String email, String pwd) {
    this.phone = phone;
    this.email = email;
    this.pwd = pwd;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.phone);
    dest.writeString(this.email);
    dest.writeString(this.pwd);
    // The code is written even when null, so the reader always finds four strings; Parcel stores a
    // null string and reads it back as null.
    dest.writeString(this.code);
  }

  /**
   * @param phone User phone
   * @param email E-mail
   * @param pwd Password
   * @param code sms code
   */
  public Registration(String phone, String email, String pwd, String code) {
    // Chaining keeps the three shared assignments in one place.
    this(phone, email, pwd);
    this.code = code;
  }

  protected Registration(Parcel in) {
    this.phone = in.readString();
    this.email = in.readString();
    this.pwd = in.readString();
    this.code = in.readString();
  }
}
