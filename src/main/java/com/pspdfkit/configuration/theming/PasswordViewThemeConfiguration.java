/*
 * Describes how a password entry view is themed: text, hint, error and floating-hint colors, an
 * icon resource and whether the icon is tinted. Builder fills these from the context's theme when
 * it is constructed, then optional setters override single values before build packs them into an
 * AutoParcel_PasswordViewThemeConfiguration. Setters return the builder so calls can be chained,
 * and build leaves the builder unchanged, so it can be called again and takes the values held at
 * that moment.
 */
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
 * PasswordView theming configuration
 */
abstract public class PasswordViewThemeConfiguration implements Parcelable {

    /**
     * Get the text color.
     */
    @ColorInt
    public abstract int getColor();

    /**
     * Get the hint text color.
     */
    @ColorInt
    public abstract int getHintColor();

    /**
     * Get the error color.
     */
    @ColorInt
    public abstract int getErrorColor();

    /**
     * Get the color of the floating hint.
     */
    @ColorInt
    public abstract int getFloatingHintColor();

    /**
     * Get the resource icon id.
     */
    @DrawableRes
    public abstract int getIconResourceId();

    /**
     * Get information whether the icon tinting is enabled.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public abstract boolean isIconTintingEnabled();

    public static class Builder {
        @ColorInt private int color;
        @ColorInt private int hintColor;
        @ColorInt private int errorColor;
        @ColorInt private int floatingHintColor;
        /**
         * Holds -1 when neither the theme nor the default style sets an icon.
         */
        @DrawableRes private int iconResourceId;
        private boolean iconTintingEnabled;

        public Builder(@NonNull Context context) {
            // Attributes resolve from the style named by the theme's pspdf__passwordViewStyle
            // attribute when the theme sets it, otherwise from the pspdf__PasswordView style; the
            // AttributeSet is null, so no layout attributes take part.
            TypedArray a = context.getTheme().obtainStyledAttributes(null,
                    R.styleable.pspdf__PasswordView, R.attr.pspdf__passwordViewStyle, R.style.pspdf__PasswordView);

            // Each color read falls back to a library color resource when the attribute is absent
            // from both the theme and the default style.
            color = a.getColor(R.styleable.pspdf__PasswordView_pspdf__color, ContextCompat.getColor(context, R.color.pspdf__color_dark));
            hintColor = a.getColor(R.styleable.pspdf__PasswordView_pspdf__hintColor, ContextCompat.getColor(context, R.color.pspdf__color_gray));
            errorColor = a.getColor(R.styleable.pspdf__PasswordView_pspdf__errorColor, ContextCompat.getColor(context, R.color.pspdf__color_error));
            floatingHintColor = a.getColor(R.styleable.pspdf__PasswordView_pspdf__floatingHintColor, ContextCompat.getColor(context, R.color.pspdf__color));
            iconResourceId = a.getResourceId(R.styleable.pspdf__PasswordView_pspdf__icon, -1);
            // Tinting is on unless the theme or the default style sets this attribute to false.
            iconTintingEnabled = a.getBoolean(R.styleable.pspdf__PasswordView_pspdf__iconTintingEnabled, true);

            // The TypedArray must be released after the last read; every value needed later has
            // already been copied into the fields above.
            a.recycle();
        }

        /**
         * Set the text color.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Set the hint text color.
         */
        public Builder setHintColor(int hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        /**
         * Set the error color.
         */
        public Builder setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        /**
         * Set the floating hint text color.
         */
        public Builder setFloatingHintColor(int floatingHintColor) {
            this.floatingHintColor = floatingHintColor;
            return this;
        }

        /**
         * Set the resource ID of the icon.
         */
        public Builder setIconResourceId(int iconResourceId) {
            this.iconResourceId = iconResourceId;
            return this;
        }

        /**
         * Set the information whether the icon tinting is enabled.
         */
        public Builder iconTintingEnabled(boolean iconTintingEnabled) {
            // Overrides the value read in the constructor, including its default of true.
            this.iconTintingEnabled = iconTintingEnabled;
            return this;
        }

        /**
         * Build the configured {@link PasswordViewThemeConfiguration}
         */
        public PasswordViewThemeConfiguration build() {
            // Argument order must match the constructor parameters of the generated class; all but
            // the last are ints, so swapping two of them would still compile.
            return new AutoParcel_PasswordViewThemeConfiguration(
                    color,
                    hintColor,
                    errorColor,
                    floatingHintColor,
                    iconResourceId,
                    iconTintingEnabled);
        }
    }
}
