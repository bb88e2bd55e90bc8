/*
 * Carries an old password, the new password typed twice and an optional SMS code with its id, and
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor write and read the five fields in the same order (oldPassword, password1, password2,
 * smsCode, smsId) and must stay in step. toString returns the object's JSON as produced by a
 * default Gson, which skips the static TAG and CREATOR.
 */
package cz.pridador.base.identity.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class ChangePassword implements Parcelable {
  public static final String TAG = "ChangePassword";

  public String oldPassword;

  public String password1;

  public String password2;

  public String smsCode;

  public int smsId;

  public static final Creator<ChangePassword> CREATOR = new Creator<ChangePassword>() {
    @Override
    public ChangePassword createFromParcel(Parcel source) {
      return new ChangePassword(source);
    }

    @Override
    public ChangePassword[] newArray(int size) {
      return new ChangePassword[size];
    }
  };

  /**
   * Without an SMS step, smsCode is null and smsId is 0.
   */
  public ChangePassword(String oldPassword, String password1, String password2) {
    this(oldPassword, password1, password2, null, 0);
  }

  @Override
  public String toString() {
    return new Gson().toJson(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Changing this order or adding a field needs the same change in ChangePassword(Parcel), or
    // values land in the wrong fields.
    dest.writeString(this.oldPassword);
    dest.writeString(this.password1);
    dest.writeString(this.password2);
    dest.writeString(this.smsCode);
    dest.writeInt(this.smsId);
  }

  /**
   *
   * @param oldPassword old user password
   * @param password1 new user password
   * @param password2 new user password again
   * @param smsCode sms code
   * @param smsId sms code id
   */
  public ChangePassword(String oldPassword, String password1, String password2, String smsCode, int smsId) {
    this.oldPassword = oldPassword;
    this.password1 = password1;
    this.password2 = password2;
    this.smsCode = smsCode;
    this.smsId = smsId;
  }

  protected ChangePassword(Parcel in) {
    this.oldPassword = in.readString();
    this.password1 = in.readString();
    this.password2 = in.readString();
    this.smsCode = in.readString();
    this.smsId = in.readInt();
  }
}
