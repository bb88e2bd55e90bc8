package cz.pridador.reader.reader.library;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;

import app.pdfview.EpubReaderView;
import app.reader.listeners.ReaderBookmarkListener;
import cz.pridador.decryptor.Wrapper;
import document.BookFile;
import app.configuration.ConfigurationProvider;

/**
 * The EPUB reader view for encrypted books: the file is decrypted with the book's credentials
 * into the cache before it is opened.
 */
public class DecryptionFbReaderEpubLibrary extends EpubReaderView {

    private byte[] credentials;

    public DecryptionFbReaderEpubLibrary(Bitmap bitmap, ReaderBookmarkListener listener, BookFile bookFile, ConfigurationProvider environment) {
        super(bitmap, listener, bookFile, environment);
    }

    public void setCredentials(byte[] credentials) {
        this.credentials = credentials;
    }

    @Override
    protected void openBook(int msg, Bundle param, File file) {
        File decrypted = new File(file.getParentFile(), file.getName() + ".decrypted.epub");
        Wrapper.decryptFile(file.getPath(), decrypted.getPath(), credentials);
        super.openBook(msg, param, decrypted);
    }
}
