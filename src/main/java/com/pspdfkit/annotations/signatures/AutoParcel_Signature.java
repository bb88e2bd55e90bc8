/*
 * Immutable value implementation of Signature that holds the id, ink color, line width and ink
 * lines, with value-based equality and hashing and a Parcel round trip. Instances come from the
 * package-private constructor or from CREATOR, which reads the four fields in the order
 * writeToParcel writes them.
 */
package com.pspdfkit.annotations.signatures;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_Signature extends Signature {
    private final long id;
    private final int inkColor;
    private final List<List<PointF>> lines;
    private final float lineWidth;

    public static final Parcelable.Creator<AutoParcel_Signature> CREATOR = new Parcelable.Creator<AutoParcel_Signature>() {
        @Override
        public AutoParcel_Signature createFromParcel(Parcel _in) {
            return new AutoParcel_Signature(_in);
        }

        @Override
        public AutoParcel_Signature[] newArray(int size) {
            return new AutoParcel_Signature[size];
        }
    };

    AutoParcel_Signature(
            long id,
            int inkColor,
            float lineWidth,
            List<List<PointF>> lines) {
        this.id = id;
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        // Only lines is checked for null, because the other three fields are primitives.
        if (lines == null) {
            throw new NullPointerException("Null lines");
        }
        this.lines = lines;
    }

    /**
     * Passed to readValue so that it can resolve the classes of the values it reads back.
     */
    private static final ClassLoader classLoader = AutoParcel_Signature.class.getClassLoader();

    @SuppressWarnings("unchecked")
    private AutoParcel_Signature(Parcel in) {
        // Reads id, color, width and lines in the order writeToParcel writes them, so changing the
        // order on either side breaks the casts. Unboxing throws NullPointerException if a null
        // value comes back.
        this(
            ((Long) in.readValue(classLoader)).longValue(),
            ((Integer) in.readValue(classLoader)).intValue(),
            ((Float) in.readValue(classLoader)).floatValue(),
            (java.util.List<java.util.List<android.graphics.PointF>>) in.readValue(classLoader)
        );
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getInkColor() {
        return inkColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public List<List<PointF>> getLines() {
        return lines;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Signature through its getters, not only this class.
        if (o instanceof Signature) {
            Signature that = (Signature) o;
            return (this.id == that.getId())
                && (this.inkColor == that.getInkColor())
                && (Float.floatToIntBits(this.lineWidth) == Float.floatToIntBits(that.getLineWidth()))
                && (this.lines.equals(that.getLines()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing.
        h *= 1000003;
        // Folds the high and low 32 bits of the id together, as Long.hashCode does.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= inkColor;
        h *= 1000003;
        h ^= Float.floatToIntBits(lineWidth);
        h *= 1000003;
        h ^= lines.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.inkColor);
        dest.writeValue(this.lineWidth);
        dest.writeValue(this.lines);
    }

}
