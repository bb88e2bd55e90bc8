/*
 * Holds five int values and one boolean for the password view theme in an immutable object, and
 * answers the abstract PasswordViewThemeConfiguration getters from final fields. The values are
 * parceled in declaration order by writeToParcel and read back in the same order by the private
 * Parcel constructor, which CREATOR calls. equals and hashCode both take in all six fields,
 * including the boolean.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PasswordViewThemeConfiguration extends PasswordViewThemeConfiguration {

    /**
     * Android's unparceling code finds this static CREATOR, calls createFromParcel to rebuild one
     * instance, and calls newArray to allocate a typed array of null slots.
     */
    public static final Parcelable.Creator<AutoParcel_PasswordViewThemeConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_PasswordViewThemeConfiguration>() {
        @Override public AutoParcel_PasswordViewThemeConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_PasswordViewThemeConfiguration(in);
        }

        @Override public AutoParcel_PasswordViewThemeConfiguration[] newArray(int size) {
            return new AutoParcel_PasswordViewThemeConfiguration[size];
        }
    };

    private final int color;
    private final int hintColor;
    private final int errorColor;
    private final int floatingHintColor;
    private final int iconResourceId;
    private final boolean iconTintingEnabled;

    /**
     * The arguments are evaluated left to right. The first five reads are cast to Integer, and the
     * sixth is cast to Boolean, because writeToParcel writes iconTintingEnabled last as a boxed
     * boolean. Moving the boolean to another position on either side would make that cast fail
     * with a ClassCastException.
     */
    private AutoParcel_PasswordViewThemeConfiguration(Parcel in) {
        this(
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader)
        );
    }

    /**
     * Package-private field constructor that stores all six values unchanged and checks none of
     * them.
     */
    AutoParcel_PasswordViewThemeConfiguration(
            int color,
            int hintColor,
            int errorColor,
            int floatingHintColor,
            int iconResourceId,
            boolean iconTintingEnabled) {
        this.color = color;
        this.hintColor = hintColor;
        this.errorColor = errorColor;
        this.floatingHintColor = floatingHintColor;
        this.iconResourceId = iconResourceId;
        this.iconTintingEnabled = iconTintingEnabled;
    }

    @Override
    public final int getColor() {
        return color;
    }

    @Override
    public final int getHintColor() {
        return hintColor;
    }

    @Override
    public final int getErrorColor() {
        return errorColor;
    }

    @Override
    public final int getFloatingHintColor() {
        return floatingHintColor;
    }

    @Override
    public final int getIconResourceId() {
        return iconResourceId;
    }

    @Override
    public final boolean isIconTintingEnabled() {
        return iconTintingEnabled;
    }

    @Override
    public String toString() {
        return "PasswordViewThemeConfiguration{"
                + "color=" + color
                + ", hintColor=" + hintColor
                + ", errorColor=" + errorColor
                + ", floatingHintColor=" + floatingHintColor
                + ", iconResourceId=" + iconResourceId
                + ", iconTintingEnabled=" + iconTintingEnabled
                + "}";
    }

    /**
     * Compares against any PasswordViewThemeConfiguration through its getters, including
     * isIconTintingEnabled for the boolean. The && chain ends at the first mismatch, and a
     * non-matching type returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PasswordViewThemeConfiguration) {
            PasswordViewThemeConfiguration that = (PasswordViewThemeConfiguration) o;
            return (this.color == that.getColor())
                    && (this.hintColor == that.getHintColor())
                    && (this.errorColor == that.getErrorColor())
                    && (this.floatingHintColor == that.getFloatingHintColor())
                    && (this.iconResourceId == that.getIconResourceId())
                    && (this.iconTintingEnabled == that.isIconTintingEnabled());
        }
        return false;
    }

    /**
     * Same multiply-by-1000003-then-XOR mix over the fields in order. The boolean is first mapped
     * to 1231 for true or 1237 for false, the same constants Boolean.hashCode uses, so toggling
     * iconTintingEnabled changes the final XOR.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= color;
        h *= 1000003;
        h ^= hintColor;
        h *= 1000003;
        h ^= errorColor;
        h *= 1000003;
        h ^= floatingHintColor;
        h *= 1000003;
        h ^= iconResourceId;
        h *= 1000003;
        h ^= iconTintingEnabled ? 1231 : 1237;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The five ints are written as boxed Integers and the boolean as a boxed Boolean, each with
     * its type tag. The order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(color);
        dest.writeValue(hintColor);
        dest.writeValue(errorColor);
        dest.writeValue(floatingHintColor);
        dest.writeValue(iconResourceId);
        dest.writeValue(iconTintingEnabled);
    }

    /**
     * Used by readValue only when an instance is unparceled, which happens after class
     * initialization has set it.
     */
    private static final ClassLoader classLoader = AutoParcel_PasswordViewThemeConfiguration.class.getClassLoader();
}
