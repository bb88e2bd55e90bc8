/*
 * Gives layout resource ids field names, each copied from R.layout when the class initializes.
 */
package app.res.color;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int fragmentMenu = R.layout.fragment_menu;
    /**
     * These four fields keep their resource names as written, while the other fields are
     * camel-cased.
     */
    public static final int menu_reload = R.layout.menu_reload;
    public static final int menu_label_button = R.layout.menu_label_button;
    public static final int menu_button = R.layout.menu_button;
    public static final int menu_label = R.layout.menu_label;
    public static final int menuSwitch = R.layout.menu_switch;
    public static final int selectableLabelButton = R.layout.selectable_label_button;
    public static final int switchAsButton = R.layout.switch_as_button;
}
