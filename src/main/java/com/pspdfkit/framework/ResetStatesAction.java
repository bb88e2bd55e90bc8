/*
 * Runs when a render's chain is unsubscribed, including through cancelRender. It marks every shape
 * not yet RENDERED as DIRTY so that a later render draws it again.
 */
package com.pspdfkit.framework;

import java.util.List;

final class ResetStatesAction implements rx.functions.Action0 {
    final ShapeRenderer shapeRenderer;
    final List shapes;

    ResetStatesAction(ShapeRenderer shapeRenderer, List shapes) {
        this.shapeRenderer = shapeRenderer;
        this.shapes = shapes;
    }

    @Override
    public final void call() {
        for (DirtyState ln : (List<DirtyState>) this.shapes) {
            if (ln.reason != DirtyState.DirtyReason.RENDERED) {
                ln.reason = DirtyState.DirtyReason.DIRTY;
            }
        }
    }
}
