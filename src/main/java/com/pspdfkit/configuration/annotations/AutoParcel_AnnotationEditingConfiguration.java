/*
 * Immutable Parcelable value object holding the annotation editing settings that
 * AnnotationEditingConfiguration.Builder.build() passes in through the package-private
 * constructor. The constructor rejects null for the two lists and the interval array.
 * writeToParcel writes all 19 fields with writeValue in one fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order. equals and hashCode
 * cover the same 19 fields, so equal instances hash alike, and the guide line interval array is
 * compared and hashed by content rather than by reference.
 */
package com.pspdfkit.configuration.annotations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.Arrays;
import java.util.List;

final class AutoParcel_AnnotationEditingConfiguration extends AnnotationEditingConfiguration {

    /**
     * Android finds this static field by name when unparcelling; createFromParcel hands the Parcel
     * to the private constructor, and newArray only allocates a typed array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<AutoParcel_AnnotationEditingConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_AnnotationEditingConfiguration>() {
        @Override
        public AutoParcel_AnnotationEditingConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_AnnotationEditingConfiguration(in);
        }

        @Override
        public AutoParcel_AnnotationEditingConfiguration[] newArray(int size) {
            return new AutoParcel_AnnotationEditingConfiguration[size];
        }
    };

    /**
     * Passed to every readValue call so the classes of the unparcelled values, such as the list
     * contents, are resolved with the loader that loaded this class.
     */
    private static final ClassLoader classLoader = AutoParcel_AnnotationEditingConfiguration.class.getClassLoader();
    private final boolean annotationEditingEnabled;
    private final List<AnnotationType> editableAnnotationTypes;
    private final List<AnnotationTool> enabledAnnotationTools;
    @Nullable
    private final String defaultCreatorName;
    @ColorInt
    private final int selectionBorderColor;
    @ColorInt
    private final int selectionScaleHandleColor;
    @ColorInt
    private final int selectionEditHandleColor;
    @Dimension(unit = Dimension.DP)
    private final int selectionBorderWidth;
    @Dimension(unit = Dimension.DP)
    private final int selectionPadding;
    private final boolean selectionResizeEnabled;
    private final boolean guideLinesEnabled;
    @Dimension(unit = Dimension.DP)
    private final int guideLineWidth;
    @ColorInt
    private final int guideLineColor;
    @Dimension(unit = Dimension.DP)
    private final float guideSnapAllowance;
    @Dimension(unit = Dimension.DP)
    private final int guideLineIncrease;
    /**
     * Holds the same array reference the constructor received; getGuideLineIntervals hands out
     * clones, so callers of the getter cannot change the values this instance compares and hashes.
     */
    private final float[] guideLineIntervals;
    private final boolean annotationInspectorEnabled;
    private final boolean signatureSavingEnabled;
    private final boolean customerSignatureFeatureEnabled;

    /**
     * Parameters arrive in the order Builder.build() lists them; only the two lists and the
     * interval array are checked, each throwing NullPointerException naming the field, while
     * defaultCreatorName may stay null.
     */
    @SuppressWarnings("all")
    AutoParcel_AnnotationEditingConfiguration(boolean annotationEditingEnabled, List<AnnotationType> editableAnnotationTypes, List<AnnotationTool> enabledAnnotationTools, @Nullable String defaultCreatorName, @ColorInt int selectionBorderColor, @ColorInt int selectionScaleHandleColor, @ColorInt int selectionEditHandleColor, @Dimension(unit = Dimension.DP) int selectionBorderWidth, @Dimension(unit = Dimension.DP) int selectionPadding, boolean selectionResizeEnabled, boolean guideLinesEnabled, @Dimension(unit = Dimension.DP) int guideLineWidth, @ColorInt int guideLineColor, @Dimension(unit = Dimension.DP) float guideSnapAllowance, @Dimension(unit = Dimension.DP) int guideLineIncrease, float[] guideLineIntervals, boolean annotationInspectorEnabled, boolean signatureSavingEnabled, boolean customerSignatureFeatureEnabled) {
        this.annotationEditingEnabled = annotationEditingEnabled;
        if (editableAnnotationTypes == null) {
            throw new NullPointerException("Null editableAnnotationTypes");
        }
        this.editableAnnotationTypes = editableAnnotationTypes;
        if (enabledAnnotationTools == null) {
            throw new NullPointerException("Null enabledAnnotationTools");
        }
        this.enabledAnnotationTools = enabledAnnotationTools;
        this.defaultCreatorName = defaultCreatorName;
        this.selectionBorderColor = selectionBorderColor;
        this.selectionScaleHandleColor = selectionScaleHandleColor;
        this.selectionEditHandleColor = selectionEditHandleColor;
        this.selectionBorderWidth = selectionBorderWidth;
        this.selectionPadding = selectionPadding;
        this.selectionResizeEnabled = selectionResizeEnabled;
        this.guideLinesEnabled = guideLinesEnabled;
        this.guideLineWidth = guideLineWidth;
        this.guideLineColor = guideLineColor;
        this.guideSnapAllowance = guideSnapAllowance;
        this.guideLineIncrease = guideLineIncrease;
        // Builder.setGuideLineIntervals stores whatever it receives, so passing null there
        // surfaces here as a NullPointerException when build() is called.
        if (guideLineIntervals == null) {
            throw new NullPointerException("Null guideLineIntervals");
        }
        this.guideLineIntervals = guideLineIntervals;
        this.annotationInspectorEnabled = annotationInspectorEnabled;
        this.signatureSavingEnabled = signatureSavingEnabled;
        this.customerSignatureFeatureEnabled = customerSignatureFeatureEnabled;
    }

    /**
     * Reads the 19 values strictly in writeToParcel's order and casts each boxed result to its
     * parameter type before unboxing; reordering either side breaks this, either with a
     * ClassCastException (a Boolean where an Integer is expected) or silently, by swapping two
     * fields of the same type such as two colors.
     */
    private AutoParcel_AnnotationEditingConfiguration(Parcel in) {
        this(((Boolean) in.readValue(classLoader)), ((List<AnnotationType>) in.readValue(classLoader)), ((List<AnnotationTool>) in.readValue(classLoader)), (String) in.readValue(classLoader), ((Integer) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((Boolean) in.readValue(classLoader)), ((Boolean) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((Float) in.readValue(classLoader)), ((Integer) in.readValue(classLoader)), ((float[]) in.readValue(classLoader)), ((Boolean) in.readValue(classLoader)), ((Boolean) in.readValue(classLoader)), ((Boolean) in.readValue(classLoader)));
    }

    /**
     * Zero signals that the parcelled contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each boxed primitive, list, string or float array with its type so readValue
     * can restore it without extra schema; a field added here must be read at the same position in
     * the Parcel constructor.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(annotationEditingEnabled);
        dest.writeValue(editableAnnotationTypes);
        dest.writeValue(enabledAnnotationTools);
        dest.writeValue(defaultCreatorName);
        dest.writeValue(selectionBorderColor);
        dest.writeValue(selectionScaleHandleColor);
        dest.writeValue(selectionEditHandleColor);
        dest.writeValue(selectionBorderWidth);
        dest.writeValue(selectionPadding);
        dest.writeValue(selectionResizeEnabled);
        dest.writeValue(guideLinesEnabled);
        dest.writeValue(guideLineWidth);
        dest.writeValue(guideLineColor);
        dest.writeValue(guideSnapAllowance);
        dest.writeValue(guideLineIncrease);
        dest.writeValue(guideLineIntervals);
        dest.writeValue(annotationInspectorEnabled);
        dest.writeValue(signatureSavingEnabled);
        dest.writeValue(customerSignatureFeatureEnabled);
    }

    /**
     * Accepts any AnnotationEditingConfiguration and compares through its getters; the float uses
     * floatToIntBits, so NaN equals NaN while 0.0f and -0.0f differ, matching hashCode; for the
     * intervals it reads the field directly when the other object is this class, avoiding the
     * clone the getter makes, and Arrays.equals compares element by element.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AnnotationEditingConfiguration) {
            AnnotationEditingConfiguration that = (AnnotationEditingConfiguration) object;
            return this.annotationEditingEnabled == that.isAnnotationEditingEnabled()
                    && this.editableAnnotationTypes.equals(that.getEditableAnnotationTypes())
                    && this.enabledAnnotationTools.equals(that.getEnabledAnnotationTools())
                    && (this.defaultCreatorName == null ? that.getDefaultCreatorName() == null : this.defaultCreatorName.equals(that.getDefaultCreatorName()))
                    && this.selectionBorderColor == that.getSelectionBorderColor()
                    && this.selectionScaleHandleColor == that.getSelectionScaleHandleColor()
                    && this.selectionEditHandleColor == that.getSelectionEditHandleColor()
                    && this.selectionBorderWidth == that.getSelectionBorderWidth()
                    && this.selectionPadding == that.getSelectionPadding()
                    && this.selectionResizeEnabled == that.getSelectionResizeEnabled()
                    && this.guideLinesEnabled == that.getGuideLinesEnabled()
                    && this.guideLineWidth == that.getGuideLineWidth()
                    && this.guideLineColor == that.getGuideLineColor()
                    && Float.floatToIntBits(this.guideSnapAllowance) == Float.floatToIntBits(that.getGuideSnapAllowance())
                    && this.guideLineIncrease == that.getGuideLineIncrease()
                    && Arrays.equals(this.guideLineIntervals, (that instanceof AutoParcel_AnnotationEditingConfiguration) ? ((AutoParcel_AnnotationEditingConfiguration) that).guideLineIntervals : that.getGuideLineIntervals())
                    && this.annotationInspectorEnabled == that.isAnnotationInspectorEnabled()
                    && this.signatureSavingEnabled == that.isSignatureSavingEnabled()
                    && this.customerSignatureFeatureEnabled == that.isCustomerSignatureFeatureEnabled();
        }
        return false;
    }

    @Override
    @Nullable
    public String getDefaultCreatorName() {
        return defaultCreatorName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by this instance and by its equals and hashCode.
     */
    @Override
    public List<AnnotationType> getEditableAnnotationTypes() {
        return editableAnnotationTypes;
    }

    @Override
    public List<AnnotationTool> getEnabledAnnotationTools() {
        return enabledAnnotationTools;
    }

    @Override
    @ColorInt
    public int getGuideLineColor() {
        return guideLineColor;
    }

    @Override
    @Dimension(unit = Dimension.DP)
    public int getGuideLineIncrease() {
        return guideLineIncrease;
    }

    /**
     * Cloning on each call means two calls return different arrays with equal contents.
     */
    @Override
    public float[] getGuideLineIntervals() {
        return guideLineIntervals.clone();
    }

    @Override
    @Dimension(unit = Dimension.DP)
    public int getGuideLineWidth() {
        return guideLineWidth;
    }

    @Override
    public boolean getGuideLinesEnabled() {
        return guideLinesEnabled;
    }

    @Override
    @Dimension(unit = Dimension.DP)
    public float getGuideSnapAllowance() {
        return guideSnapAllowance;
    }

    @Override
    @ColorInt
    public int getSelectionBorderColor() {
        return selectionBorderColor;
    }

    @Override
    @Dimension(unit = Dimension.DP)
    public int getSelectionBorderWidth() {
        return selectionBorderWidth;
    }

    @Override
    @ColorInt
    public int getSelectionEditHandleColor() {
        return selectionEditHandleColor;
    }

    @Override
    @Dimension(unit = Dimension.DP)
    public int getSelectionPadding() {
        return selectionPadding;
    }

    @Override
    public boolean getSelectionResizeEnabled() {
        return selectionResizeEnabled;
    }

    @Override
    @ColorInt
    public int getSelectionScaleHandleColor() {
        return selectionScaleHandleColor;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in the
     * field's hash, with int overflow wrapping; booleans map to 1231/1237 and a null creator name
     * to 0. Example: after the first field, with editing enabled, h = 1 * 1000003 = 1000003, then
     * 1000003 ^ 1231 = 1001100.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (annotationEditingEnabled) ? 1231 : 1237;
        h *= 1000003;
        h ^= editableAnnotationTypes.hashCode();
        h *= 1000003;
        h ^= enabledAnnotationTools.hashCode();
        h *= 1000003;
        h ^= (defaultCreatorName == null) ? 0 : defaultCreatorName.hashCode();
        h *= 1000003;
        h ^= this.selectionBorderColor;
        h *= 1000003;
        h ^= this.selectionScaleHandleColor;
        h *= 1000003;
        h ^= this.selectionEditHandleColor;
        h *= 1000003;
        h ^= this.selectionBorderWidth;
        h *= 1000003;
        h ^= this.selectionPadding;
        h *= 1000003;
        h ^= (selectionResizeEnabled) ? 1231 : 1237;
        h *= 1000003;
        h ^= (guideLinesEnabled) ? 1231 : 1237;
        h *= 1000003;
        h ^= this.guideLineWidth;
        h *= 1000003;
        h ^= this.guideLineColor;
        h *= 1000003;
        // Hashes the float's bit pattern, the same representation equals compares, keeping equal
        // objects on equal hashes.
        h ^= Float.floatToIntBits(this.guideSnapAllowance);
        h *= 1000003;
        h ^= this.guideLineIncrease;
        h *= 1000003;
        // Content hash of the array, consistent with the Arrays.equals check in equals.
        h ^= Arrays.hashCode(guideLineIntervals);
        h *= 1000003;
        h ^= (annotationInspectorEnabled) ? 1231 : 1237;
        h *= 1000003;
        h ^= (signatureSavingEnabled) ? 1231 : 1237;
        h *= 1000003;
        h ^= (customerSignatureFeatureEnabled) ? 1231 : 1237;
        return h;
    }

    @Override
    public boolean isAnnotationEditingEnabled() {
        return annotationEditingEnabled;
    }

    @Override
    public boolean isAnnotationInspectorEnabled() {
        return annotationInspectorEnabled;
    }

    @Override
    public boolean isCustomerSignatureFeatureEnabled() {
        return customerSignatureFeatureEnabled;
    }

    @Override
    public boolean isSignatureSavingEnabled() {
        return signatureSavingEnabled;
    }

    /**
     * Arrays.toString prints the interval values, e.g. [5.0, 20.0] for the Builder default,
     * instead of the array's identity.
     */
    @Override
    public String toString() {
        return "AnnotationEditingConfiguration{"
                + "annotationEditingEnabled=" + annotationEditingEnabled + ", "
                + "editableAnnotationTypes=" + editableAnnotationTypes + ", "
                + "enabledAnnotationTools=" + enabledAnnotationTools + ", "
                + "defaultCreatorName=" + defaultCreatorName + ", "
                + "selectionBorderColor=" + selectionBorderColor + ", "
                + "selectionScaleHandleColor=" + selectionScaleHandleColor + ", "
                + "selectionEditHandleColor=" + selectionEditHandleColor + ", "
                + "selectionBorderWidth=" + selectionBorderWidth + ", "
                + "selectionPadding=" + selectionPadding + ", "
                + "selectionResizeEnabled=" + selectionResizeEnabled + ", "
                + "guideLinesEnabled=" + guideLinesEnabled + ", "
                + "guideLineWidth=" + guideLineWidth + ", "
                + "guideLineColor=" + guideLineColor + ", "
                + "guideSnapAllowance=" + guideSnapAllowance + ", "
                + "guideLineIncrease=" + guideLineIncrease + ", "
                + "guideLineIntervals=" + Arrays.toString(guideLineIntervals) + ", "
                + "annotationInspectorEnabled=" + annotationInspectorEnabled + ", "
                + "signatureSavingEnabled=" + signatureSavingEnabled + ", "
                + "customerSignatureFeatureEnabled=" + customerSignatureFeatureEnabled
                + "}";
    }

}
