/*
 * Layout ids of the list's footer, title, button and text rows, gathered as constants for this
 * package.
 */
package cz.pridador.base.widget.list;

/**
 * Layouts of the list rows.
 */
public final class LayoutIds {
    public static final int BASE_LIST_FOOTER = R.layout.base_list_footer;
    public static final int BASE_LIST_TITLE = R.layout.base_list_title;
    public static final int BUTTON_BUTTON = R.layout.base_list_button;
    public static final int textItem = R.layout.base_list_text;

    private LayoutIds() {
    }
}
