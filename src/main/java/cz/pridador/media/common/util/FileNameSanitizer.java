package cz.pridador.media.common.util;

/**
 * Makes names of downloaded files and folders safe for the file system.
 */
public final class FileNameSanitizer {

    private FileNameSanitizer() {
    }

    /**
     * Replaces each character that a file system may reject (path separators, control characters and
     * the ones Windows forbids) with an underscore and trims the surrounding white space.
     */
    public static String sanitize(String name) {
        StringBuilder out = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            out.append(c < ' ' || "/\\:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
        }
        return out.toString().trim();
    }

    /**
     * The name followed by the separator.
     */
    public static String appendSeparator(String name, String separator) {
        return name + separator;
    }
}
