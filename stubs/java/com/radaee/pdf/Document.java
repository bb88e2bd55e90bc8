/*
 * Stand-in for the Radaee PDF SDK's Document (com.radaee.pdf), which no registry serves. It opens the
 * file a stream names with Android's PdfRenderer, which draws the pages; metadata is read from the
 * file's Info dictionary when it is stored uncompressed. Where PdfRenderer can't open the file (a
 * platform without its native PDF library), the pages and their sizes are read from the file's
 * uncompressed page objects and drawn blank. The stand-in has no outline reader, so GetOutlines gives
 * null. Annotations added to pages live as long as the document is open.
 */
package com.radaee.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {

    /** What OpenStream reads: a stream names the file that holds the document. */
    public interface PDFStream {
        File getFile();
    }

    /** An outline entry: a title and the index of the page it leads to. */
    public static class Outline {
        private final String title;
        private final int dest;
        private Outline child;
        private Outline next;

        public Outline(String title, int dest) {
            this.title = title;
            this.dest = dest;
        }

        public String GetTitle() {
            return title;
        }

        public int GetDest() {
            return dest;
        }

        public Outline GetChild() {
            return child;
        }

        public Outline GetNext() {
            return next;
        }
    }

    private File file;
    private ParcelFileDescriptor descriptor;
    PdfRenderer renderer;
    /** Width and height of each page, read from the file where PdfRenderer can't open it. */
    float[][] pageSizes;
    private String cachePath;
    final Map<Integer, List<Page.Annotation>> annotations = new HashMap<>();

    /** Returns 0 when the document opened, -10 when the file can't be read as a PDF. */
    public int OpenStream(PDFStream stream, String password) {
        Close();
        try {
            file = stream.getFile();
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            return 0;
        } catch (IOException | RuntimeException | LinkageError e) {
            Close();
            pageSizes = readPageSizes(file);
            if (pageSizes == null || pageSizes.length == 0) {
                pageSizes = null;
                return -10;
            }
            return 0;
        }
    }

    /** The MediaBox size of each page object of a PDF file, in file order; null when it is no PDF. */
    private static float[][] readPageSizes(File file) {
        if (file == null) return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) return null;
            List<float[]> sizes = new ArrayList<>();
            Matcher object = Pattern.compile("\\bobj\\b(.*?)\\bendobj\\b", Pattern.DOTALL).matcher(text);
            Pattern box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
            while (object.find()) {
                if (!Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(object.group(1)).find()) continue;
                Matcher m = box.matcher(object.group(1));
                sizes.add(m.find() ? new float[]{Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                        Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2))} : new float[]{612, 792});
            }
            return sizes.toArray(new float[0][]);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean SetCache(String path) {
        cachePath = path;
        return true;
    }

    public int GetPageCount() {
        return renderer != null ? renderer.getPageCount() : pageSizes != null ? pageSizes.length : 0;
    }

    public Page GetPage(int pageno) {
        if (pageno < 0 || pageno >= GetPageCount()) return null;
        return new Page(this, pageno);
    }

    public float GetPageWidth(int pageno) {
        Page page = GetPage(pageno);
        return page == null ? 0 : page.size()[0];
    }

    public float GetPageHeight(int pageno) {
        Page page = GetPage(pageno);
        return page == null ? 0 : page.size()[1];
    }

    /** Reads a text entry such as "Title" or "Author" from the file's Info dictionary. */
    public String GetMeta(String tag) {
        if (file == null) return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher matcher = Pattern.compile("/" + Pattern.quote(tag) + "\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(text);
            return matcher.find() ? matcher.group(1).replaceAll("\\\\(.)", "$1") : "";
        } catch (IOException e) {
            return null;
        }
    }

    public Outline GetOutlines() {
        return null;
    }

    List<Page.Annotation> annotationsOf(int pageno) {
        List<Page.Annotation> list = annotations.get(pageno);
        if (list == null) {
            list = new ArrayList<>();
            annotations.put(pageno, list);
        }
        return list;
    }

    public void Close() {
        if (renderer != null) renderer.close();
        renderer = null;
        pageSizes = null;
        try {
            if (descriptor != null) descriptor.close();
        } catch (IOException ignored) {
        }
        descriptor = null;
        annotations.clear();
    }
}
