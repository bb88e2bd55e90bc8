/*
 * Holds a fixed document theme: a background color and a group of search-result drawing values,
 * nine ints in all plus one float ratio. Instances come from the package-private constructor or
 * from a Parcel through CREATOR, which calls the private Parcel constructor; writeToParcel and
 * that constructor use one shared order for the ten fields. equals, hashCode and toString cover
 * the same ten fields. The float is compared and hashed by its bit pattern, which keeps equals and
 * hashCode consistent.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_DocumentThemeConfiguration extends DocumentThemeConfiguration {

    /**
     * Passed to every Parcel.readValue call in the Parcel constructor.
     */
    private static final ClassLoader classLoader = AutoParcel_DocumentThemeConfiguration.class.getClassLoader();

    /**
     * Android looks up this public static field by name. createFromParcel delegates to the private
     * Parcel constructor, and newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<AutoParcel_DocumentThemeConfiguration> CREATOR =
        new Parcelable.Creator<AutoParcel_DocumentThemeConfiguration>() {
            @Override
            public AutoParcel_DocumentThemeConfiguration createFromParcel(Parcel in) {
                return new AutoParcel_DocumentThemeConfiguration(in);
            }

            @Override
            public AutoParcel_DocumentThemeConfiguration[] newArray(int size) {
                return new AutoParcel_DocumentThemeConfiguration[size];
            }
        };

    private final int backgroundColor;

    private final int searchResultBackgroundColor;

    private final int searchResultBorderColor;

    private final int searchResultBorderWidth;

    private final int searchResultPadding;

    private final int searchResultAnnotationPadding;

    private final int searchResultAnimationPadding;

    /**
     * The only float field. It is the one value boxed as Float when parceled and the one compared
     * through its bits rather than with ==.
     */
    private final float searchResultCornerRadiusToHeightRatio;

    private final int searchResultMinCornerRadius;

    private final int searchResultMaxCornerRadius;


    /**
     * Stores all ten values as given. The first seven and the last two parameters are all ints, so
     * callers must keep this exact order, because swapped ints still compile.
     */
    AutoParcel_DocumentThemeConfiguration(
        int backgroundColor,
        int searchResultBackgroundColor,
        int searchResultBorderColor,
        int searchResultBorderWidth,
        int searchResultPadding,
        int searchResultAnnotationPadding,
        int searchResultAnimationPadding,
        float searchResultCornerRadiusToHeightRatio,
        int searchResultMinCornerRadius,
        int searchResultMaxCornerRadius) {
        this.backgroundColor = backgroundColor;
        this.searchResultBackgroundColor = searchResultBackgroundColor;
        this.searchResultBorderColor = searchResultBorderColor;
        this.searchResultBorderWidth = searchResultBorderWidth;
        this.searchResultPadding = searchResultPadding;
        this.searchResultAnnotationPadding = searchResultAnnotationPadding;
        this.searchResultAnimationPadding = searchResultAnimationPadding;
        this.searchResultCornerRadiusToHeightRatio = searchResultCornerRadiusToHeightRatio;
        this.searchResultMinCornerRadius = searchResultMinCornerRadius;
        this.searchResultMaxCornerRadius = searchResultMaxCornerRadius;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getSearchResultBackgroundColor() {
        return searchResultBackgroundColor;
    }

    @Override
    public int getSearchResultBorderColor() {
        return searchResultBorderColor;
    }

    @Override
    public int getSearchResultBorderWidth() {
        return searchResultBorderWidth;
    }

    @Override
    public int getSearchResultPadding() {
        return searchResultPadding;
    }

    @Override
    public int getSearchResultAnnotationPadding() {
        return searchResultAnnotationPadding;
    }

    @Override
    public int getSearchResultAnimationPadding() {
        return searchResultAnimationPadding;
    }

    @Override
    public float getSearchResultCornerRadiusToHeightRatio() {
        return searchResultCornerRadiusToHeightRatio;
    }

    @Override
    public int getSearchResultMinCornerRadius() {
        return searchResultMinCornerRadius;
    }

    @Override
    public int getSearchResultMaxCornerRadius() {
        return searchResultMaxCornerRadius;
    }

    @Override
    public String toString() {
        // Colors print as signed decimal ints, and the ratio uses Float's default string form, for
        // example 0.5.
        return "DocumentThemeConfiguration{"
            + "backgroundColor=" + backgroundColor + ", "
            + "searchResultBackgroundColor=" + searchResultBackgroundColor + ", "
            + "searchResultBorderColor=" + searchResultBorderColor + ", "
            + "searchResultBorderWidth=" + searchResultBorderWidth + ", "
            + "searchResultPadding=" + searchResultPadding + ", "
            + "searchResultAnnotationPadding=" + searchResultAnnotationPadding + ", "
            + "searchResultAnimationPadding=" + searchResultAnimationPadding + ", "
            + "searchResultCornerRadiusToHeightRatio=" + searchResultCornerRadiusToHeightRatio + ", "
            + "searchResultMinCornerRadius=" + searchResultMinCornerRadius + ", "
            + "searchResultMaxCornerRadius=" + searchResultMaxCornerRadius
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DocumentThemeConfiguration) {
            DocumentThemeConfiguration that = (DocumentThemeConfiguration) o;
            // floatToIntBits makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches the
            // bits hashCode mixes in. With == the reverse would hold, and equal objects could then
            // get different hashes.
            return (this.backgroundColor == that.getBackgroundColor())
                && (this.searchResultBackgroundColor == that.getSearchResultBackgroundColor())
                && (this.searchResultBorderColor == that.getSearchResultBorderColor())
                && (this.searchResultBorderWidth == that.getSearchResultBorderWidth())
                && (this.searchResultPadding == that.getSearchResultPadding())
                && (this.searchResultAnnotationPadding == that.getSearchResultAnnotationPadding())
                && (this.searchResultAnimationPadding == that.getSearchResultAnimationPadding())
                && (Float.floatToIntBits(this.searchResultCornerRadiusToHeightRatio) == Float.floatToIntBits(that.getSearchResultCornerRadiusToHeightRatio()))
                && (this.searchResultMinCornerRadius == that.getSearchResultMinCornerRadius())
                && (this.searchResultMaxCornerRadius == that.getSearchResultMaxCornerRadius());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field, with overflow wrapping. Example with
        // backgroundColor 0: 1 * 1000003 = 1000003, 1000003 ^ 0 = 1000003, then 1000003 * 1000003
        // wraps to -721379959 before searchResultBackgroundColor is mixed in.
        int hash = 1;
        hash *= 1000003;
        hash ^= backgroundColor;
        hash *= 1000003;
        hash ^= searchResultBackgroundColor;
        hash *= 1000003;
        hash ^= searchResultBorderColor;
        hash *= 1000003;
        hash ^= searchResultBorderWidth;
        hash *= 1000003;
        hash ^= searchResultPadding;
        hash *= 1000003;
        hash ^= searchResultAnnotationPadding;
        hash *= 1000003;
        hash ^= searchResultAnimationPadding;
        hash *= 1000003;
        // The float contributes its IEEE bit pattern; for example, 1.0f adds 0x3F800000.
        hash ^= Float.floatToIntBits(searchResultCornerRadiusToHeightRatio);
        hash *= 1000003;
        hash ^= searchResultMinCornerRadius;
        hash *= 1000003;
        hash ^= searchResultMaxCornerRadius;
        return hash;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ratio is boxed and tagged as Float and every other value as Integer. The Parcel
        // constructor expects exactly this sequence.
        dest.writeValue(backgroundColor);
        dest.writeValue(searchResultBackgroundColor);
        dest.writeValue(searchResultBorderColor);
        dest.writeValue(searchResultBorderWidth);
        dest.writeValue(searchResultPadding);
        dest.writeValue(searchResultAnnotationPadding);
        dest.writeValue(searchResultAnimationPadding);
        dest.writeValue(searchResultCornerRadiusToHeightRatio);
        dest.writeValue(searchResultMinCornerRadius);
        dest.writeValue(searchResultMaxCornerRadius);
    }

    private AutoParcel_DocumentThemeConfiguration(Parcel in) {
        // The eighth read is cast to Float to match the ratio's tag, and the other nine reads are
        // cast to Integer. Each is unboxed, so a missing or mistyped value fails with
        // NullPointerException or ClassCastException.
        this(
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Float) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader)
        );
    }

}
