package com.pspdfkit.annotations.actions;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class GoToAction extends Action {
    private final int pageIndex;

    public GoToAction(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public ActionType getType() { return ActionType.GOTO; }

    public int getPageIndex() { return pageIndex; }
}
