/*
 * Names the layout resources that the neighbouring code inflates; each field is the same int as
 * its R.layout entry, so it can be passed wherever a layout id is expected.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppLayouts {
    public static final int cztwlt_dynamic_form_fragment = R.layout.cztwlt_dynamic_form_fragment;
    public static final int BOOLEAN = R.layout.layout_boolean;
    public static final int input_item = R.layout.input_item;
    public static final int ATTACHMENT = R.layout.attachment;
    public static final int SKELETON = R.layout.skeleton;
    public static final int SET_OPTION_CHECKBOX = R.layout.set_option_checkbox;
    public static final int SET_OPTION_RADIO = R.layout.set_option_radio;
    public static final int itemFormTitle = R.layout.item_form_title;
    /**
     * DATE here is a layout id and has no tie to the view id AppIds.DATE that shares its name.
     */
    public static final int DATE = R.layout.date;
    public static final int file_add_button = R.layout.file_add_button;
    public static final int file_item = R.layout.file_item;
    public static final int itemValueTitle = R.layout.item_value_title;
    public static final int itemButton = R.layout.item_button;
}
