/*
 * Keeps four int values for the thumbnail bar theme in an immutable object, and answers the
 * abstract ThumbnailBarThemeConfiguration getters from final fields. writeToParcel writes the four
 * fields in declaration order, and CREATOR reads them back in that same order through the private
 * Parcel constructor. equals and hashCode both cover all four fields.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ThumbnailBarThemeConfiguration extends ThumbnailBarThemeConfiguration {

    /**
     * Android resolves this CREATOR when it unparcels the type. It delegates to the private Parcel
     * constructor, and newArray returns null-filled arrays.
     */
    public static final Parcelable.Creator<AutoParcel_ThumbnailBarThemeConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_ThumbnailBarThemeConfiguration>() {
        @Override public AutoParcel_ThumbnailBarThemeConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_ThumbnailBarThemeConfiguration(in);
        }

        @Override public AutoParcel_ThumbnailBarThemeConfiguration[] newArray(int size) {
            return new AutoParcel_ThumbnailBarThemeConfiguration[size];
        }
    };

    private final int backgroundColor;
    private final int thumbnailWidth;
    private final int thumbnailHeight;
    private final int thumbnailBorderColor;

    /**
     * The four reads run left to right, so the values arrive as backgroundColor, thumbnailWidth,
     * thumbnailHeight and then thumbnailBorderColor, matching writeToParcel. Each is unboxed from
     * Integer.
     */
    private AutoParcel_ThumbnailBarThemeConfiguration(Parcel in) {
        this(
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader)
        );
    }

    /**
     * No check is made on any value. A width or height of 0 or below is stored as given.
     */
    AutoParcel_ThumbnailBarThemeConfiguration(
            int backgroundColor,
            int thumbnailWidth,
            int thumbnailHeight,
            int thumbnailBorderColor) {
        this.backgroundColor = backgroundColor;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.thumbnailBorderColor = thumbnailBorderColor;
    }

    @Override
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public final int getThumbnailWidth() {
        return thumbnailWidth;
    }

    @Override
    public final int getThumbnailHeight() {
        return thumbnailHeight;
    }

    @Override
    public final int getThumbnailBorderColor() {
        return thumbnailBorderColor;
    }

    @Override
    public String toString() {
        return "ThumbnailBarThemeConfiguration{"
                + "backgroundColor=" + backgroundColor
                + ", thumbnailWidth=" + thumbnailWidth
                + ", thumbnailHeight=" + thumbnailHeight
                + ", thumbnailBorderColor=" + thumbnailBorderColor
                + "}";
    }

    /**
     * Any ThumbnailBarThemeConfiguration with the same four values compares equal, because the
     * other side is read through its getters.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ThumbnailBarThemeConfiguration) {
            ThumbnailBarThemeConfiguration that = (ThumbnailBarThemeConfiguration) o;
            return (this.backgroundColor == that.getBackgroundColor())
                    && (this.thumbnailWidth == that.getThumbnailWidth())
                    && (this.thumbnailHeight == that.getThumbnailHeight())
                    && (this.thumbnailBorderColor == that.getThumbnailBorderColor());
        }
        return false;
    }

    /**
     * Mixes the four fields in order by multiplying by 1000003 and then XORing, with overflow
     * wrapping. For example, a backgroundColor of 0 leaves h at 1000003, and the next multiply
     * wraps it to -721379959.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= backgroundColor;
        h *= 1000003;
        h ^= thumbnailWidth;
        h *= 1000003;
        h ^= thumbnailHeight;
        h *= 1000003;
        h ^= thumbnailBorderColor;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writes must keep the same order as the reads in the Parcel constructor. flags is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(thumbnailWidth);
        dest.writeValue(thumbnailHeight);
        dest.writeValue(thumbnailBorderColor);
    }

    /**
     * Read only while unparceling, after class initialization has assigned it.
     */
    private static final ClassLoader classLoader = AutoParcel_ThumbnailBarThemeConfiguration.class.getClassLoader();
}
