/*
 * Holds fixed annotation render settings: a non-null list of annotation types plus four
 * link-annotation color ints. Instances come from the package-private constructor or are rebuilt
 * from a Parcel by CREATOR, which calls the private Parcel constructor. writeToParcel and that
 * constructor must handle the five fields in the same order. equals, hashCode and toString cover
 * the same five fields, and equals reads the other object through the abstract type's getters, so
 * any AnnotationRenderConfiguration with matching values counts as equal.
 */
package com.pspdfkit.configuration.rendering;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

final class AutoParcel_AnnotationRenderConfiguration extends AnnotationRenderConfiguration {

    /**
     * Passed to every Parcel.readValue call, so values that need a class lookup, such as the
     * list's elements, are resolved with this class's loader.
     */
    private static final ClassLoader classLoader = AutoParcel_AnnotationRenderConfiguration.class.getClassLoader();

    /**
     * Android finds this public static field by its name to recreate instances. createFromParcel
     * delegates to the private Parcel constructor, and newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<AutoParcel_AnnotationRenderConfiguration> CREATOR =
        new Parcelable.Creator<AutoParcel_AnnotationRenderConfiguration>() {
            @Override
            public AutoParcel_AnnotationRenderConfiguration createFromParcel(Parcel in) {
                return new AutoParcel_AnnotationRenderConfiguration(in);
            }

            @Override
            public AutoParcel_AnnotationRenderConfiguration[] newArray(int size) {
                return new AutoParcel_AnnotationRenderConfiguration[size];
            }
        };

    private final ArrayList<AnnotationType> excludedAnnotationTypes;

    private final int linkAnnotationBackgroundColor;

    private final int linkAnnotationBorderColor;

    private final int linkAnnotationHighlightBackgroundColor;

    private final int linkAnnotationHighlightBorderColor;


    AutoParcel_AnnotationRenderConfiguration(
        ArrayList<AnnotationType> excludedAnnotationTypes,
        int linkAnnotationBackgroundColor,
        int linkAnnotationBorderColor,
        int linkAnnotationHighlightBackgroundColor,
        int linkAnnotationHighlightBorderColor) {
        // Rejecting null keeps the invariant that equals, hashCode and writeToParcel dereference
        // without checks. Objects read from a Parcel also end in this constructor, so they get the
        // same check.
        if (excludedAnnotationTypes == null) {
            throw new NullPointerException("Null excludedAnnotationTypes");
        }
        this.excludedAnnotationTypes = excludedAnnotationTypes;
        this.linkAnnotationBackgroundColor = linkAnnotationBackgroundColor;
        this.linkAnnotationBorderColor = linkAnnotationBorderColor;
        this.linkAnnotationHighlightBackgroundColor = linkAnnotationHighlightBackgroundColor;
        this.linkAnnotationHighlightBorderColor = linkAnnotationHighlightBorderColor;
    }

    @Override
    public ArrayList<AnnotationType> getExcludedAnnotationTypes() {
        return excludedAnnotationTypes;
    }

    @Override
    public int getLinkAnnotationBackgroundColor() {
        return linkAnnotationBackgroundColor;
    }

    @Override
    public int getLinkAnnotationBorderColor() {
        return linkAnnotationBorderColor;
    }

    @Override
    public int getLinkAnnotationHighlightBackgroundColor() {
        return linkAnnotationHighlightBackgroundColor;
    }

    @Override
    public int getLinkAnnotationHighlightBorderColor() {
        return linkAnnotationHighlightBorderColor;
    }

    @Override
    public String toString() {
        return "AnnotationRenderConfiguration{"
            + "excludedAnnotationTypes=" + excludedAnnotationTypes + ", "
            + "linkAnnotationBackgroundColor=" + linkAnnotationBackgroundColor + ", "
            + "linkAnnotationBorderColor=" + linkAnnotationBorderColor + ", "
            + "linkAnnotationHighlightBackgroundColor=" + linkAnnotationHighlightBackgroundColor + ", "
            + "linkAnnotationHighlightBorderColor=" + linkAnnotationHighlightBorderColor
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AnnotationRenderConfiguration) {
            AnnotationRenderConfiguration that = (AnnotationRenderConfiguration) o;
            // List equality is element by element and depends on order, so [A, B] and [B, A]
            // differ. The colors are compared as plain ints.
            return (this.excludedAnnotationTypes.equals(that.getExcludedAnnotationTypes()))
                && (this.linkAnnotationBackgroundColor == that.getLinkAnnotationBackgroundColor())
                && (this.linkAnnotationBorderColor == that.getLinkAnnotationBorderColor())
                && (this.linkAnnotationHighlightBackgroundColor == that.getLinkAnnotationHighlightBackgroundColor())
                && (this.linkAnnotationHighlightBorderColor == that.getLinkAnnotationHighlightBorderColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in equals order multiplies by 1000003 and XORs in that
        // field's hash; overflow wraps silently. Example with an empty list, whose hashCode is 1:
        // 1 * 1000003 = 1000003, then 1000003 ^ 1 = 1000002, before the colors are mixed in.
        int hash = 1;
        hash *= 1000003;
        hash ^= excludedAnnotationTypes.hashCode();
        hash *= 1000003;
        hash ^= linkAnnotationBackgroundColor;
        hash *= 1000003;
        hash ^= linkAnnotationBorderColor;
        hash *= 1000003;
        hash ^= linkAnnotationHighlightBackgroundColor;
        hash *= 1000003;
        hash ^= linkAnnotationHighlightBorderColor;
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so the ints are boxed and tagged as
        // Integer. This order is the read order used by the Parcel constructor.
        dest.writeValue(excludedAnnotationTypes);
        dest.writeValue(linkAnnotationBackgroundColor);
        dest.writeValue(linkAnnotationBorderColor);
        dest.writeValue(linkAnnotationHighlightBackgroundColor);
        dest.writeValue(linkAnnotationHighlightBorderColor);
    }

    private AutoParcel_AnnotationRenderConfiguration(Parcel in) {
        // Reads back in write order; the Integer casts are unboxed into int parameters, so a
        // parcel with another layout fails with ClassCastException or NullPointerException.
        this(
            (ArrayList<AnnotationType>) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader)
        );
    }

}
