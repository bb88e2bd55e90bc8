package cz.pridador.music.fragment;

import cz.pridador.base.ws.ServerMsgSender;

/**
 * Setter for the member injected into RemoveFromLibraryDialog.
 */
public final class RemoveDialogAccessor {

    /**
     * Gives the injector access to the protected facade field.
     */
    public static void setFacade(RemoveFromLibraryDialog fragment, ServerMsgSender facade) {
        fragment.facade = facade;
    }
}
