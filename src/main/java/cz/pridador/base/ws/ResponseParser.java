/*
 * Declares one hook that parses a response string for a message type into a Bundle.
 */
package cz.pridador.base.ws;

import android.os.Bundle;

public abstract class ResponseParser {
  public abstract void parse(int msgType, String response, Bundle out);
}
