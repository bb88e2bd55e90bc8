package com.pspdfkit.configuration.theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Document Outline theming configuration
 */
public abstract class OutlineThemeConfiguration implements Parcelable {

    /**
     * Returns background color
     *
     * @return Background color
     */
    @ColorInt
    public abstract int getBackgroundColor();

    /**
     * Drawable resource id. It is 0 when the style sets no selector.
     */
    @DrawableRes
    public abstract int getListSelector();

    @ColorInt
    public abstract int getDefaultTextColor();

    /**
     * Returns tint color of this bookmark bar.
     *
     * @return Tint color
     */
    @ColorInt
    public abstract int getBookmarksBarIconColor();

    /**
     * Returns background color of this bookmark bar.
     *
     * @return Background color
     */
    @ColorInt
    public abstract int getBookmarksBarBackgroundColor();

    /**
     * Returns icon of the add bookmark button.
     *
     * @return Icon of the add bookmark button
     */
    @DrawableRes
    public abstract int getBookmarksAddIcon();

    /**
     * Returns icon of the edit bookmarks button.
     *
     * @return Icon of the edit bookmarks button
     */
    @DrawableRes
    public abstract int getBookmarksEditIcon();

    /**
     * Returns icon of the done bookmark button.
     *
     * @return Icon of the done bookmark button
     */
    @DrawableRes
    public abstract int getBookmarksDoneIcon();

    /**
     * Get the indicator tint color of the group view.
     */
    @ColorInt
    public abstract int getGroupIndicatorIconColor();

    /**
     * Builder for creating instances of {@link OutlineThemeConfiguration}
     */
    public static class Builder {
        /**
         * The defaults come from the context theme in the constructor. Setters override single
         * fields.
         */
        @ColorInt private int backgroundColor;

        @DrawableRes private int listSelector;
        @ColorInt private int defaultTextColor;

        @ColorInt private int bookmarksBarBackgroundColor;
        @ColorInt private int bookmarksBarIconColor;

        @DrawableRes private int bookmarksAddIcon;
        @DrawableRes private int bookmarksEditIcon;
        @DrawableRes private int bookmarksDoneIcon;

        @ColorInt private int groupIndicatorIconColor;

        public Builder(@NonNull Context context) {
            // The theme's pspdf__outlineViewStyle attribute can point at a custom style. Without
            // it, pspdf__OutlineView supplies the values.
            TypedArray a = context.getTheme().obtainStyledAttributes(null,
                    R.styleable.pspdf__OutlineView, R.attr.pspdf__outlineViewStyle, R.style.pspdf__OutlineView);

            backgroundColor = a.getColor(R.styleable.pspdf__OutlineView_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            // 0 means no selector drawable.
            listSelector = a.getResourceId(R.styleable.pspdf__OutlineView_pspdf__listItemSelector, 0);
            defaultTextColor = a.getColor(R.styleable.pspdf__OutlineView_pspdf__defaultTextColor, ContextCompat.getColor(context, R.color.pspdf__color_black));

            bookmarksBarBackgroundColor = a.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksBarBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            bookmarksBarIconColor = a.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksBarIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));

            // Each icon falls back to 0, meaning no drawable, when the style does not set it.
            bookmarksAddIcon = a.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksAddIcon, 0);
            bookmarksEditIcon = a.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksEditIcon, 0);
            bookmarksDoneIcon = a.getResourceId(R.styleable.pspdf__OutlineView_pspdf__bookmarksDoneIcon, 0);

            // Read from the bookmarksGroupIndicatorIconColor attribute.
            groupIndicatorIconColor = a.getColor(R.styleable.pspdf__OutlineView_pspdf__bookmarksGroupIndicatorIconColor, ContextCompat.getColor(context, R.color.pspdf__color_black));

            // All reads happen before recycle.
            a.recycle();
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public OutlineThemeConfiguration build() {
            // bookmarksBarIconColor comes before bookmarksBarBackgroundColor here, the reverse of
            // the field order. Argument order must match the constructor, because mixed-up ints
            // compile.
            return new AutoParcel_OutlineThemeConfiguration(backgroundColor, listSelector, defaultTextColor, bookmarksBarIconColor, bookmarksBarBackgroundColor, bookmarksAddIcon, bookmarksEditIcon, bookmarksDoneIcon, groupIndicatorIconColor);
        }

        /**
         * Sets the resource id to a drawable to use as the selector for each list item.
         */
        public Builder setListSelector(@DrawableRes int listSelector) {
            this.listSelector = listSelector;
            return this;
        }

        /**
         * Sets the default text color.
         */
        public Builder setDefaultTextColor(@ColorInt int defaultTextColor) {
            this.defaultTextColor = defaultTextColor;
            return this;
        }

        /**
         * This and the following setters return void, so they cannot be chained. Call them on
         * their own before build().
         */
        public void setBookmarksBarBackgroundColor(@ColorInt int bookmarksBarBackgroundColor) {
            this.bookmarksBarBackgroundColor = bookmarksBarBackgroundColor;
        }

        public void setBookmarksBarIconColor(@ColorInt int bookmarksBarIconColor) {
            this.bookmarksBarIconColor = bookmarksBarIconColor;
        }

        public void setBookmarksAddIcon(@DrawableRes int bookmarksAddIcon) {
            this.bookmarksAddIcon = bookmarksAddIcon;
        }

        public void setBookmarksEditIcon(@DrawableRes int bookmarksEditIcon) {
            this.bookmarksEditIcon = bookmarksEditIcon;
        }

        public void setBookmarksDoneIcon(@DrawableRes int bookmarksDoneIcon) {
            this.bookmarksDoneIcon = bookmarksDoneIcon;
        }

        /**
         * Set the indicator tint color of the group view.
         */
        public void setGroupIndicatorIconColor(@ColorInt int groupIndicatorIconColor) {
            this.groupIndicatorIconColor = groupIndicatorIconColor;
        }
    }

}
