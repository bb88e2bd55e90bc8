package parsing;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads the electronic content status response (4000): a "states" object from content id to
 * activation state. Each id goes into the result as an int under its own key, and the list of ids
 * under "activationContentStateIds", which is how the activation dialog reads them back.
 */
public class ElectronicContentParserImpl {

    public static final String CONTENT_STATE_IDS = "activationContentStateIds";

    static class StatusResponse {
        Map<String, Integer> states;
    }

    public void parse(String response, Bundle data) {
        StatusResponse status = new Gson().fromJson(response, StatusResponse.class);
        ArrayList<String> ids = new ArrayList<>();
        if (status != null && status.states != null) {
            for (Map.Entry<String, Integer> state : status.states.entrySet()) {
                if (state.getValue() != null) {
                    data.putInt(state.getKey(), state.getValue());
                    ids.add(state.getKey());
                }
            }
        }
        data.putStringArrayList(CONTENT_STATE_IDS, ids);
    }
}
