/*
 * Holds login credentials with an optional validation code, parcelled in the order login, pwd,
 * validationCode. LoginSerializer turns a Login into JSON and leaves out validationCode when it is
 * 0, the value the two-argument constructor leaves in place.
 */
package cz.pridador.base.identity.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class Login implements Parcelable {
  public static final String TAG = "Login";

  public String login;

  public String pwd;

  public int validationCode;

  public static final Creator<Login> CREATOR = new Creator<Login>() {
    @Override
    public Login createFromParcel(Parcel source) {
      return new Login(source);
    }

    @Override
    public Login[] newArray(int size) {
      return new Login[size];
    }
  };

  public Login(String login, String pwd) {
    this.login = login;
    this.pwd = pwd;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.login);
    dest.writeString(this.pwd);
    dest.writeInt(this.validationCode);
  }

  public Login(String login, String pwd, int validationCode) {
    this.login = login;
    this.pwd = pwd;
    this.validationCode = validationCode;
  }

  protected Login(Parcel in) {
    this.login = in.readString();
    this.pwd = in.readString();
    this.validationCode = in.readInt();
  }

  public static class LoginSerializer implements JsonSerializer<Login> {

    @Override
    public JsonElement serialize(Login login, Type typeOfSrc, JsonSerializationContext context) {
      // A fresh Gson with no adapters registered builds the tree, so this serializer is not
      // re-entered for the same object; the cast holds because a Login's fields map to a JSON
      // object.
      JsonObject json = (JsonObject) new Gson().toJsonTree(login);
      // For example, new Login("a", "b") gives {"login":"a","pwd":"b"}, while a code of 1234 adds
      // "validationCode":1234.
      if (login.validationCode == 0) {
        json.remove("validationCode");
      }
      return json;
    }
  }
}
