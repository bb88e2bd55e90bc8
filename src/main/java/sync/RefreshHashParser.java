/*
 * Extracts one hash string from a JSON response and returns it through the bundle's value key
 * rather than as database operations, so parse returns null instead of a list.
 */
package sync;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.music.model.RefreshHash;

import java.util.ArrayList;

import com.google.gson.Gson;

import util.StringUtils;

public class RefreshHashParser extends ResourceParser {

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle respBundle) {

        RefreshHash refreshHash = new Gson().fromJson(response, RefreshHash.class);
        String hash = null;
        // Later sources override earlier ones in the order url, value, first data entry's url,
        // e.g. url a with value b gives b; a non-empty data list wins even when its url is null.
        if (!StringUtils.isEmpty(refreshHash.url)) {
            hash = refreshHash.url;
        }
        if (!StringUtils.isEmpty(refreshHash.value)) {
            hash = refreshHash.value;
        }
        if (refreshHash.data != null && refreshHash.data.size() > 0) {
            hash = refreshHash.data.get(0).url;
        }
        respBundle.putString("value", hash);

        return null;
    }

}
