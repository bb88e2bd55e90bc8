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
 * Inline Search theming configuration
 */
public abstract class InlineSearchThemeConfiguration implements Parcelable {

    /**
     * Get the text color for the search field text.
     */
    @ColorInt
    public abstract int getTextColor();

    /**
     * Get the text color for the search field its hint.
     */
    @ColorInt
    public abstract int getHintTextColor();

    /**
     * Get the text color for the navigation info text.
     */
    @ColorInt
    public abstract int getNavigationTextColor();

    /**
     * Get the tint color which will be applied to the Drawable of the prev button.
     */
    @ColorInt
    public abstract int getPrevIconColorTint();

    /**
     * Get the tint color which will be applied to the Drawable of the next button.
     */
    @ColorInt
    public abstract int getNextIconColorTint();

    /**
     * Get the tint color which will be applied to the Drawable of the back button.
     */
    @ColorInt
    public abstract int getBackIconColorTint();

    /**
     * Get the Drawable resource for the previous button.
     */
    @DrawableRes
    public abstract int getPrevIcon();

    /**
     * Get the Drawable resource for the next button.
     */
    @DrawableRes
    public abstract int getNextIcon();

    /**
     * Builder for creating instances of {@link InlineSearchThemeConfiguration}
     */
    public static class Builder {

        /**
         * Text color of the search field text.
         */
        @ColorInt
        private int textColor;

        /**
         * Text color for the search field its hint.
         */
        @ColorInt
        private int hintTextColor;

        /**
         * Text color for the navigation info text.
         */
        @ColorInt
        private int navigationTextColor;

        /**
         * Tint color of the previous button.
         */
        @ColorInt
        private int prevIconColorTint;

        /**
         * Tint color of the next button.
         */
        @ColorInt
        private int nextIconColorTint;

        /**
         * Tint color of the back button.
         */
        @ColorInt
        private int backIconColorTint;

        /**
         * Icon for the previous button.
         */
        @DrawableRes
        private int prevIcon;

        /**
         * Icon for the next button.
         */
        @DrawableRes
        private int nextIcon;

        /**
         * Every value is resolved from the context theme when the builder is created. Setters then
         * replace individual values.
         */
        public Builder(@NonNull Context context) {
            // The theme's pspdf__inlineSearchStyle attribute can point at a custom style. Without
            // it, pspdf__SearchViewInline supplies the values.
            TypedArray a = context.getTheme().obtainStyledAttributes(null,
                    R.styleable.pspdf__SearchViewInline, R.attr.pspdf__inlineSearchStyle, R.style.pspdf__SearchViewInline);

            // All six colors share the same white fallback, used only when the resolved style
            // lacks the attribute.
            textColor = a.getColor(R.styleable.pspdf__SearchViewInline_pspdf__textColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            hintTextColor = a.getColor(R.styleable.pspdf__SearchViewInline_pspdf__hintTextColor, ContextCompat.getColor(context, R.color.pspdf__color_white));
            navigationTextColor = a.getColor(R.styleable.pspdf__SearchViewInline_pspdf__navigationTextColor, ContextCompat.getColor(context, R.color.pspdf__color_white));

            prevIconColorTint = a.getColor(R.styleable.pspdf__SearchViewInline_pspdf__prevIconColorTint, ContextCompat.getColor(context, R.color.pspdf__color_white));
            nextIconColorTint = a.getColor(R.styleable.pspdf__SearchViewInline_pspdf__nextIconColorTint, ContextCompat.getColor(context, R.color.pspdf__color_white));
            backIconColorTint = a.getColor(R.styleable.pspdf__SearchViewInline_pspdf__backIconColorTint, ContextCompat.getColor(context, R.color.pspdf__color_white));

            // getResourceId returns the chevron drawable when the attribute is missing or not a
            // resource reference.
            prevIcon = a.getResourceId(R.styleable.pspdf__SearchViewInline_pspdf__prevIconDrawable, R.drawable.pspdf__ic_chevron_left_white);
            nextIcon = a.getResourceId(R.styleable.pspdf__SearchViewInline_pspdf__nextIconDrawable, R.drawable.pspdf__ic_chevron_right_white);

            // All reads happen before recycle, and the TypedArray must not be used afterwards.
            a.recycle();
        }

        /**
         * Set the text color for the search field text.
         */
        public Builder setTextColor(@ColorInt int textColor) {
            // Setters store values as given, without validation.
            this.textColor = textColor;
            return this;
        }

        /**
         * Set the text color for the search field its hint.
         */
        public Builder setHintTextColor(@ColorInt int hintTextColor) {
            this.hintTextColor = hintTextColor;
            return this;
        }

        /**
         * Set the text color for the navigation info text.
         */
        public Builder setNavigationTextColor(@ColorInt int navigationTextColor) {
            this.navigationTextColor = navigationTextColor;
            return this;
        }

        /**
         * Set the tint color which will be applied to the Drawable of the prev button.
         */
        public Builder setPrevIconColorTint(@ColorInt int prevIconColorTint) {
            this.prevIconColorTint = prevIconColorTint;
            return this;
        }

        /**
         * Set the tint color which will be applied to the Drawable of the next button.
         */
        public Builder setNextIconTint(@ColorInt int nextIconColorTint) {
            // Sets the value returned by getNextIconColorTint.
            this.nextIconColorTint = nextIconColorTint;
            return this;
        }

        /**
         * Set the tint color which will be applied to the Drawable of the back button.
         */
        public Builder setBackIconTint(@ColorInt int backIconColorTint) {
            this.backIconColorTint = backIconColorTint;
            return this;
        }

        /**
         * Set the Drawable to be used as icon for the previous button.
         */
        public Builder setPrevIcon(@DrawableRes int prevIcon) {
            this.prevIcon = prevIcon;
            return this;
        }

        /**
         * Set the Drawable to be used as icon for the next button.
         */
        public Builder setNextIcon(@DrawableRes int nextIcon) {
            this.nextIcon = nextIcon;
            return this;
        }

        /**
         * Build the configured {@link InlineSearchThemeConfiguration}
         */
        public InlineSearchThemeConfiguration build() {
            // Eight ints are passed by position. Their order must match the constructor, because a
            // swap compiles and silently exchanges values.
            return new AutoParcel_InlineSearchThemeConfiguration(textColor, hintTextColor, navigationTextColor, prevIconColorTint, nextIconColorTint, backIconColorTint, prevIcon, nextIcon);
        }
    }
}
