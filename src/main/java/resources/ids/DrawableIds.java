/*
 * Holds drawable resource ids for navigation icons, placeholders, download states and file-format
 * icons, each equal to its R.drawable entry.
 */
package resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DrawableIds {
    public static final int libraryIcon = R.drawable.library_icon;
    public static final int magazinesIcon = R.drawable.magazines_icon;
    public static final int menuIcon = R.drawable.menu_icon;
    public static final int coverPlaceholder = R.drawable.cover_placeholder;
    public static final int productDetailBackground = R.drawable.product_detail_background;
    /**
     * icDownload and icDownloaded hold the not-yet-downloaded and downloaded states.
     */
    public static final int icDownload = R.drawable.ic_download;
    public static final int icDownloaded = R.drawable.ic_downloaded;
    /**
     * PDF, EPUB and Kindle each have a DRM and a plain icon.
     */
    public static final int icPdfDrm = R.drawable.ic_pdf_drm;
    public static final int icPdf = R.drawable.ic_pdf;
    public static final int icEpubDrm = R.drawable.ic_epub_drm;
    public static final int icEpub = R.drawable.ic_epub;
    public static final int icKindleDrm = R.drawable.ic_kindle_drm;
    public static final int icKindle = R.drawable.ic_kindle;
    public static final int emptyLibrary = R.drawable.empty_library;
    /**
     * ic_downloaded and ic_download are equal to icDownloaded and icDownload, as they copy the
     * same R.drawable entries.
     */
    public static final int ic_downloaded = R.drawable.ic_downloaded;
    public static final int ic_download = R.drawable.ic_download;
    public static final int ic_magazine_placeholder = R.drawable.ic_magazine_placeholder;
    public static final int ic_more = R.drawable.ic_more;
}
