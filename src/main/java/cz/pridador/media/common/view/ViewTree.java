package cz.pridador.media.common.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Lookups along a view's parents.
 */
public final class ViewTree {

    private ViewTree() {
    }

    /**
     * The nearest view, the given one included, whose id is {@code id}; null when no parent has it.
     */
    public static View findAncestor(View view, int id) {
        View current = view;
        while (current != null) {
            if (current.getId() == id) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
