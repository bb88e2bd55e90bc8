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
 * Parcelable theme values for the modular search UI. Instances come from Builder.build().
 */
public abstract class ModularSearchThemeConfiguration implements Parcelable {

    @ColorInt
    public abstract int getBackgroundColor();

    /**
     * Text color in the search input field
     */
    @ColorInt
    public abstract int getInputFieldTextColor();

    /**
     * Text color of the hint in the search input field
     */
    @ColorInt
    public abstract int getInputFieldHintColor();

    @ColorInt
    public abstract int getInputFieldBackgroundColor();

    @ColorInt
    public abstract int getSeparatorColor();

    /**
     * Drawable resource id. It is 0 when neither the theme nor the builder provides a selector, so
     * callers must treat 0 as no selector.
     */
    @DrawableRes
    public abstract int getListSelector();

    @ColorInt
    public abstract int getListItemBackgroundColor();

    /**
     * Text color of the search result title in the item in the results list
     */
    @ColorInt
    public abstract int getListItemTitleColor();

    /**
     * Text color of the search result subtitle (the rest of the text around the searched result) in the item in the results list
     */
    @ColorInt
    public abstract int getListItemSubtitleColor();

    /**
     * Background behind the search term in a result subtitle. By default it comes from the same
     * highlight color the document theme uses.
     */
    @ColorInt
    public abstract int getHighlightBackgroundColor();

    @ColorInt
    public abstract int getHighlightTextColor();

    @ColorInt
    public abstract int getHighlightBorderColor();

    /**
     * Builder for creating instances of {@link ModularSearchThemeConfiguration}
     */
    public static class Builder {

        /**
         * Color of the background, where all of the search related UI is placed
         */
        @ColorInt
        private int backgroundColor;

        /**
         * Text color of the search text in the search input field
         */
        @ColorInt
        private int inputFieldTextColor;

        /**
         * Color of the hint text in the search input field
         */
        @ColorInt
        private int inputFieldHintColor;

        /**
         * Color of the search input field
         */
        @ColorInt
        private int inputFieldBackgroundColor;

        /**
         * Color of the separator which separates the search input field and the searchresults list
         */
        @ColorInt
        private int separatorColor;

        /**
         * Selector for the list item
         */
        @DrawableRes
        private int listSelector;

        /**
         * Background color of the list item
         */
        @ColorInt
        private int listItemBackgroundColor;

        /**
         * Text color of the search result title in the item in the results list
         */
        @ColorInt
        private int listItemTitleColor;

        /**
         * Text color of the search result subtitle (the rest of the text around the searched result) in the item in the results list
         */
        @ColorInt
        private int listItemSubtitleColor;

        /**
         * Color of the highlight of the search text in a list item subtitle
         */
        @ColorInt
        private int highlightBackgroundColor;

        /**
         * Text color of the highlight on the search term in a list item subtitle
         */
        @ColorInt
        private int highlightTextColor;

        /**
         * Border color of the highlight on the search term in a list item subtitle
         */
        @ColorInt
        private int highlightBorderColor;

        /**
         * Every field is read from the context theme here. Setters replace single values before
         * build().
         */
        public Builder(@NonNull Context context) {
            // The theme's pspdf__modularSearchStyle attribute can point at a custom style. Without
            // it, pspdf__SearchViewModular supplies the values.
            TypedArray a = context.getTheme().obtainStyledAttributes(null,
                    R.styleable.pspdf__SearchViewModular, R.attr.pspdf__modularSearchStyle, R.style.pspdf__SearchViewModular);

            backgroundColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_white));

            inputFieldTextColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__inputFieldTextColor, ContextCompat.getColor(context, R.color.pspdf__color_gray_dark));
            inputFieldHintColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__inputFieldHintColor, ContextCompat.getColor(context, R.color.pspdf__color_gray));
            // The transparent fallback means the input field draws no fill of its own unless the
            // style sets one.
            inputFieldBackgroundColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__inputFieldBackgroundColor, ContextCompat.getColor(context, android.R.color.transparent));

            separatorColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__separatorColor, ContextCompat.getColor(context, R.color.pspdf__color_gray_light));

            // 0 is never a valid resource id, so it marks "no selector" rather than a drawable.
            listSelector = a.getResourceId(R.styleable.pspdf__SearchViewModular_pspdf__listItemSelector, 0);
            // Transparent by default, like the input field background.
            listItemBackgroundColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__listItemBackgroundColor, ContextCompat.getColor(context, android.R.color.transparent));
            listItemTitleColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__listItemTitleColor, ContextCompat.getColor(context, R.color.pspdf__color_gray));
            listItemSubtitleColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__listItemSubtitleColor, ContextCompat.getColor(context, R.color.pspdf__color_gray_dark));

            // The highlight colors style only the search term inside a list item subtitle.
            highlightBackgroundColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__highlightBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_highlight));
            highlightTextColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__highlightTextColor, ContextCompat.getColor(context, R.color.pspdf__color_black));
            highlightBorderColor = a.getColor(R.styleable.pspdf__SearchViewModular_pspdf__highlightBorderColor, ContextCompat.getColor(context, R.color.pspdf__color_black));

            // All reads are done before recycle.
            a.recycle();
        }

        /**
         * Set the color of the background, where all of the search related UI is placed
         */
        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Set the text color of the search text in the search input field
         */
        public Builder setInputFieldTextColor(@ColorInt int inputFieldTextColor) {
            this.inputFieldTextColor = inputFieldTextColor;
            return this;
        }

        /**
         * Set the color of the hint text in the search input field
         */
        public Builder setInputFieldHintColor(@ColorInt int inputFieldHintColor) {
            this.inputFieldHintColor = inputFieldHintColor;
            return this;
        }

        /**
         * Set the color of the search input field
         */
        public Builder setInputFieldBackgroundColor(@ColorInt int inputFieldBackgroundColor) {
            this.inputFieldBackgroundColor = inputFieldBackgroundColor;
            return this;
        }

        /**
         * Set the color of the separator which separates the search input field and the searchresults list
         */
        public Builder setSeparatorColor(@ColorInt int separatorColor) {
            this.separatorColor = separatorColor;
            return this;
        }

        /**
         * Set the selector for the list item
         */
        public Builder setListSelector(@DrawableRes int listSelector) {
            this.listSelector = listSelector;
            return this;
        }

        /**
         * Set the background color of the list item
         */
        public Builder setListItemBackgroundColor(@ColorInt int listItemBackgroundColor) {
            this.listItemBackgroundColor = listItemBackgroundColor;
            return this;
        }

        /**
         * Set the text color of the search result title in the item in the results list
         */
        public Builder setListItemTitleColor(@ColorInt int listItemTitleColor) {
            this.listItemTitleColor = listItemTitleColor;
            return this;
        }

        /**
         * Set the text color of the search result subtitle (the rest of the text around the searched result)
         * in the item in the results list
         */
        public Builder setListItemSubtitleColor(@ColorInt int listItemSubtitleColor) {
            this.listItemSubtitleColor = listItemSubtitleColor;
            return this;
        }

        /**
         * Set the color of the highlight of the search term in a list item subtitle
         */
        public Builder setHighlightBackgroundColor(@ColorInt int highlightBackgroundColor) {
            this.highlightBackgroundColor = highlightBackgroundColor;
            return this;
        }

        /**
         * Set the text color of the highlight on the search term in a list item subtitle
         */
        public Builder setHighlightTextColor(@ColorInt int highlightTextColor) {
            this.highlightTextColor = highlightTextColor;
            return this;
        }

        /**
         * Set the border color of the highlight on the search term in a list item subtitle
         */
        public Builder setHighlightBorderColor(@ColorInt int highlightBorderColor) {
            this.highlightBorderColor = highlightBorderColor;
            return this;
        }

        /**
         * Build the configured {@link ModularSearchThemeConfiguration}
         */
        public ModularSearchThemeConfiguration build() {
            // listSelector is passed after listItemSubtitleColor, not in field declaration order.
            // The order must follow the constructor's parameters. Every argument is an int, so a
            // wrong position compiles and silently swaps values.
            return new AutoParcel_ModularSearchThemeConfiguration(backgroundColor, inputFieldTextColor, inputFieldHintColor, inputFieldBackgroundColor, separatorColor, listItemBackgroundColor, listItemTitleColor, listItemSubtitleColor, listSelector, highlightBackgroundColor, highlightTextColor, highlightBorderColor);
        }
    }
}
