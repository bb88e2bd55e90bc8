/*
 * Accepts a response and ignores it, leaving the state unchanged.
 */
package app.ws2;

import android.os.Bundle;

import cz.pridador.base.ws.ResponseParser;

public class NoOpParseCallback extends ResponseParser {
    @Override
    public void parse(int action, String data, Bundle state) {

    }
}
