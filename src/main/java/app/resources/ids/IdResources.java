/*
 * Gives view ids from R.id field names, each copied when the class initializes.
 */
package app.resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdResources {
    /**
     * fragmentContainer holds R.id.appContentFL, not a fragment_container id.
     * ResourceIds.fragmentContainer in app.res.values holds R.id.fragment_container, so the two
     * same-named fields differ.
     */
    public static final int fragmentContainer = R.id.appContentFL;
    public static final int attachmentImage = R.id.attachment_image;
    public static final int removeButton = R.id.remove_button;
    public static final int editButton = R.id.edit_button;
    public static final int skeleton_vg = R.id.skeleton_vg;
    public static final int spinner = R.id.spinner;
    public static final int title = R.id.title;
    public static final int description = R.id.description;
    public static final int switch_view = R.id.switch_view;
    public static final int switch_row = R.id.switch_row;
    public static final int switch_label = R.id.switch_label;
    public static final int animation = R.id.animation;
}
