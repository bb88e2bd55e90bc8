package document;

import reader.ReadingTheme;

/**
 * Plain holder of reader display options. The constructor takes twoColumns first, which differs
 * from the field order, so positional callers must follow the parameter list.
 */
public class ReaderSettings {
    public int fontSize;
    public int lineSpacing;
    public int alignment;
    public int pageAnimation;
    public String fontName;
    public ReadingTheme colorScheme;
    public boolean notchPadding;
    public boolean twoColumns;

    public ReaderSettings(boolean twoColumns, int fontSize, int lineSpacing, int alignment, int pageAnimation, String fontName, ReadingTheme colorScheme, boolean notchPadding) {
        this.twoColumns = twoColumns;
        this.fontSize = fontSize;
        this.lineSpacing = lineSpacing;
        this.alignment = alignment;
        this.pageAnimation = pageAnimation;
        this.fontName = fontName;
        this.colorScheme = colorScheme;
        this.notchPadding = notchPadding;
    }
}
