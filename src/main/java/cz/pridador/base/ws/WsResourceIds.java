/*
 * Holds two integer constants, one literal and one taken from R.string.timeout_message.
 */
package cz.pridador.base.ws;

import cz.pridador.media.R;

public final class WsResourceIds {
  public static final int resourceId = 2131887129;

    public static final int TIMEOUT_MESSAGE = R.string.timeout_message;
}
