/*
 * A single-method callback that receives a login string to act upon.
 */
package org.geometerplus.fbreader.network;

public interface Authenticator {
    public void run(String login);
}
