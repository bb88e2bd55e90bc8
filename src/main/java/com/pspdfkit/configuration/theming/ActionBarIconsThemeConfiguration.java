package com.pspdfkit.configuration.theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Contains theme configuration for the toolbar icons.
 * <p>
 * Use this theme to define the default icons and colors of the toolbar icons.
 * To customize one of these properties in code, use methods in {@link Builder}.
 */
public abstract class ActionBarIconsThemeConfiguration implements Parcelable {

    /**
     * Color of all toolbar icons.
     */
    public abstract int getIconsColor();

    /**
     * Color of all toolbar icons when in activated state.
     */
    public abstract int getIconsColorActivated();

    /**
     * The image resource to be used in the outline icon.
     */
    public abstract int getOutlineIcon();

    /**
     * The image resource to be used in the outline icon when in activated state.
     */
    public abstract int getOutlineIconActivated();

    /**
     * The image resource to be used in the search icon.
     */
    public abstract int getSearchIcon();

    /**
     * The image resource to be used in the search icon when in activated state.
     */
    public abstract int getSearchIconActivated();

    /**
     * The image resource to be used in the thumbnail grid icon.
     */
    public abstract int getThumbnailGridIcon();

    /**
     * The image resource to be used in the thumbnail grid icon when in activated state.
     */
    public abstract int getThumbnailGridIconActivated();

    /**
     * The image resource to be used in the edit annotations icon.
     */
    public abstract int getEditAnnotationsIcon();

    /**
     * The image resource to be used in the edit annotations icon when in activated state.
     */
    public abstract int getEditAnnotationsIconActivated();

    /**
     * The image resource to be used in the share icon.
     */
    public abstract int getShareIcon();

    /**
     * The image resource to be used in the print icon.
     */
    public abstract int getPrintIcon();

    /**
     * Seeded from the current theme. Setters override single values, and build() takes a snapshot
     * of them.
     */
    public static class Builder {

        private int iconsColor;
        private int iconsColorActivated;
        private int outlineIcon;
        private int searchIcon;
        private int thumbnailGridIcon;
        private int editAnnotationsIcon;
        private int shareIcon;
        private int printIcon;
        private int outlineIconActivated;
        private int searchIconActivated;
        private int thumbnailGridIconActivated;
        private int editAnnotationsIconActivated;

        /**
         * Values resolve from the theme attribute pspdf__actionBarIconsStyle first, then from the
         * pspdf__ActionBarIcons style, then from the per-attribute fallback passed below. Passing
         * null for the attribute set means only theme and style values apply.
         */
        public Builder(final Context context) {
            TypedArray a = context.getTheme()
                                  .obtainStyledAttributes(null,
                                                          R.styleable.pspdf__ActionBarIcons,
                                                          R.attr.pspdf__actionBarIconsStyle,
                                                          R.style.pspdf__ActionBarIcons);
            // Both icon colors fall back to pspdf__color_white when neither the theme nor the
            // style sets them.
            iconsColor = a.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColor,
                                    ContextCompat.getColor(context, R.color.pspdf__color_white));

            outlineIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIcon,
                                          R.drawable.pspdf__ic_outline);
            searchIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIcon,
                                         R.drawable.pspdf__ic_search);
            thumbnailGridIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIcon,
                                                R.drawable.pspdf__ic_thumbnails);
            editAnnotationsIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIcon,
                                                  R.drawable.pspdf__ic_edit_annotations);

            shareIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__shareIcon,
                                        R.drawable.pspdf__ic_share);
            printIcon = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__printIcon,
                                        R.drawable.pspdf__ic_print);

            // The activated fallbacks reuse the normal drawables, except the grid icon, which
            // falls back to pspdf__ic_thumbnails_active.
            iconsColorActivated = a.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColorActivated,
                                             ContextCompat.getColor(context, R.color.pspdf__color_white));
            outlineIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__outlineIconActivated,
                                                   R.drawable.pspdf__ic_outline);
            searchIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__searchIconActivated,
                                                  R.drawable.pspdf__ic_search);
            thumbnailGridIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__gridIconActivated,
                                                         R.drawable.pspdf__ic_thumbnails_active);
            editAnnotationsIconActivated = a.getResourceId(R.styleable.pspdf__ActionBarIcons_pspdf__editAnnotationsIconActivated,
                                                           R.drawable.pspdf__ic_edit_annotations);
            // Returns the TypedArray to its pool. Every value must be read before this call,
            // because the array must not be used afterwards.
            a.recycle();
        }

        /**
         * All arguments are positional ints, so a swapped pair compiles and silently mixes colors
         * with icons. The order must follow the constructor. Each call creates a new object, and
         * later setter calls do not change it.
         */
        public ActionBarIconsThemeConfiguration build() {
            return new AutoParcel_ActionBarIconsThemeConfiguration(iconsColor,
                                                                   iconsColorActivated,
                                                                   outlineIcon,
                                                                   searchIcon,
                                                                   thumbnailGridIcon,
                                                                   editAnnotationsIcon,
                                                                   shareIcon,
                                                                   printIcon,
                                                                   outlineIconActivated,
                                                                   searchIconActivated,
                                                                   thumbnailGridIconActivated,
                                                                   editAnnotationsIconActivated);
        }

        /**
         * The image resource to be used in the edit annotations icon. It takes a drawable resource
         * id and is not validated. Like every setter here, it returns this so calls can be
         * chained.
         */
        public Builder setEditAnnotationsIcon(int editAnnotationsIcon) {
            this.editAnnotationsIcon = editAnnotationsIcon;
            return this;
        }

        /**
         * The image resource to be used in the edit annotations icon when in an activated state.
         */
        public Builder setEditAnnotationsIconActivated(int editAnnotationsIconActivated) {
            this.editAnnotationsIconActivated = editAnnotationsIconActivated;
            return this;
        }

        /**
         * The color to be used for all toolbar icons.
         */
        public Builder setIconsColor(int iconsColor) {
            // Expects a resolved color int, as getColor yields in the constructor, not a color
            // resource id.
            this.iconsColor = iconsColor;
            return this;
        }

        /**
         * The color to be used for all toolbar icons when in an activated state.
         */
        public Builder setIconsColorActivated(int iconsColorActivated) {
            // Expects a resolved color int, not a color resource id.
            this.iconsColorActivated = iconsColorActivated;
            return this;
        }

        /**
         * The image resource to be used in the outline icon.
         */
        public Builder setOutlineIcon(int outlineIcon) {
            // Expects a drawable resource id, like the getResourceId values read from the theme.
            // No value is checked.
            this.outlineIcon = outlineIcon;
            return this;
        }

        /**
         * The image resource to be used in the outline icon when in an activated state.
         */
        public Builder setOutlineIconActivated(int outlineIconActivated) {
            this.outlineIconActivated = outlineIconActivated;
            return this;
        }

        /**
         * The image resource to be used in the print icon.
         */
        public Builder setPrintIcon(int outlinePrint) {
            this.printIcon = outlinePrint;
            return this;
        }

        /**
         * The image resource to be used in the search icon.
         */
        public Builder setSearchIcon(int searchIcon) {
            this.searchIcon = searchIcon;
            return this;
        }

        /**
         * The image resource to be used in the search icon when in an activated state.
         */
        public Builder setSearchIconActivated(int searchIconActivated) {
            this.searchIconActivated = searchIconActivated;
            return this;
        }

        /**
         * The image resource to be used in the share icon.
         */
        public Builder setShareIcon(int outlineShare) {
            this.shareIcon = outlineShare;
            return this;
        }

        /**
         * The image resource to be used in the thumbnail grid icon.
         */
        public Builder setThumbnailGridIcon(int thumbnailGridIcon) {
            this.thumbnailGridIcon = thumbnailGridIcon;
            return this;
        }

        /**
         * The image resource to be used in the thumbnail grid icon when in an activated state.
         */
        public Builder setThumbnailGridIconActivated(int thumbnailGridIconActivated) {
            this.thumbnailGridIconActivated = thumbnailGridIconActivated;
            return this;
        }
    }

}
