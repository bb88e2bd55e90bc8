/*
 * Supplies an empty URL for actions that need no request address.
 */
package app.ws2;

import android.os.Bundle;

import cz.pridador.base.ws.UrlCreator;

public class EmptyUrlCallback extends UrlCreator {
    @Override
    public String createUrl(int action, Bundle state) {
        return "";
    }
}
