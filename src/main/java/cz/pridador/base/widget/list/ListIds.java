package cz.pridador.base.widget.list;

/**
 * View ids and tag keys of the list rows.
 */
public final class ListIds {
    public static final int text = R.id.text;
    public static final int skeletonFrame = R.id.skeletonFrame;
    public static final int skeletonText = R.id.skeletonText;
    public static final int BUTTON_ID = R.id.list_button;
    public static final int SKELETON_ID = R.id.list_skeleton;
    public static final int TITLE_HEADER_ID = R.id.list_title_header;
    public static final int CONTENT = R.id.list_content;
    public static final int CancelScope = R.id.list_cancel_scope;

    private ListIds() {
    }
}
