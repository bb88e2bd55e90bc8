/*
 * Parses a JSON string into UserData with the injected Gson and passes it back through the output
 * bundle under the key "UserData". No content provider operations are produced, so the returned
 * list is always null.
 */
package cz.pridador.base.identity.io;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import cz.pridador.base.identity.form.model.response.UserData;
import cz.pridador.base.ws.ResourceParser;

import java.util.ArrayList;

import com.google.gson.Gson;

public class UserDataBundleParser extends ResourceParser {

    private final Gson jsonDeserializer;

    public UserDataBundleParser(Gson jsonDeserializer) {
        this.jsonDeserializer = jsonDeserializer;
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String string, Bundle outBundle) {
        UserData userData = jsonDeserializer.fromJson(string, UserData.class);
        outBundle.putParcelable("UserData", userData);
        return null;
    }
}
