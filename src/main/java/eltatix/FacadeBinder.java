package eltatix;

import cz.pridador.base.ws.ServerMsgSender;

/**
 * Sets the server message sender on a KindleEmailFragment.
 */
public final class FacadeBinder {

    /**
     * This writes the package-private field directly, so it must stay in this package.
     */
    public static void setFacade(KindleEmailFragment taskFragment, ServerMsgSender facade) {
        taskFragment.facade = facade;
    }

}
