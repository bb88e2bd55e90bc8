/*
 * Holds a fixed toolbar icon theme: two color ints and ten drawable resource ids. The ids cover
 * normal and activated variants of the outline, search, thumbnail grid and edit annotations icons,
 * plus share and print icons that have no activated variant. Instances come from the
 * package-private constructor, which Builder.build calls after reading theme attributes, or from a
 * Parcel via CREATOR. The constructor's parameter order differs from the declaration order of the
 * abstract getters. Builder.build, writeToParcel and the Parcel constructor all follow the
 * constructor's order, so they must change together.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ActionBarIconsThemeConfiguration extends ActionBarIconsThemeConfiguration {

    /**
     * Passed to every Parcel.readValue call in the Parcel constructor.
     */
    private static final ClassLoader classLoader = AutoParcel_ActionBarIconsThemeConfiguration.class.getClassLoader();

    /**
     * Android finds this public static field by name to rebuild instances. createFromParcel
     * delegates to the private Parcel constructor, and newArray only allocates an array of the
     * given size.
     */
    public static final Parcelable.Creator<AutoParcel_ActionBarIconsThemeConfiguration> CREATOR =
        new Parcelable.Creator<AutoParcel_ActionBarIconsThemeConfiguration>() {
            @Override
            public AutoParcel_ActionBarIconsThemeConfiguration createFromParcel(Parcel in) {
                return new AutoParcel_ActionBarIconsThemeConfiguration(in);
            }

            @Override
            public AutoParcel_ActionBarIconsThemeConfiguration[] newArray(int size) {
                return new AutoParcel_ActionBarIconsThemeConfiguration[size];
            }
        };

    private final int iconsColor;

    private final int iconsColorActivated;

    /**
     * This and the following fields are resource ids stored as plain ints; no value is checked, so
     * 0 or any other int is kept as given.
     */
    private final int outlineIcon;

    private final int searchIcon;

    private final int thumbnailGridIcon;

    private final int editAnnotationsIcon;

    private final int shareIcon;

    private final int printIcon;

    private final int outlineIconActivated;

    private final int searchIconActivated;

    private final int thumbnailGridIconActivated;

    private final int editAnnotationsIconActivated;


    /**
     * Assigns all twelve values without checks. Every parameter is an int, so two swapped
     * arguments still compile but fill the wrong fields; Builder.build passes them in exactly this
     * order.
     */
    AutoParcel_ActionBarIconsThemeConfiguration(
        int iconsColor,
        int iconsColorActivated,
        int outlineIcon,
        int searchIcon,
        int thumbnailGridIcon,
        int editAnnotationsIcon,
        int shareIcon,
        int printIcon,
        int outlineIconActivated,
        int searchIconActivated,
        int thumbnailGridIconActivated,
        int editAnnotationsIconActivated) {
        this.iconsColor = iconsColor;
        this.iconsColorActivated = iconsColorActivated;
        this.outlineIcon = outlineIcon;
        this.searchIcon = searchIcon;
        this.thumbnailGridIcon = thumbnailGridIcon;
        this.editAnnotationsIcon = editAnnotationsIcon;
        this.shareIcon = shareIcon;
        this.printIcon = printIcon;
        this.outlineIconActivated = outlineIconActivated;
        this.searchIconActivated = searchIconActivated;
        this.thumbnailGridIconActivated = thumbnailGridIconActivated;
        this.editAnnotationsIconActivated = editAnnotationsIconActivated;
    }

    @Override
    public int getIconsColor() {
        return iconsColor;
    }

    @Override
    public int getIconsColorActivated() {
        return iconsColorActivated;
    }

    @Override
    public int getOutlineIcon() {
        return outlineIcon;
    }

    @Override
    public int getSearchIcon() {
        return searchIcon;
    }

    @Override
    public int getThumbnailGridIcon() {
        return thumbnailGridIcon;
    }

    @Override
    public int getEditAnnotationsIcon() {
        return editAnnotationsIcon;
    }

    @Override
    public int getShareIcon() {
        return shareIcon;
    }

    @Override
    public int getPrintIcon() {
        return printIcon;
    }

    @Override
    public int getOutlineIconActivated() {
        return outlineIconActivated;
    }

    @Override
    public int getSearchIconActivated() {
        return searchIconActivated;
    }

    @Override
    public int getThumbnailGridIconActivated() {
        return thumbnailGridIconActivated;
    }

    @Override
    public int getEditAnnotationsIconActivated() {
        return editAnnotationsIconActivated;
    }

    @Override
    public String toString() {
        // Prints the abstract type's name and the raw ints. Colors therefore appear as signed
        // decimals, for example 0xFFFFFFFF prints as -1, and resource ids appear as plain numbers.
        return "ActionBarIconsThemeConfiguration{"
            + "iconsColor=" + iconsColor + ", "
            + "iconsColorActivated=" + iconsColorActivated + ", "
            + "outlineIcon=" + outlineIcon + ", "
            + "searchIcon=" + searchIcon + ", "
            + "thumbnailGridIcon=" + thumbnailGridIcon + ", "
            + "editAnnotationsIcon=" + editAnnotationsIcon + ", "
            + "shareIcon=" + shareIcon + ", "
            + "printIcon=" + printIcon + ", "
            + "outlineIconActivated=" + outlineIconActivated + ", "
            + "searchIconActivated=" + searchIconActivated + ", "
            + "thumbnailGridIconActivated=" + thumbnailGridIconActivated + ", "
            + "editAnnotationsIconActivated=" + editAnnotationsIconActivated
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ActionBarIconsThemeConfiguration) {
            ActionBarIconsThemeConfiguration that = (ActionBarIconsThemeConfiguration) o;
            // Reads the other object through the abstract type's getters, so any
            // ActionBarIconsThemeConfiguration with the same twelve ints is equal, whatever its
            // concrete class.
            return (this.iconsColor == that.getIconsColor())
                && (this.iconsColorActivated == that.getIconsColorActivated())
                && (this.outlineIcon == that.getOutlineIcon())
                && (this.searchIcon == that.getSearchIcon())
                && (this.thumbnailGridIcon == that.getThumbnailGridIcon())
                && (this.editAnnotationsIcon == that.getEditAnnotationsIcon())
                && (this.shareIcon == that.getShareIcon())
                && (this.printIcon == that.getPrintIcon())
                && (this.outlineIconActivated == that.getOutlineIconActivated())
                && (this.searchIconActivated == that.getSearchIconActivated())
                && (this.thumbnailGridIconActivated == that.getThumbnailGridIconActivated())
                && (this.editAnnotationsIconActivated == that.getEditAnnotationsIconActivated());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in equals order, multiplies by 1000003 and XORs in the raw int, with
        // overflow wrapping. Example: with iconsColor -1 the first step gives 1000003 ^ -1 =
        // -1000004, which is then multiplied before iconsColorActivated is mixed in.
        int hash = 1;
        hash *= 1000003;
        hash ^= iconsColor;
        hash *= 1000003;
        hash ^= iconsColorActivated;
        hash *= 1000003;
        hash ^= outlineIcon;
        hash *= 1000003;
        hash ^= searchIcon;
        hash *= 1000003;
        hash ^= thumbnailGridIcon;
        hash *= 1000003;
        hash ^= editAnnotationsIcon;
        hash *= 1000003;
        hash ^= shareIcon;
        hash *= 1000003;
        hash ^= printIcon;
        hash *= 1000003;
        hash ^= outlineIconActivated;
        hash *= 1000003;
        hash ^= searchIconActivated;
        hash *= 1000003;
        hash ^= thumbnailGridIconActivated;
        hash *= 1000003;
        hash ^= editAnnotationsIconActivated;
        return hash;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag
        // stays unset.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is boxed and tagged as Integer. The sequence follows the constructor's
        // parameter order, not the getter order, and the Parcel constructor reads in exactly this
        // sequence.
        dest.writeValue(iconsColor);
        dest.writeValue(iconsColorActivated);
        dest.writeValue(outlineIcon);
        dest.writeValue(searchIcon);
        dest.writeValue(thumbnailGridIcon);
        dest.writeValue(editAnnotationsIcon);
        dest.writeValue(shareIcon);
        dest.writeValue(printIcon);
        dest.writeValue(outlineIconActivated);
        dest.writeValue(searchIconActivated);
        dest.writeValue(thumbnailGridIconActivated);
        dest.writeValue(editAnnotationsIconActivated);
    }

    private AutoParcel_ActionBarIconsThemeConfiguration(Parcel in) {
        // Twelve Integer reads in write order, unboxed into the int parameters. A parcel holding
        // fewer or differently typed values fails with ClassCastException or NullPointerException
        // here.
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

}
