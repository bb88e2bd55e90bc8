package com.pspdfkit.annotations.actions;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NamedAction extends Action {
    public enum NamedActionType { GOFORWARD, NEXTPAGE, GOBACK, PREVIOUSPAGE, FIRSTPAGE, LASTPAGE, GOTOPAGE }

    private final NamedActionType namedActionType;
    private final String actionString;

    public NamedAction(NamedActionType namedActionType, String actionString) {
        this.namedActionType = namedActionType;
        this.actionString = actionString;
    }

    @Override
    public ActionType getType() { return ActionType.NAMED; }

    public NamedActionType getNamedActionType() { return namedActionType; }

    public String getActionString() { return actionString; }
}
