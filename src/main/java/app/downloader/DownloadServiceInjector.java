/*
 * Writes the protected callbacks field of a DownloadService from outside the class, replacing any
 * earlier value.
 */
package app.downloader;

import cz.pridador.base.ws.ServerMsgSender;

public final class DownloadServiceInjector {

    public static void setCallbacks(DownloadService target, ServerMsgSender setCallbacks) {
        target.callbacks = setCallbacks;
    }

}
