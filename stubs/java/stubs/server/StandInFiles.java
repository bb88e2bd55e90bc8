/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): makes the content
 * files the real content servers deliver, a small EPUB, a one-page PDF, a short WAV and plain PNG
 * images, from the titles and texts of the server's data. Nothing is downloaded.
 */
package stubs.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds each file whole in memory from the caller's texts or numbers and returns its bytes,
 * reading nothing from disk or network; an IOException from the in-memory streams is rethrown as
 * IllegalStateException. The PDF builder records each object's byte offset as it appends it, and
 * its cross-reference table and startxref are made from those offsets. It writes the text as
 * ISO-8859-1, so character counts equal byte counts. The WAV takes its pitch and the PNG its
 * colour from the seed.
 */
final class StandInFiles {

    private StandInFiles() {
    }

    /** An EPUB 2 book: the stored mimetype first, the container, the package, the NCX and one page per chapter (a paragraph per line of its text). */
    static byte[] epub(String id, String title, String author, List<String> chapters) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
                ZipEntry entry = new ZipEntry("mimetype");
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(mimetype.length);
                CRC32 crc = new CRC32();
                crc.update(mimetype);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(mimetype);
                zip.closeEntry();
                put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?>\n"
                        + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                        + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                        + "</rootfiles></container>");
                StringBuilder manifest = new StringBuilder();
                StringBuilder spine = new StringBuilder();
                StringBuilder navPoints = new StringBuilder();
                for (int i = 0; i < chapters.size(); i++) {
                    String name = "chapter" + (i + 1);
                    manifest.append("<item id=\"").append(name).append("\" href=\"").append(name)
                            .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                    spine.append("<itemref idref=\"").append(name).append("\"/>");
                    navPoints.append("<navPoint id=\"n").append(i + 1).append("\" playOrder=\"").append(i + 1)
                            .append("\"><navLabel><text>Chapter ").append(i + 1).append("</text></navLabel><content src=\"")
                            .append(name).append(".xhtml\"/></navPoint>");
                    put(zip, "OEBPS/" + name + ".xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                            + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + xml(title)
                            + "</title></head><body><h1>Chapter " + (i + 1) + "</h1><p>" + xml(chapters.get(i)).replace("\n", "</p><p>")
                            + "</p></body></html>");
                }
                put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">"
                        + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + xml(title)
                        + "</dc:title><dc:creator>" + xml(author) + "</dc:creator><dc:language>en</dc:language>"
                        + "<dc:identifier id=\"bookid\">stand-in-" + xml(id) + "</dc:identifier></metadata>"
                        + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                        + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
                put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head>"
                        + "<meta name=\"dtb:uid\" content=\"stand-in-" + xml(id) + "\"/></head><docTitle><text>"
                        + xml(title) + "</text></docTitle><navMap>" + navPoints + "</navMap></ncx>");
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PDF 1.4 file of one A5 page that shows the given lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 540 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(pdfString(line)).append(") Tj T*");
        }
        text.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A mono 16-bit 8 kHz WAV of the given length: a tone whose pitch comes from the seed. */
    static byte[] wav(int seconds, int seed) {
        int rate = 8000;
        int samples = rate * Math.max(1, seconds);
        double frequency = 220 + (Math.abs(seed) % 12) * 40;
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII)).put("fmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII))
                .putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            buffer.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return buffer.array();
    }

    /** A 64x64 PNG of one colour taken from the seed: the cover, icon and logo placeholder. */
    static byte[] png(int seed) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (int) ((seed * 2654435761L) & 0x7F7F7F) | 0x404040;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String xml(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Helvetica's built-in encoding covers Latin-1; other characters become '?'. */
    private static String pdfString(String value) {
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                out.append('\\').append(c);
            } else {
                out.append(c < 256 ? c : '?');
            }
        }
        return out.toString();
    }
}
