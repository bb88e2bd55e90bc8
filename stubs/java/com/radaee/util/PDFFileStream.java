/*
 * Stand-in for the Radaee PDF SDK's PDFFileStream (com.radaee.util): a stream over a plain PDF file.
 */
package com.radaee.util;

import com.radaee.pdf.Document;

import java.io.File;

public class PDFFileStream implements Document.PDFStream {

    private File file;

    public boolean open(String path) {
        file = new File(path);
        return file.canRead();
    }

    @Override
    public File getFile() {
        return file;
    }

    public void close() {
        file = null;
    }
}
