/*
 * Keeps nine int values for the outline theme in an immutable object, and answers the abstract
 * OutlineThemeConfiguration getters from final fields. Parceling is symmetric. writeToParcel emits
 * the fields in declaration order, and CREATOR restores them through the private Parcel
 * constructor, which reads in that same order and chains to the field constructor. equals,
 * hashCode and toString each use all nine fields.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_OutlineThemeConfiguration extends OutlineThemeConfiguration {

    /**
     * Public static CREATOR that Android resolves when it recreates this type from a Parcel.
     * createFromParcel builds a new instance from the parcel's current position. newArray returns
     * an array of size null slots.
     */
    public static final Parcelable.Creator<AutoParcel_OutlineThemeConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_OutlineThemeConfiguration>() {
        @Override public AutoParcel_OutlineThemeConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_OutlineThemeConfiguration(in);
        }

        @Override public AutoParcel_OutlineThemeConfiguration[] newArray(int size) {
            return new AutoParcel_OutlineThemeConfiguration[size];
        }
    };

    private final int backgroundColor;
    private final int listSelector;
    private final int defaultTextColor;
    private final int bookmarksBarIconColor;
    private final int bookmarksBarBackgroundColor;
    private final int bookmarksAddIcon;
    private final int bookmarksEditIcon;
    private final int bookmarksDoneIcon;
    private final int groupIndicatorIconColor;

    /**
     * The nine readValue calls run left to right as argument expressions, so the first value read
     * fills backgroundColor and the ninth fills groupIndicatorIconColor. This pairing holds only
     * while the order here matches writeToParcel exactly. Each value is cast to Integer and
     * unboxed into an int.
     */
    private AutoParcel_OutlineThemeConfiguration(Parcel in) {
        this(
                (Integer) in.readValue(classLoader),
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
     * Package-private field constructor. It stores each of the nine ints unchanged, with no
     * validation, so 0 and negative values are kept as they are.
     */
    AutoParcel_OutlineThemeConfiguration(
            int backgroundColor,
            int listSelector,
            int defaultTextColor,
            int bookmarksBarIconColor,
            int bookmarksBarBackgroundColor,
            int bookmarksAddIcon,
            int bookmarksEditIcon,
            int bookmarksDoneIcon,
            int groupIndicatorIconColor) {
        this.backgroundColor = backgroundColor;
        this.listSelector = listSelector;
        this.defaultTextColor = defaultTextColor;
        this.bookmarksBarIconColor = bookmarksBarIconColor;
        this.bookmarksBarBackgroundColor = bookmarksBarBackgroundColor;
        this.bookmarksAddIcon = bookmarksAddIcon;
        this.bookmarksEditIcon = bookmarksEditIcon;
        this.bookmarksDoneIcon = bookmarksDoneIcon;
        this.groupIndicatorIconColor = groupIndicatorIconColor;
    }

    @Override
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public final int getListSelector() {
        return listSelector;
    }

    @Override
    public final int getDefaultTextColor() {
        return defaultTextColor;
    }

    @Override
    public final int getBookmarksBarIconColor() {
        return bookmarksBarIconColor;
    }

    @Override
    public final int getBookmarksBarBackgroundColor() {
        return bookmarksBarBackgroundColor;
    }

    @Override
    public final int getBookmarksAddIcon() {
        return bookmarksAddIcon;
    }

    @Override
    public final int getBookmarksEditIcon() {
        return bookmarksEditIcon;
    }

    @Override
    public final int getBookmarksDoneIcon() {
        return bookmarksDoneIcon;
    }

    @Override
    public final int getGroupIndicatorIconColor() {
        return groupIndicatorIconColor;
    }

    /**
     * Uses the superclass name as its label and prints every field as a plain decimal int, in
     * declaration order.
     */
    @Override
    public String toString() {
        return "OutlineThemeConfiguration{"
                + "backgroundColor=" + backgroundColor
                + ", listSelector=" + listSelector
                + ", defaultTextColor=" + defaultTextColor
                + ", bookmarksBarIconColor=" + bookmarksBarIconColor
                + ", bookmarksBarBackgroundColor=" + bookmarksBarBackgroundColor
                + ", bookmarksAddIcon=" + bookmarksAddIcon
                + ", bookmarksEditIcon=" + bookmarksEditIcon
                + ", bookmarksDoneIcon=" + bookmarksDoneIcon
                + ", groupIndicatorIconColor=" + groupIndicatorIconColor
                + "}";
    }

    /**
     * The other object only needs to be an OutlineThemeConfiguration; its values are read through
     * getters, so equality ignores the concrete class. Nine primitive comparisons are chained with
     * &&, and evaluation stops at the first difference. Null fails the instanceof test and falls
     * through to false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OutlineThemeConfiguration) {
            OutlineThemeConfiguration that = (OutlineThemeConfiguration) o;
            return (this.backgroundColor == that.getBackgroundColor())
                    && (this.listSelector == that.getListSelector())
                    && (this.defaultTextColor == that.getDefaultTextColor())
                    && (this.bookmarksBarIconColor == that.getBookmarksBarIconColor())
                    && (this.bookmarksBarBackgroundColor == that.getBookmarksBarBackgroundColor())
                    && (this.bookmarksAddIcon == that.getBookmarksAddIcon())
                    && (this.bookmarksEditIcon == that.getBookmarksEditIcon())
                    && (this.bookmarksDoneIcon == that.getBookmarksDoneIcon())
                    && (this.groupIndicatorIconColor == that.getGroupIndicatorIconColor());
        }
        return false;
    }

    /**
     * Starts from 1 and, for each of the nine fields, multiplies by 1000003 and then XORs in the
     * field. Overflow wraps silently. For example, after the first multiply h is 1000003, and a
     * backgroundColor of 5 makes it 1000006, because only the low bits 011 and 101 differ.
     * Changing any one field changes the mix from that step onward.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= backgroundColor;
        h *= 1000003;
        h ^= listSelector;
        h *= 1000003;
        h ^= defaultTextColor;
        h *= 1000003;
        h ^= bookmarksBarIconColor;
        h *= 1000003;
        h ^= bookmarksBarBackgroundColor;
        h *= 1000003;
        h ^= bookmarksAddIcon;
        h *= 1000003;
        h ^= bookmarksEditIcon;
        h *= 1000003;
        h ^= bookmarksDoneIcon;
        h *= 1000003;
        h ^= groupIndicatorIconColor;
        return h;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue boxes the int and tags it as an Integer, which matches the Integer casts on
     * the reading side. The write order here and the read order in the Parcel constructor must
     * stay identical. The flags argument plays no part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(listSelector);
        dest.writeValue(defaultTextColor);
        dest.writeValue(bookmarksBarIconColor);
        dest.writeValue(bookmarksBarBackgroundColor);
        dest.writeValue(bookmarksAddIcon);
        dest.writeValue(bookmarksEditIcon);
        dest.writeValue(bookmarksDoneIcon);
        dest.writeValue(groupIndicatorIconColor);
    }

    /**
     * Passed to each readValue call. It is assigned during class initialization after CREATOR, but
     * it is used only when an instance is unparceled, so it is already set by then.
     */
    private static final ClassLoader classLoader = AutoParcel_OutlineThemeConfiguration.class.getClassLoader();
}
