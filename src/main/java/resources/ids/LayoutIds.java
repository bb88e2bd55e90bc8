/*
 * Re-exports the app's generated layout resource ids as static int constants, so code in other
 * packages can inflate these layouts by naming this class instead of the app's R class. Each field
 * holds the id of the R.layout entry of the named file. The class has no state and no methods.
 */
package resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    /**
     * The field names mix camel case, snake case and upper case, and do not always repeat the
     * resource name (epubReader holds epub_reader). Callers use the field name, while the layout
     * itself is found by its resource name.
     */
    public static final int libraryListItem = R.layout.library_list_item;
    public static final int INPUT_DIALOG = R.layout.input_dialog;
    public static final int search_results_dialog = R.layout.search_results_dialog;
    public static final int search_result_item = R.layout.search_result_item;
    public static final int FRAGMENT_LIST = R.layout.fragment_list;
    public static final int CHAPTER_ITEM = R.layout.chapter_item;
    public static final int note_dialog = R.layout.note_dialog;
    public static final int fragment_message = R.layout.fragment_message;
    public static final int reader_settings_panel = R.layout.reader_settings_panel;
    public static final int ANNOTATION_ITEM = R.layout.annotation_item;
    public static final int downloadListItem = R.layout.download_list_item;
    public static final int epubReader = R.layout.epub_reader;
    public static final int pdfExport = R.layout.pdf_export;
    public static final int pdf = R.layout.pdf;
    public static final int fragmentContainerActivity = R.layout.fragment_container_activity;
    public static final int reading = R.layout.reading;
    public static final int book_content = R.layout.book_content;
    public static final int magazineLibraryActivity = R.layout.magazine_library_activity;
    public static final int offline_switch = R.layout.offline_switch;
    public static final int fragmentLibraryDetail = R.layout.fragment_library_detail;
    public static final int itemBookFormat = R.layout.item_book_format;
    public static final int fragmentBookLibrary = R.layout.fragment_book_library;
    public static final int libraryHeader = R.layout.library_header;
    public static final int download_row = R.layout.download_row;
    public static final int fragment_magazine_attachments = R.layout.fragment_magazine_attachments;
    public static final int fragment_magazine_detail = R.layout.fragment_magazine_detail;
    public static final int magazine_detail_header = R.layout.magazine_detail_header;
    public static final int kindle_dialog = R.layout.kindle_dialog;
}
