package document;

import reader.ReadingTheme;

/**
 * Plain holder of reader display options. The constructor takes nightMode first, which differs
 * from the field order, so positional callers must follow the parameter list.
 */
public class ReaderSettings {
    public int fontSize;
    public int marginSize;
    public int lineSpacing;
    public int columns;
    public String fontName;
    public ReadingTheme colorScheme;
    public boolean keepScreenOn;
    public boolean nightMode;

    public ReaderSettings(boolean nightMode, int fontSize, int marginSize, int lineSpacing, int columns, String fontName, ReadingTheme colorScheme, boolean keepScreenOn) {
        this.nightMode = nightMode;
        this.fontSize = fontSize;
        this.marginSize = marginSize;
        this.lineSpacing = lineSpacing;
        this.columns = columns;
        this.fontName = fontName;
        this.colorScheme = colorScheme;
        this.keepScreenOn = keepScreenOn;
    }
}
