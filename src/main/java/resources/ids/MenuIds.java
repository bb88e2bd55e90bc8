package resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class MenuIds {
    public static final int libraryItem = R.menu.library_item;
    public static final int text_selection = R.menu.text_selection;
    public static final int annotation_edit = R.menu.annotation_edit;
    public static final int downloadItemMenu = R.menu.download_item_menu;
    public static final int textSelection = R.menu.epub_text_selection;
    public static final int highlightSelection = R.menu.highlight_selection;
    public static final int downloadMenu = R.menu.download_menu;
}
