package cz.pridador.base.widget.state;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StateColorIds {
    public static final int defaultTabTextColorId = R.color.default_tab_text_color_id;
}
