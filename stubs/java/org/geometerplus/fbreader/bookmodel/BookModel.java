/*
 * Stand-in for FBReader's BookModel (org.geometerplus.fbreader.bookmodel), a part of the FBReader
 * engine that the tree does not hold: a book's text read from its EPUB content documents in spine
 * order. Block elements (paragraphs, headings, list items, ...) become paragraphs; each document is a
 * chapter of the table of contents, titled by its first heading (or its title), and the document and
 * its element ids are labels that lead to the paragraphs they start.
 */
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

public class BookModel {

    public static class Label {
        public final int ParagraphIndex;

        Label(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }

    private static final Pattern BLOCK = Pattern.compile(
            "<(p|h[1-6]|li|div|blockquote|pre|td|dt|dd)(\\s[^>]*)?>(.*?)</\\1>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern HEADING = Pattern.compile("<h[1-6][^>]*>(.*?)</h[1-6]>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern ID = Pattern.compile("\\sid\\s*=\\s*\"([^\"]+)\"");

    public final Book Book;
    public final TOCTree TOCTree = new TOCTree(null, 0);
    private final ZLTextModel textModel = new ZLTextModel();
    private final Map<String, Label> labels = new HashMap<>();

    private BookModel(Book book) {
        Book = book;
    }

    public static BookModel createModel(Book book) {
        BookModel model = new BookModel(book);
        try (ZipFile zip = new ZipFile(book.File().javaFile())) {
            for (String path : book.spine()) {
                model.addDocument(path, org.geometerplus.fbreader.book.Book.read(zip, path));
            }
        } catch (IOException e) {
            throw new CachedCharStorageException("Cannot read " + book.File().getPath() + ": " + e.getMessage());
        }
        return model;
    }

    private void addDocument(String path, String xhtml) {
        int start = textModel.getParagraphsNumber();
        String name = path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : path;
        labels.put(name, new Label(start));
        String body = xhtml.replaceAll("(?is)<head.*?</head>", "");
        Matcher block = BLOCK.matcher(body);
        while (block.find()) {
            String inner = block.group(3);
            if (BLOCK.matcher(inner).find()) continue;
            Matcher id = ID.matcher(block.group(0));
            while (id.find()) {
                labels.put(name + "#" + id.group(1), new Label(textModel.getParagraphsNumber()));
                labels.put(id.group(1), new Label(textModel.getParagraphsNumber()));
            }
            String text = plain(inner);
            if (!text.isEmpty()) textModel.addParagraph(text);
        }
        if (textModel.getParagraphsNumber() == start) return;
        Matcher heading = HEADING.matcher(body);
        Matcher title = TITLE.matcher(xhtml);
        String chapter = heading.find() ? plain(heading.group(1)) : title.find() ? plain(title.group(1)) : name;
        TOCTree.add(chapter, start);
    }

    /** The text of XHTML: tags dropped, the common entities decoded, white space collapsed. */
    static String plain(String xhtml) {
        String text = xhtml.replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&apos;", "'");
        Matcher numeric = Pattern.compile("&#(x?)([0-9a-fA-F]+);").matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (numeric.find()) {
            int code = Integer.parseInt(numeric.group(2), numeric.group(1).isEmpty() ? 10 : 16);
            numeric.appendReplacement(decoded, Matcher.quoteReplacement(new String(Character.toChars(code))));
        }
        numeric.appendTail(decoded);
        return decoded.toString().replace("&amp;", "&").replaceAll("\\s+", " ").trim();
    }

    public ZLTextModel getTextModel() {
        return textModel;
    }

    /** The paragraph an id or a document name (with or without "#id") leads to, or null. */
    public Label getLabel(String id) {
        if (id == null) return null;
        Label label = labels.get(id);
        if (label == null && id.contains("/")) label = labels.get(id.substring(id.lastIndexOf('/') + 1));
        return label;
    }
}
