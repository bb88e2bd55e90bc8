/*
 * Holds the twelve int values of the modular search theme in an immutable object, and answers the
 * abstract ModularSearchThemeConfiguration getters from final fields. To cross process or state
 * boundaries, writeToParcel writes the fields one by one in declaration order. CREATOR reads them
 * back in that same order through the private Parcel constructor, which then chains to the field
 * constructor. equals, hashCode and toString all walk the same twelve fields in the same order.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ModularSearchThemeConfiguration extends ModularSearchThemeConfiguration {

    /**
     * Looked up by name by the Android Parcelable machinery. createFromParcel delegates all
     * decoding to the private constructor. newArray only allocates a typed array of size slots,
     * and each slot starts null.
     */
    public static final Parcelable.Creator<AutoParcel_ModularSearchThemeConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_ModularSearchThemeConfiguration>() {
        @Override public AutoParcel_ModularSearchThemeConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_ModularSearchThemeConfiguration(in);
        }

        @Override public AutoParcel_ModularSearchThemeConfiguration[] newArray(int size) {
            return new AutoParcel_ModularSearchThemeConfiguration[size];
        }
    };

    private final int backgroundColor;
    private final int inputFieldTextColor;
    private final int inputFieldHintColor;
    private final int inputFieldBackgroundColor;
    private final int separatorColor;
    private final int listItemBackgroundColor;
    private final int listItemTitleColor;
    private final int listItemSubtitleColor;
    private final int listSelector;
    private final int highlightBackgroundColor;
    private final int highlightTextColor;
    private final int highlightBorderColor;

    /**
     * The twelve readValue calls run left to right as argument expressions, so they match
     * writeToParcel position by position: the first value read becomes backgroundColor and the
     * twelfth becomes highlightBorderColor. Each Integer is unboxed into an int parameter. A
     * parcel written by this class never holds null in these slots, because the writes always box
     * a primitive.
     */
    private AutoParcel_ModularSearchThemeConfiguration(Parcel in) {
        this(
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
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
     * Package-private field constructor that the Parcel constructor also chains to. It stores the
     * values unchanged and does no range or validity checks, so any int is accepted, including 0
     * and negative values.
     */
    AutoParcel_ModularSearchThemeConfiguration(
            int backgroundColor,
            int inputFieldTextColor,
            int inputFieldHintColor,
            int inputFieldBackgroundColor,
            int separatorColor,
            int listItemBackgroundColor,
            int listItemTitleColor,
            int listItemSubtitleColor,
            int listSelector,
            int highlightBackgroundColor,
            int highlightTextColor,
            int highlightBorderColor) {
        this.backgroundColor = backgroundColor;
        this.inputFieldTextColor = inputFieldTextColor;
        this.inputFieldHintColor = inputFieldHintColor;
        this.inputFieldBackgroundColor = inputFieldBackgroundColor;
        this.separatorColor = separatorColor;
        this.listItemBackgroundColor = listItemBackgroundColor;
        this.listItemTitleColor = listItemTitleColor;
        this.listItemSubtitleColor = listItemSubtitleColor;
        this.listSelector = listSelector;
        this.highlightBackgroundColor = highlightBackgroundColor;
        this.highlightTextColor = highlightTextColor;
        this.highlightBorderColor = highlightBorderColor;
    }

    @Override
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public final int getInputFieldTextColor() {
        return inputFieldTextColor;
    }

    @Override
    public final int getInputFieldHintColor() {
        return inputFieldHintColor;
    }

    @Override
    public final int getInputFieldBackgroundColor() {
        return inputFieldBackgroundColor;
    }

    @Override
    public final int getSeparatorColor() {
        return separatorColor;
    }

    @Override
    public final int getListItemBackgroundColor() {
        return listItemBackgroundColor;
    }

    @Override
    public final int getListItemTitleColor() {
        return listItemTitleColor;
    }

    @Override
    public final int getListItemSubtitleColor() {
        return listItemSubtitleColor;
    }

    @Override
    public final int getListSelector() {
        return listSelector;
    }

    @Override
    public final int getHighlightBackgroundColor() {
        return highlightBackgroundColor;
    }

    @Override
    public final int getHighlightTextColor() {
        return highlightTextColor;
    }

    @Override
    public final int getHighlightBorderColor() {
        return highlightBorderColor;
    }

    /**
     * Labels the output with the superclass name, not the concrete class. It lists all twelve
     * fields as plain decimal ints in declaration order, so a packed color value shows as a signed
     * number rather than hex.
     */
    @Override
    public String toString() {
        return "ModularSearchThemeConfiguration{"
                + "backgroundColor=" + backgroundColor
                + ", inputFieldTextColor=" + inputFieldTextColor
                + ", inputFieldHintColor=" + inputFieldHintColor
                + ", inputFieldBackgroundColor=" + inputFieldBackgroundColor
                + ", separatorColor=" + separatorColor
                + ", listItemBackgroundColor=" + listItemBackgroundColor
                + ", listItemTitleColor=" + listItemTitleColor
                + ", listItemSubtitleColor=" + listItemSubtitleColor
                + ", listSelector=" + listSelector
                + ", highlightBackgroundColor=" + highlightBackgroundColor
                + ", highlightTextColor=" + highlightTextColor
                + ", highlightBorderColor=" + highlightBorderColor
                + "}";
    }

    /**
     * Compares the fields against the getters of any ModularSearchThemeConfiguration, so equality
     * does not depend on the concrete class. The same-reference check returns early. Each of the
     * twelve comparisons is a primitive ==, and the chain ends false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ModularSearchThemeConfiguration) {
            ModularSearchThemeConfiguration that = (ModularSearchThemeConfiguration) o;
            return (this.backgroundColor == that.getBackgroundColor())
                    && (this.inputFieldTextColor == that.getInputFieldTextColor())
                    && (this.inputFieldHintColor == that.getInputFieldHintColor())
                    && (this.inputFieldBackgroundColor == that.getInputFieldBackgroundColor())
                    && (this.separatorColor == that.getSeparatorColor())
                    && (this.listItemBackgroundColor == that.getListItemBackgroundColor())
                    && (this.listItemTitleColor == that.getListItemTitleColor())
                    && (this.listItemSubtitleColor == that.getListItemSubtitleColor())
                    && (this.listSelector == that.getListSelector())
                    && (this.highlightBackgroundColor == that.getHighlightBackgroundColor())
                    && (this.highlightTextColor == that.getHighlightTextColor())
                    && (this.highlightBorderColor == that.getHighlightBorderColor());
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order: multiply by 1000003, then XOR in the next field, with
     * int overflow wrapping. For example, if backgroundColor is 0, the XOR leaves h at 1000003,
     * and the next multiply gives 1000003 × 1000003 = 1000006000009, which wraps to -721379959 as
     * an int. Equal field values always give equal hashes, as equals requires.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= backgroundColor;
        h *= 1000003;
        h ^= inputFieldTextColor;
        h *= 1000003;
        h ^= inputFieldHintColor;
        h *= 1000003;
        h ^= inputFieldBackgroundColor;
        h *= 1000003;
        h ^= separatorColor;
        h *= 1000003;
        h ^= listItemBackgroundColor;
        h *= 1000003;
        h ^= listItemTitleColor;
        h *= 1000003;
        h ^= listItemSubtitleColor;
        h *= 1000003;
        h ^= listSelector;
        h *= 1000003;
        h ^= highlightBackgroundColor;
        h *= 1000003;
        h ^= highlightTextColor;
        h *= 1000003;
        h ^= highlightBorderColor;
        return h;
    }

    /**
     * Returns 0 because the parcel carries only boxed ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue boxes each int as an Integer and records a type tag, which is why the reading
     * side casts to Integer. The twelve writes must stay in the same order as the reads in the
     * Parcel constructor. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(inputFieldTextColor);
        dest.writeValue(inputFieldHintColor);
        dest.writeValue(inputFieldBackgroundColor);
        dest.writeValue(separatorColor);
        dest.writeValue(listItemBackgroundColor);
        dest.writeValue(listItemTitleColor);
        dest.writeValue(listItemSubtitleColor);
        dest.writeValue(listSelector);
        dest.writeValue(highlightBackgroundColor);
        dest.writeValue(highlightTextColor);
        dest.writeValue(highlightBorderColor);
    }

    /**
     * Supplies the ClassLoader that readValue takes. Although it is declared last among the static
     * fields, it is read only inside createFromParcel, after class initialization is complete.
     */
    private static final ClassLoader classLoader = AutoParcel_ModularSearchThemeConfiguration.class.getClassLoader();
}
