/*
 * Stand-in for FBReader's ZLTextHyphenator (org.geometerplus.zlibrary.text.hyphenation). The stand-in
 * has no hyphenation patterns: it records the language asked for and breaks lines between words only.
 */
package org.geometerplus.zlibrary.text.hyphenation;

public class ZLTextHyphenator {

    private static final ZLTextHyphenator instance = new ZLTextHyphenator();
    private String language;

    public static ZLTextHyphenator Instance() {
        return instance;
    }

    public void load(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
