package com.pspdfkit.annotations.actions;

/**
 * An action to open a specified URI.
 */
public class URIAction extends Action {
    private final String uri;

    /**
     * The URI is stored exactly as given, with no check, so a null passed here is returned
     * unchanged by getUri and printed as "null" by toString.
     */
    public URIAction(String uri) {
        this.uri = uri;
    }

    @Override
    public ActionType getType() {
        return ActionType.URI;
    }

    /**
     * Returns the URI for this action.
     */
    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "URIAction{" + "uri='" + uri + '\'' + '}';
    }
}
