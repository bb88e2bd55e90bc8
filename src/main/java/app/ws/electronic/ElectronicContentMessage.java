/*
 * Builds the JSON request body. Type 4000 serializes the bundle's ElectronicContentState value
 * with the Gson from initGson; other types give an empty string.
 */
package app.ws.electronic;

import android.os.Bundle;

import cz.pridador.base.ws.JsonMessageBase;

import com.google.gson.Gson;

public class ElectronicContentMessage extends JsonMessageBase {
    @Override
    public String createMsg(int type, Bundle data) {
        Gson gson = initGson();
        if (type == 4000) {
            return gson.toJson(data.get("ElectronicContentState"));
        }
        return "";
    }
}
