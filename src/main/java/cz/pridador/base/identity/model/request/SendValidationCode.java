/*
 * Holds an e-mail and an integer source for a validation-code request, parcelled in the order
 * email, source.
 */
package cz.pridador.base.identity.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SendValidationCode implements Parcelable {
  public static final String TAG = "SendValidationCode";

  public String email;
  public int source;

  public static final Creator<SendValidationCode> CREATOR = new Creator<SendValidationCode>() {
    @Override
    public SendValidationCode createFromParcel(Parcel source) {
      // Here source is the Parcel argument, not the int field of the same name.
      return new SendValidationCode(source);
    }

    @Override
    public SendValidationCode[] newArray(int size) {
      return new SendValidationCode[size];
    }
  };

  public SendValidationCode(String email, int source) {
    this.email = email;
    this.source = source;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor must read the string before the int, matching this order.
    dest.writeString(this.email);
    dest.writeInt(this.source);
  }

  protected SendValidationCode(Parcel in) {
    this.email = in.readString();
    this.source = in.readInt();
  }
}
