/*
 * Supplies an empty message body for actions that send no payload.
 */
package app.ws2;

import android.os.Bundle;

import cz.pridador.base.ws.JsonMessageBase;

public class EmptyMsgCallback extends JsonMessageBase {
    @Override
    public String createMsg(int action, Bundle state) {
        return "";
    }
}
