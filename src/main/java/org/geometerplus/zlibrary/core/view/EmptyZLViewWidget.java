package org.geometerplus.zlibrary.core.view;

/**
 * The null object version of the ZLViewWidget interface.
 */
public class EmptyZLViewWidget implements ZLViewWidget {

    /**
     * Returns a new instance on each call. Instances hold no state, so any one of them can stand
     * in for another.
     */
    public static EmptyZLViewWidget createNullObjectInstance() {
        return new EmptyZLViewWidget();
    }

    @Override
    public void startAnimatedScrolling(final ZLView.PageIndex pageIndex,
                                       final ZLView.Direction direction,
                                       final int animationSpeed) {
            /* Null Object Pattern - do nothing */
    }

    @Override
    public void startAnimatedScrolling(final int x,
                                       final int y,
                                       final int speed) {
            /* Null Object Pattern - do nothing */
    }

    @Override
    public void reset() {
            /* Null Object Pattern - do nothing */
    }

    @Override
    public void startManualScrolling(final int x,
                                     final int y,
                                     final ZLView.Direction direction) {
            /* Null Object Pattern - do nothing */
    }

    @Override
    public void startAnimatedScrolling(final ZLView.PageIndex pageIndex,
                                       final int x,
                                       final int y,
                                       final ZLView.Direction direction,
                                       final int animationSpeed) {
            /* Null Object Pattern - do nothing */
    }

    /**
     * Every call on this widget is ignored, so code holding it can repaint or scroll without first
     * checking for a real widget.
     */
    @Override
    public void repaint() {
            /* Null Object Pattern - do nothing */
    }

    @Override
    public void scrollManuallyTo(final int x, final int y) {
            /* Null Object Pattern - do nothing */
    }
}
