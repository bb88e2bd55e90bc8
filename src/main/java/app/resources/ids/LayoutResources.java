package app.resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutResources {
    public static final int itemAttachment = R.layout.item_attachment;
    public static final int itemAddAttachment = R.layout.item_add_attachment;
    public static final int feedback_header = R.layout.feedback_header;
}
