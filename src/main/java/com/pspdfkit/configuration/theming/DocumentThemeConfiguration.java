package com.pspdfkit.configuration.theming;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Parcelable theme values for the document view. Instances come from Builder.build().
 */
public abstract class DocumentThemeConfiguration implements Parcelable {

    @ColorInt
    public abstract int getBackgroundColor();

    @ColorInt
    public abstract int getSearchResultBackgroundColor();

    @Px
    public abstract int getSearchResultBorderWidth();

    /**
     * Returns the padding of a search result.
     *
     * @return Pixel offset that will be used as a padding for the sides of the search result.
     */
    @Px
    public abstract int getSearchResultPadding();

    /**
     * Returns the offset as a padding parameter that will be added when searching for overlapping annotations.
     *
     * @return Pixel offset that will be added to the search when checking if there are any overlapping annotations.
     */
    @Px
    public abstract int getSearchResultAnnotationPadding();

    /**
     * Return the animation effect's padding.
     *
     * @return Pixel offset that will be used to keep the search effect inside of the page.
     */
    @Px
    public abstract int getSearchResultAnimationPadding();

    @ColorInt
    public abstract int getSearchResultBorderColor();

    /**
     * This method is used to get the preferred corner radius of the search highlight.
     *
     * @return The preferred ratio of the corner radius to the total height of the search highlight rectangle.
     */
    public abstract float getSearchResultCornerRadiusToHeightRatio();

    /**
     * @return The minimum corner radius of the search highlight, in pixels.
     * @see #getSearchResultCornerRadiusToHeightRatio()
     */
    @Px
    public abstract int getSearchResultMinCornerRadius();

    /**
     * @return The maximum corner radius of the search highlight, in pixels.
     * @see #getSearchResultCornerRadiusToHeightRatio()
     */
    @Px
    public abstract int getSearchResultMaxCornerRadius();

    /**
     * Starts from the values resolved from the context theme. Setters override only the fields
     * they are given.
     */
    public static class Builder {
        private int backgroundColor;
        private int searchResultBackgroundColor;
        private int searchResultBorderColor;

        private int searchResultBorderWidth;

        private int searchResultPadding;
        private int searchResultAnnotationPadding;

        private int searchResultAnimationPadding;

        private float searchResultCornerRadiusToHeightRatio;
        private int searchResultMinCornerRadius;
        private int searchResultMaxCornerRadius;

        public Builder(@NonNull Context context) {
            final Resources resources = context.getResources();
            // The theme's pspdf__documentStyle attribute can point at a custom style. Without it,
            // pspdf__Document supplies the values.
            final TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__Document, R.attr.pspdf__documentStyle, R.style.pspdf__Document);

            // The second argument of each getter is used only when the resolved style lacks that
            // attribute.
            backgroundColor = a.getColor(R.styleable.pspdf__Document_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_gray_light));
            searchResultBackgroundColor = a.getColor(R.styleable.pspdf__Document_pspdf__searchResultBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_highlight));
            searchResultBorderColor = a.getColor(R.styleable.pspdf__Document_pspdf__searchResultBorderColor, ContextCompat.getColor(context, R.color.pspdf__color_black));

            // getDimensionPixelSize rounds and keeps any nonzero width at one pixel or more. The
            // paddings below use getDimensionPixelOffset, which truncates and can yield 0.
            searchResultBorderWidth = a.getDimensionPixelSize(R.styleable.pspdf__Document_pspdf__searchResultBorderWidth, resources.getDimensionPixelSize(R.dimen.pspdf__search_result_border_width));
            searchResultPadding = a.getDimensionPixelOffset(R.styleable.pspdf__Document_pspdf__searchResultPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_padding));
            searchResultAnnotationPadding = a.getDimensionPixelOffset(R.styleable.pspdf__Document_pspdf__searchResultAnnotationPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_annotation_padding));

            searchResultAnimationPadding = a.getDimensionPixelOffset(R.styleable.pspdf__Document_pspdf__searchResultAnimationPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_animation_padding));

            // Falls back to 0.10 when the style does not set it. A 40 px tall highlight would then
            // get a 4 px radius, with the min and max radius as the documented bounds.
            searchResultCornerRadiusToHeightRatio = a.getFloat(R.styleable.pspdf__Document_pspdf__searchResultCornerRadiusToHeightRatio, 0.10f);
            searchResultMinCornerRadius = a.getDimensionPixelOffset(R.styleable.pspdf__Document_pspdf__searchResultCornerRadiusMin, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_min_corner_radius));
            searchResultMaxCornerRadius = a.getDimensionPixelOffset(R.styleable.pspdf__Document_pspdf__searchResultCornerRadiusMax, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_max_corner_radius));

            // All reads happen before recycle, and the TypedArray must not be touched after it.
            a.recycle();
        }

        /**
         * @deprecated Please use {@link #searchResultBackgroundColor} instead.
         */
        @Deprecated
        public Builder setSearchResultBackgroundColor(@ColorInt int backgroundColor) {
            searchResultBackgroundColor = backgroundColor;
            return this;
        }

        /**
         * @deprecated Please use {@link #searchResultBorderColor} instead.
         */
        @Deprecated
        public Builder setSearchResultBorderColor(@ColorInt int borderColor) {
            // Same field as searchResultBorderColor().
            searchResultBorderColor = borderColor;
            return this;
        }

        /**
         * @deprecated Please use {@link #backgroundColor} instead.
         */
        @Deprecated
        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            // Same field as backgroundColor().
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder backgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder searchResultBackgroundColor(@ColorInt int searchResultBackgroundColor) {
            this.searchResultBackgroundColor = searchResultBackgroundColor;
            return this;
        }

        public Builder searchResultBorderColor(@ColorInt int searchResultBorderColor) {
            this.searchResultBorderColor = searchResultBorderColor;
            return this;
        }

        public Builder searchResultBorderWidth(@Px int searchResultBorderWidth) {
            this.searchResultBorderWidth = searchResultBorderWidth;
            return this;
        }

        public Builder searchResultPadding(@Px int searchResultPadding) {
            this.searchResultPadding = searchResultPadding;
            return this;
        }

        public Builder searchResultAnnotationPadding(@Px int annotationPadding) {
            searchResultAnnotationPadding = annotationPadding;
            return this;
        }

        /**
         * Sets the padding of the search result animation effect.
         *
         * @param searchResultAnimationPadding Animation effect's padding.
         * @return configured builder instance
         */
        public Builder searchResultAnimationPadding(int searchResultAnimationPadding) {
            // Stored as pixels, like the value read with getDimensionPixelOffset.
            this.searchResultAnimationPadding = searchResultAnimationPadding;
            return this;
        }

        /**
         * Stored without a range check.
         */
        public Builder searchResultCornerRadiusToHeightRatio(float searchResultCornerRadiusToHeightRatio) {
            this.searchResultCornerRadiusToHeightRatio = searchResultCornerRadiusToHeightRatio;
            return this;
        }

        public Builder searchResultMinCornerRadius(@Px int searchResultMinCornerRadius) {
            this.searchResultMinCornerRadius = searchResultMinCornerRadius;
            return this;
        }

        public Builder searchResultMaxCornerRadius(@Px int searchResultMaxCornerRadius) {
            this.searchResultMaxCornerRadius = searchResultMaxCornerRadius;
            return this;
        }

        /**
         * Arguments are passed by position. All but one are ints, so their order must exactly
         * match the constructor's parameters. The builder stays usable, and each build copies the
         * current values.
         */
        public DocumentThemeConfiguration build() {
            return new AutoParcel_DocumentThemeConfiguration(
                    backgroundColor,
                    searchResultBackgroundColor,
                    searchResultBorderColor,
                    searchResultBorderWidth,
                    searchResultPadding,
                    searchResultAnnotationPadding,
                    searchResultAnimationPadding,
                    searchResultCornerRadiusToHeightRatio,
                    searchResultMinCornerRadius,
                    searchResultMaxCornerRadius);
        }

    }
}
