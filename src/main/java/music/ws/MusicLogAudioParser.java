/*
 * Builds the request body for message type 552 by serializing the bundle's logAudioResponseBody
 * value with Gson; every other type gets an empty body.
 */
package music.ws;

import android.os.Bundle;

import cz.pridador.base.ws.JsonMessageBase;

import com.google.gson.Gson;

public class MusicLogAudioParser extends JsonMessageBase {
    @Override
    public String createMsg(int msgType, Bundle msgInfo) {
        // 552: log audio response
        if (msgType == 552) {
            return new Gson().toJson(msgInfo.get("logAudioResponseBody"));
        }
        return "";
    }
}
