/*
 * Assigns the web service and router into a BookDownloader's protected fields; sharing its package
 * is what grants that access.
 */
package app.reader.download;

import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.ws.ServerMsgSender;

public final class BookDownloaderInjector {
    public static void setWebService(BookDownloader bookDownloader, ServerMsgSender serverMsgSender) {
        bookDownloader.webService = serverMsgSender;
    }

    public static void setNavigator(BookDownloader bookDownloader, StackRouter stackRouter) {
        bookDownloader.navigator = stackRouter;
    }
}
