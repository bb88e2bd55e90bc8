/*
 * Holds a raw integer constant and an alias for the generated grid_item_width dimension id.
 */
package drawables;

import cz.pridador.media.R;

public final class DrawableIds {
    public static final int ID = 2131165890;

    public static final int grid_item_width = R.dimen.grid_item_width;
}
