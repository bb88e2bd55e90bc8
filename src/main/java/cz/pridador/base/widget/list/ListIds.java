package cz.pridador.base.widget.list;

/**
 * View ids and view tags that the list adapters and their rows use.
 */
public final class ListIds {
    public static final int CancelScope = R.id.list_cancel_scope;
    public static final int TITLE_HEADER_ID = R.id.list_title_header;
    public static final int SKELETON_ID = R.id.list_skeleton;
    public static final int CONTENT = R.id.list_content;
    public static final int BUTTON_ID = R.id.list_button;
    public static final int text = R.id.list_text;
    public static final int skeletonFrame = R.id.list_skeleton_frame;
    public static final int skeletonText = R.id.list_skeleton_text;
}
