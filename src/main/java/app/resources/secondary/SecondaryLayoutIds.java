package app.resources.secondary;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class SecondaryLayoutIds {
    public static final int rowLayoutId = R.layout.row_layout_id;
    public static final int itemLayoutId = R.layout.item_layout_id;
}
