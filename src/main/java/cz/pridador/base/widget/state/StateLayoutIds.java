package cz.pridador.base.widget.state;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StateLayoutIds {
    public static final int tabItemLayoutId = R.layout.tab_item_layout_id;
}
