package cz.pridador.base.widget.list;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ListIds {
    public static final int text = R.id.text;
    public static final int skeletonFrame = R.id.skeleton_frame;
    public static final int skeletonText = R.id.skeleton_text;
    public static final int BUTTON_ID = R.id.button_id;
    public static final int SKELETON_ID = R.id.skeleton_id;
    public static final int TITLE_HEADER_ID = R.id.title_header_id;
    public static final int CONTENT = R.id.content;
    public static final int CancelScope = R.id.cancel_scope;
}
