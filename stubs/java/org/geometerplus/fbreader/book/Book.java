/*
 * Stand-in for FBReader's Book (org.geometerplus.fbreader.book), a part of the FBReader engine that the
 * tree does not hold: an EPUB file and what its package document says: title, authors, language and
 * the reading order (spine) of its content documents.
 */
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Book {

    private final ZLPhysicalFile file;
    private final List<String> spine = new ArrayList<>();
    private final List<String> authors = new ArrayList<>();
    private String title;
    private String language;

    public Book(ZLPhysicalFile file) {
        this.file = file;
        try (ZipFile zip = new ZipFile(file.javaFile())) {
            String container = read(zip, "META-INF/container.xml");
            Matcher rootfile = Pattern.compile("full-path\\s*=\\s*\"([^\"]+)\"").matcher(container);
            if (!rootfile.find()) throw new CachedCharStorageException("No package document in " + file.getPath());
            String opfPath = rootfile.group(1);
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            String opf = read(zip, opfPath);
            title = element(opf, "dc:title");
            language = element(opf, "dc:language");
            Matcher creator = Pattern.compile("<dc:creator(?:\\s[^>]*)?>([^<]*)</dc:creator>").matcher(opf);
            while (creator.find()) {
                authors.add(creator.group(1).trim());
            }
            Map<String, String> manifest = new HashMap<>();
            Matcher item = Pattern.compile("<item\\s[^>]*>").matcher(opf);
            while (item.find()) {
                String id = attribute(item.group(), "id");
                String href = attribute(item.group(), "href");
                if (id != null && href != null) manifest.put(id, base + href);
            }
            Matcher itemref = Pattern.compile("<itemref\\s[^>]*>").matcher(opf);
            while (itemref.find()) {
                String href = manifest.get(attribute(itemref.group(), "idref"));
                if (href != null) spine.add(href);
            }
        } catch (IOException e) {
            throw new CachedCharStorageException("Cannot read " + file.getPath() + ": " + e.getMessage());
        }
    }

    private static String element(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + "(?:\\s[^>]*)?>([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    private static String attribute(String tag, String name) {
        Matcher matcher = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(tag);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The text of an entry of the EPUB file, read as UTF-8. */
    public static String read(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) throw new IOException("No " + name);
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public ZLPhysicalFile File() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    /** The names of the book's creators (dc:creator), in the order the package document lists them. */
    public List<String> getAuthors() {
        return authors;
    }

    public String getLanguage() {
        return language;
    }

    /** The paths in the EPUB file of the content documents, in reading order. */
    public List<String> spine() {
        return spine;
    }
}
