/*
 * Stand-in for the Radaee PDF SDK's PDFAESStream (com.radaee.util): a stream over an encrypted PDF
 * file. The SDK's cipher is not known here, so the stand-in reads the file as it is: a plain PDF opens,
 * an encrypted one fails to open (Document.OpenStream gives an error code).
 */
package com.radaee.util;

import com.radaee.pdf.Document;

import java.io.File;

public class PDFAESStream implements Document.PDFStream {

    private File file;

    public boolean open(String path, byte[] key) {
        file = new File(path);
        return file.canRead() && key != null;
    }

    @Override
    public File getFile() {
        return file;
    }

    public void close() {
        file = null;
    }
}
