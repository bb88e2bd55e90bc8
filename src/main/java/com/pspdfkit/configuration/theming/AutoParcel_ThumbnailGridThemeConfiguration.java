/*
 * Holds three int theme values for a thumbnail grid as an immutable Parcelable subclass of
 * ThumbnailGridThemeConfiguration, with value-based equality, hashing and text form. Writing to a
 * Parcel and the private Parcel constructor must agree on field order (background color, label
 * text style, label background), and CREATOR relies on that order to rebuild an instance.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.StyleRes;

final class AutoParcel_ThumbnailGridThemeConfiguration extends com.pspdfkit.configuration.theming.ThumbnailGridThemeConfiguration {

    /**
     * Android looks up this static field by name to unparcel instances; createFromParcel hands the
     * Parcel to the private constructor at the end of the class.
     */
    public static final Parcelable.Creator<com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration> CREATOR = new Parcelable.Creator<com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration>() {
        @java.lang.Override
        public com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration createFromParcel(Parcel in) {
            return new com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration(in);
        }

        @java.lang.Override
        public com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration[] newArray(int size) {
            return new com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration[size];
        }
    };

    /**
     * Passed to readValue when restoring, so the boxed Integer values are read back through this
     * class's own loader.
     */
    private static final ClassLoader classLoader = com.pspdfkit.configuration.theming.AutoParcel_ThumbnailGridThemeConfiguration.class.getClassLoader();
    
    private final int backgroundColor;
    private final int itemLabelTextStyle;
    private final int itemLabelBackground;

    AutoParcel_ThumbnailGridThemeConfiguration(
            int backgroundColor,
            int itemLabelTextStyle,
            int itemLabelBackground) {
        this.backgroundColor = backgroundColor;
        this.itemLabelTextStyle = itemLabelTextStyle;
        this.itemLabelBackground = itemLabelBackground;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the getters, so any ThumbnailGridThemeConfiguration holding the
        // same three values counts as equal, not only instances of this class.
        if (o instanceof ThumbnailGridThemeConfiguration) {
            ThumbnailGridThemeConfiguration that = (ThumbnailGridThemeConfiguration) o;
            return (this.backgroundColor == that.getBackgroundColor())
                    && (this.itemLabelTextStyle == that.getItemLabelTextStyle())
                    && (this.itemLabelBackground == that.getItemLabelBackground());
        }
        return false;
    }

    @ColorInt
    @java.lang.Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @java.lang.Override
    public int getItemLabelBackground() {
        return itemLabelBackground;
    }

    @StyleRes
    @java.lang.Override
    public int getItemLabelTextStyle() {
        return itemLabelTextStyle;
    }

    @java.lang.Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 with int wrap-around before mixing in the next field, so
        // the result depends on field order: swapping the background color and label style values
        // generally gives a different hash.
        h *= 1000003;
        h ^= this.backgroundColor;
        h *= 1000003;
        h ^= this.itemLabelTextStyle;
        h *= 1000003;
        h ^= this.itemLabelBackground;
        return h;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "ThumbnailGridThemeConfiguration{"
                + "backgroundColor=" + backgroundColor
                + ", itemLabelTextStyle=" + itemLabelTextStyle
                + ", itemLabelBackground=" + itemLabelBackground
                + "}";
    }

    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    @java.lang.Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int and stores a type tag ahead of it; the Parcel constructor must
        // read them back in this exact order.
        dest.writeValue(this.backgroundColor);
        dest.writeValue(this.itemLabelTextStyle);
        dest.writeValue(this.itemLabelBackground);
    }

    private AutoParcel_ThumbnailGridThemeConfiguration(Parcel in) {
        // Reads the three boxed Integers in the order writeToParcel wrote them and unboxes them
        // into the main constructor.
        this(
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader));
    }

}
