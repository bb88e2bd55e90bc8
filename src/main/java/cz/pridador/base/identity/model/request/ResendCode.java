/*
 * Holds login, password and the channel for re-sending a code, and can be passed as a Parcelable,
 * written and read in the order login, password, sendBy.
 */
package cz.pridador.base.identity.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResendCode implements Parcelable {
  public static final String TAG = "resendCode";

  /**
   * Source retention drops this annotation at compile time; it marks the intent of sendBy, but the
   * constructor still accepts any int.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
    /**
     * These constants are the values stored in sendBy and written to the Parcel as a plain int.
     */
    int SMS = 0;
    int EMAIL = 1;
  }

  public String login;

  public String password;

  /**
   * Code can be sent thru SMS or e-mail.<br>
   * Values: {@link Type#SMS}; {@link Type#EMAIL}
   */
  public int sendBy;

  public static final Creator<ResendCode> CREATOR = new Creator<ResendCode>() {
    @Override
    public ResendCode createFromParcel(Parcel source) {
      return new ResendCode(source);
    }

    @Override
    public ResendCode[] newArray(int size) {
      return new ResendCode[size];
    }
  };

  public ResendCode(String login, String password, @Type int sendBy) {
    this.login = login;
    this.password = password;
    this.sendBy = sendBy;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.login);
    dest.writeString(this.password);
    dest.writeInt(this.sendBy);
  }

  protected ResendCode(Parcel in) {
    this.login = in.readString();
    this.password = in.readString();
    this.sendBy = in.readInt();
  }
}
