/*
 * Holds the eight int values of the inline search theme in an immutable object, and answers the
 * abstract InlineSearchThemeConfiguration getters from final fields. Instances move through
 * Android Parcels. writeToParcel writes the fields in declaration order as boxed values, and
 * CREATOR rebuilds an instance by reading them back in that same order through the private Parcel
 * constructor. equals and hashCode both cover all eight fields, so instances that compare equal
 * also hash alike.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_InlineSearchThemeConfiguration extends InlineSearchThemeConfiguration {

    /**
     * Android finds this public static CREATOR by reflection when it unparcels. createFromParcel
     * hands the Parcel to the private constructor. newArray returns a typed array of the requested
     * size with every slot null.
     */
    public static final Parcelable.Creator<AutoParcel_InlineSearchThemeConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_InlineSearchThemeConfiguration>() {
        @Override public AutoParcel_InlineSearchThemeConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_InlineSearchThemeConfiguration(in);
        }

        @Override public AutoParcel_InlineSearchThemeConfiguration[] newArray(int size) {
            return new AutoParcel_InlineSearchThemeConfiguration[size];
        }
    };

    private final int textColor;
    private final int hintTextColor;
    private final int navigationTextColor;
    private final int prevIconColorTint;
    private final int nextIconColorTint;
    private final int backIconColorTint;
    private final int prevIcon;
    private final int nextIcon;

    /**
     * Java evaluates arguments left to right, so the eight readValue calls consume the parcel in
     * the order writeToParcel wrote it. Each value comes back as an Integer and is unboxed into
     * the matching int parameter. If either side is reordered, values land in the wrong fields
     * without any error.
     */
    private AutoParcel_InlineSearchThemeConfiguration(Parcel in) {
        this(
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader)
        );
    }

    /**
     * Package-private, so outside code cannot call it directly. No argument is checked, and each
     * int is stored exactly as given.
     */
    AutoParcel_InlineSearchThemeConfiguration(
            int textColor,
            int hintTextColor,
            int navigationTextColor,
            int prevIconColorTint,
            int nextIconColorTint,
            int backIconColorTint,
            int prevIcon,
            int nextIcon) {
        this.textColor = textColor;
        this.hintTextColor = hintTextColor;
        this.navigationTextColor = navigationTextColor;
        this.prevIconColorTint = prevIconColorTint;
        this.nextIconColorTint = nextIconColorTint;
        this.backIconColorTint = backIconColorTint;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
    }

    @Override
    public final int getTextColor() {
        return textColor;
    }

    @Override
    public final int getHintTextColor() {
        return hintTextColor;
    }

    @Override
    public final int getNavigationTextColor() {
        return navigationTextColor;
    }

    @Override
    public final int getPrevIconColorTint() {
        return prevIconColorTint;
    }

    @Override
    public final int getNextIconColorTint() {
        return nextIconColorTint;
    }

    @Override
    public final int getBackIconColorTint() {
        return backIconColorTint;
    }

    @Override
    public final int getPrevIcon() {
        return prevIcon;
    }

    @Override
    public final int getNextIcon() {
        return nextIcon;
    }

    @Override
    public String toString() {
        return "InlineSearchThemeConfiguration{"
                + "textColor=" + textColor
                + ", hintTextColor=" + hintTextColor
                + ", navigationTextColor=" + navigationTextColor
                + ", prevIconColorTint=" + prevIconColorTint
                + ", nextIconColorTint=" + nextIconColorTint
                + ", backIconColorTint=" + backIconColorTint
                + ", prevIcon=" + prevIcon
                + ", nextIcon=" + nextIcon
                + "}";
    }

    /**
     * Accepts any InlineSearchThemeConfiguration, not only this class, and reads the other object
     * through its getters. An instance of another subclass with the same eight values therefore
     * compares equal. The && chain stops at the first field that differs, and null fails the
     * instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InlineSearchThemeConfiguration) {
            InlineSearchThemeConfiguration that = (InlineSearchThemeConfiguration) o;
            return (this.textColor == that.getTextColor())
                    && (this.hintTextColor == that.getHintTextColor())
                    && (this.navigationTextColor == that.getNavigationTextColor())
                    && (this.prevIconColorTint == that.getPrevIconColorTint())
                    && (this.nextIconColorTint == that.getNextIconColorTint())
                    && (this.backIconColorTint == that.getBackIconColorTint())
                    && (this.prevIcon == that.getPrevIcon())
                    && (this.nextIcon == that.getNextIcon());
        }
        return false;
    }

    /**
     * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
     * field, letting int overflow wrap. For example, h is 1000003 after the first multiply, and a
     * textColor of 5 turns it into 1000003 ^ 5 = 1000006 before the next multiply.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= textColor;
        h *= 1000003;
        h ^= hintTextColor;
        h *= 1000003;
        h ^= navigationTextColor;
        h *= 1000003;
        h ^= prevIconColorTint;
        h *= 1000003;
        h ^= nextIconColorTint;
        h *= 1000003;
        h ^= backIconColorTint;
        h *= 1000003;
        h ^= prevIcon;
        h *= 1000003;
        h ^= nextIcon;
        return h;
    }

    /**
     * Only ints are written and no file descriptors, so no special-content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(textColor);
        dest.writeValue(hintTextColor);
        dest.writeValue(navigationTextColor);
        dest.writeValue(prevIconColorTint);
        dest.writeValue(nextIconColorTint);
        dest.writeValue(backIconColorTint);
        dest.writeValue(prevIcon);
        dest.writeValue(nextIcon);
    }

    /**
     * Declared after CREATOR, so it is assigned later during class initialization. The Parcel
     * constructor reads it only when createFromParcel runs, and by then initialization has
     * finished.
     */
    private static final ClassLoader classLoader = AutoParcel_InlineSearchThemeConfiguration.class.getClassLoader();
}
