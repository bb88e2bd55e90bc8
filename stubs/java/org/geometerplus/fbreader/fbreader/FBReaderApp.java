/*
 * Stand-in for FBReader's FBReaderApp (org.geometerplus.fbreader.fbreader), a part of the FBReader
 * engine that the tree does not hold: the reader's options and its book view. Options are kept in
 * memory; clearTextCaches makes the view lay the text out again with them.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.options.ZLOption;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLView;

public class FBReaderApp {

    /** The text style every paragraph uses. */
    public static class BaseStyle {
        public final ZLOption<Boolean> UseCSSFontSizeOption = new ZLOption<>(true);
        public final ZLOption<Boolean> UseCSSFontFamilyOption = new ZLOption<>(true);
        public final ZLOption<Boolean> AutoHyphenationOption = new ZLOption<>(true);
        public final ZLOption<String> FontFamilyOption = new ZLOption<>("serif");
        public final ZLOption<Integer> FontSizeOption = new ZLOption<>(32);
        /** Line height in tenths of the font size. */
        public final ZLOption<Integer> LineSpaceOption = new ZLOption<>(12);
        public final ZLOption<Integer> AlignmentOption = new ZLOption<>(0);
    }

    public static class TextStyleCollection {
        private final BaseStyle baseStyle = new BaseStyle();

        public BaseStyle getBaseStyle() {
            return baseStyle;
        }
    }

    public static class ColorProfile {
        public final ZLOption<ZLColor> SelectionBackgroundOption = new ZLOption<>(new ZLColor(0x82, 0x82, 0x82));
        public final ZLOption<ZLColor> SelectionForegroundOption = new ZLOption<>(new ZLColor(0, 0, 0));
        public final ZLOption<ZLColor> HighlightingOption = new ZLOption<>(new ZLColor(0xFF, 0xDD, 0x00));
    }

    public static class Options {
        public final ZLOption<Boolean> TwoColumnView = new ZLOption<>(false);
        /** "defaultLight" or "defaultDark". */
        public final ZLOption<String> ColorProfileName = new ZLOption<>("defaultLight");
        private final TextStyleCollection textStyles = new TextStyleCollection();
        private final ColorProfile colorProfile = new ColorProfile();

        public TextStyleCollection getTextStyleCollection() {
            return textStyles;
        }

        public ColorProfile getColorProfile() {
            return colorProfile;
        }
    }

    public static class PageTurning {
        public final ZLOption<ZLView.Animation> Animation_2 = new ZLOption<>(ZLView.Animation.slide);
    }

    private static FBReaderApp instance;

    public final Options ViewOptions = new Options();
    public final PageTurning PageTurningOptions = new PageTurning();
    public final FBView BookTextView;

    public FBReaderApp(Object systemInfo) {
        BookTextView = new FBView(this);
        instance = this;
    }

    /** The reader last made, whose view the widget shows. */
    public static FBReaderApp Instance() {
        return instance;
    }

    public void clearTextCaches() {
        BookTextView.clearCaches();
    }
}
