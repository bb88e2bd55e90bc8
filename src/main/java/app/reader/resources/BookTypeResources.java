package app.reader.resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class BookTypeResources {
    public static final int pdf = R.string.format_pdf;
    public static final int pdfReader = R.string.format_pdf_reader;
    public static final int epub = R.string.format_epub;
    public static final int kindle = R.string.format_kindle;
}
