package com.pspdfkit.configuration.annotations;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder.build() returns an AutoParcel_AnnotationEditingConfiguration, which also provides the
 * parceling, equals, hashCode and toString for these values.
 */
public abstract class AnnotationEditingConfiguration implements Parcelable {

    /**
     * A list of annotation types that can be edited when annotation editing is enabled.
     */
    public abstract List<AnnotationType> getEditableAnnotationTypes();

    /**
     * Whether annotation editing is enabled.
     * You may also set individual annotation types that can be edited using {@link #getEditableAnnotationTypes()}.
     */
    public abstract boolean isAnnotationEditingEnabled();

    /**
     * The default annotation properties creator name.
     */
    @Nullable
    public abstract String getDefaultCreatorName();

    /**
     * The list of enabled annotation tools.
     */
    public abstract List<AnnotationTool> getEnabledAnnotationTools();

    /**
     * The color for all borders of selected objects.
     */
    @ColorInt
    public abstract int getSelectionBorderColor();

    /**
     * The color for the scale handles of annotation borders.
     */
    @ColorInt
    public abstract int getSelectionScaleHandleColor();

    /**
     * The color for the edit handle of freetext annotations.
     */
    @ColorInt
    public abstract int getSelectionEditHandleColor();

    /**
     * The width for all borders of selected objects.
     */
    @Dimension(unit = Dimension.DP)
    public abstract int getSelectionBorderWidth();

    /**
     * The padding for all borders of selected objects.
     */
    @Dimension(unit = Dimension.DP)
    public abstract int getSelectionPadding();

    /**
     * Whether annotations can be resized or not.
     */
    public abstract boolean getSelectionResizeEnabled();

    /**
     * Whether guide lines are enabled (displayed when resizing or moving annotations) or not.
     */
    public abstract boolean getGuideLinesEnabled();

    /**
     * The width for the guide lines in case they are enabled.
     */
    @Dimension(unit = Dimension.DP)
    public abstract int getGuideLineWidth();

    /**
     * The color for the guide lines.
     */
    @ColorInt
    public abstract int getGuideLineColor();

    /**
     * The threshold for snapping to the most probable guideline.
     */
    @Dimension(unit = Dimension.DP)
    public abstract float getGuideSnapAllowance();

    /**
     * The size the selection border should increase right before a new line intervals starts.
     */
    @Dimension(unit = Dimension.DP)
    public abstract int getGuideLineIncrease();

    /**
     * The intervals between drawn guide lines. If guide drawing and snapping should be disabled,
     * the method {@link #getGuideLinesEnabled()} should be used instead.
     */
    public abstract float[] getGuideLineIntervals();

    /**
     * Returns whether the annotation inspector should be enabled.
     */
    public abstract boolean isAnnotationInspectorEnabled();

    /**
     * Returns whether signatures should be saved.
     */
    public abstract boolean isSignatureSavingEnabled();

    /**
     * Returns whether the signatures feature is enabled.
     */
    public abstract boolean isCustomerSignatureFeatureEnabled();

    /**
     * Builder class for creating an instance of {@link AnnotationEditingConfiguration}.
     */
    public static class Builder {

        /**
         * These defaults apply when the matching setter is never called. Editing, resizing, guide
         * lines, the inspector and both signature flags start enabled, and both lists start empty.
         */
        private boolean annotationEditingEnabled = true;
        /**
         * Each builder gets its own empty list. The setters replace the list rather than adding to
         * it.
         */
        private List<AnnotationType> editableAnnotationTypes = new ArrayList<>();
        private List<AnnotationTool> enabledAnnotationTools = new ArrayList<>();

        @Nullable
        private String defaultCreatorName = null;

        @ColorInt
        private int selectionBorderColor;

        @ColorInt
        private int selectionScaleHandleColor;

        @ColorInt
        private int selectionEditHandleColor;

        @Dimension(unit = Dimension.PX)
        private int selectionBorderWidth;

        @Dimension(unit = Dimension.PX)
        private int selectionPadding;

        private boolean selectionResizeEnabled = true;

        private boolean guideLinesEnabled = true;

        @Dimension(unit = Dimension.PX)
        private int guideLineWidth;

        @ColorInt
        private int guideLineColor;

        /**
         * Unlike the theme-driven sizes, the snap allowance and the intervals have fixed defaults
         * and are not read from the style.
         */
        @Dimension(unit = Dimension.DP)
        private float guideSnapAllowance = 30.f;

        @Dimension(unit = Dimension.PX)
        private int guideLineIncrease;

        /**
         * Each builder starts with its own array, but every build() call on this builder passes
         * that same array on.
         */
        @Dimension(unit = Dimension.DP)
        private float[] guideLineIntervals = new float[] {5f, 20f};

        private boolean annotationInspectorEnabled = true;

        private boolean signatureSavingEnabled = true;

        private boolean customerSignatureFeatureEnabled = true;

        /**
         * Colors and pixel sizes come from the theme. The style named by the
         * pspdf__annotationSelectionStyle attribute is used, or else
         * R.style.pspdf__AnnotationSelection. Any attribute missing from both falls back to the
         * listed color or dimension resource. Passing null as the attribute set means no XML
         * attributes take part.
         */
        public Builder(final Context context) {
            final Resources resources = context.getResources();
            final TypedArray selectionStyle = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationSelection,
                                                                R.attr.pspdf__annotationSelectionStyle, R.style.pspdf__AnnotationSelection);
            selectionBorderColor =
                selectionStyle.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__borderColor, ContextCompat.getColor(context, R.color.pspdf__annotation_selection_border));
            // getDimensionPixelSize rounds to whole pixels and keeps a non-zero dimension at least
            // 1 px. So a 0.4 px border becomes 1 px instead of vanishing.
            selectionBorderWidth =
                selectionStyle.getDimensionPixelSize(R.styleable.pspdf__AnnotationSelection_pspdf__borderWidth,
                    resources.getDimensionPixelSize(R.dimen.pspdf__annotation_selection_border_width));
            selectionScaleHandleColor =
                selectionStyle.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__scaleHandleColor, ContextCompat.getColor(context, R.color.pspdf__annotation_selection_scalehandle));
            selectionEditHandleColor =
                selectionStyle.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__editHandleColor, ContextCompat.getColor(context, R.color.pspdf__annotation_selection_edithandle));
            // getDimensionPixelOffset truncates instead. A padding of 2.6 px becomes 2 px, and a
            // padding below 1 px becomes 0.
            selectionPadding =
                selectionStyle.getDimensionPixelOffset(R.styleable.pspdf__AnnotationSelection_pspdf__padding,
                    resources.getDimensionPixelOffset(R.dimen.pspdf__annotation_selection_padding));

            guideLineWidth =
                selectionStyle.getDimensionPixelSize(R.styleable.pspdf__AnnotationSelection_pspdf__guideLineWidth,
                    resources.getDimensionPixelSize(R.dimen.pspdf__annotation_selection_guide_line_width));
            guideLineColor =
                selectionStyle.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__guideLineColor, ContextCompat.getColor(context, R.color.pspdf__annotation_selection_guide_line_color));
            // The themed value is truncated like the padding, while the resource fallback is
            // rounded like the widths.
            guideLineIncrease =
                selectionStyle.getDimensionPixelOffset(R.styleable.pspdf__AnnotationSelection_pspdf__guideLineIncrease,
                    resources.getDimensionPixelSize(R.dimen.pspdf__annotation_selection_guide_line_increase));

            // All reads must happen before this line, because the TypedArray must not be used
            // after it is recycled.
            selectionStyle.recycle();
        }

        public AnnotationEditingConfiguration build() {
            // The arguments are positional, and several share a type, such as the run of five ints
            // for colors and sizes. Swapping two of them still compiles but silently mixes values,
            // so this order must stay in step with the constructor's parameters. Null lists cannot
            // reach this call because the setters replace null with empty lists. A null interval
            // array, however, makes the constructor throw NullPointerException.
            return new AutoParcel_AnnotationEditingConfiguration(annotationEditingEnabled, editableAnnotationTypes, enabledAnnotationTools,
                defaultCreatorName, selectionBorderColor, selectionScaleHandleColor, selectionEditHandleColor, selectionBorderWidth,
                selectionPadding, selectionResizeEnabled, guideLinesEnabled, guideLineWidth, guideLineColor, guideSnapAllowance,
                guideLineIncrease, guideLineIntervals, annotationInspectorEnabled, signatureSavingEnabled, customerSignatureFeatureEnabled);
        }

        /**
         * Default author name used as annotation creator when creating new annotations.
         */
        public Builder defaultAnnotationCreator(@NonNull final String creator) {
            // The @NonNull annotation is not checked here. Without this call, the creator name
            // stays null.
            defaultCreatorName = creator;
            return this;
        }

        /**
         * Disable annotation editing.
         */
        public Builder disableAnnotationEditing() {
            annotationEditingEnabled = false;
            return this;
        }

        /**
         * A list of annotation types that can be edited when annotation editing is enabled.
         */
        public Builder editableAnnotationTypes(final List<AnnotationType> editableAnnotationTypes) {
            // Null is treated as no types, and an empty list is stored, so build() never sees a
            // null list. A non-null list is kept by reference. Later changes the caller makes to
            // it therefore appear in this builder and in configurations built from it.
            if (editableAnnotationTypes == null) {
                this.editableAnnotationTypes = new ArrayList<AnnotationType>();
            } else {
                this.editableAnnotationTypes = editableAnnotationTypes;
            }
            return this;
        }

        /**
         * Enable annotation editing, you may also want to set the allowed annotations using {@link #editableAnnotationTypes(List)}.
         */
        public Builder enableAnnotationEditing() {
            annotationEditingEnabled = true;
            return this;
        }

        /**
         * The list of enabled annotation tools.
         */
        public Builder enabledAnnotationTools(final List<AnnotationTool> enabledAnnotationTools) {
            // The same rule applies as for editable types: null becomes a new empty list, and any
            // other list is shared by reference.
            if (enabledAnnotationTools == null) {
                this.enabledAnnotationTools = new ArrayList<>();
            } else {
                this.enabledAnnotationTools = enabledAnnotationTools;
            }
            return this;
        }

        /**
         * Whether the annotation inspector should be enabled.
         */
        public Builder setAnnotationInspectorEnabled(boolean annotationInspectorEnabled) {
            this.annotationInspectorEnabled = annotationInspectorEnabled;
            return this;
        }

        /**
         * Whether the signatures feature enabled/disabled.
         */
        public Builder setCustomerSignatureFeatureEnabled(boolean customerSignatureFeatureEnabled) {
            this.customerSignatureFeatureEnabled = customerSignatureFeatureEnabled;
            return this;
        }

        /**
         * The color for the guide lines.
         */
        public Builder setGuideLineColor(@ColorInt final int guideLineColor) {
            this.guideLineColor = guideLineColor;
            return this;
        }

        /**
         * The size the selection border should increase right before a new line intervals starts.
         */
        public Builder setGuideLineIncrease(@Dimension(unit = Dimension.PX) final int guideLineIncrease) {
            this.guideLineIncrease = guideLineIncrease;
            return this;
        }

        /**
         * The array is stored by reference with no null check. Passing null makes build() throw
         * NullPointerException.
         */
        public Builder setGuideLineIntervals(final float[] guideLineIntervals) {
            this.guideLineIntervals = guideLineIntervals;
            return this;
        }

        /**
         * The width for the guide lines.
         */
        public Builder setGuideLineWidth(@Dimension(unit = Dimension.PX) final int guideLineWidth) {
            this.guideLineWidth = guideLineWidth;
            return this;
        }

        /**
         * Whether guide lines are enabled (displayed when resizing or moving annotations) or not.
         */
        public Builder setGuideLinesEnabled(final boolean guideLinesEnabled) {
            this.guideLinesEnabled = guideLinesEnabled;
            return this;
        }

        /**
         * The threshold for snapping to the most probable guideline.
         */
        public Builder setGuideSnapAllowance(@Dimension(unit = Dimension.DP) final float guideSnapAllowance) {
            // This value is stored as given in dp, unlike the pixel sizes set by the neighbouring
            // methods.
            this.guideSnapAllowance = guideSnapAllowance;
            return this;
        }

        /**
         * The color for all borders of selected objects.
         */
        public Builder setSelectionBorderColor(@ColorInt final int selectionBorderColor) {
            this.selectionBorderColor = selectionBorderColor;
            return this;
        }

        /**
         * The width for all borders of selected objects.
         */
        public Builder setSelectionBorderWidth(@Dimension(unit = Dimension.PX) final int selectionBorderWidth) {
            this.selectionBorderWidth = selectionBorderWidth;
            return this;
        }

        /**
         * The color for the edit handle of FreeText annotations.
         */
        public Builder setSelectionEditHandleColor(@ColorInt final int selectionEditHandleColor) {
            this.selectionEditHandleColor = selectionEditHandleColor;
            return this;
        }

        /**
         * The padding for all borders of selected objects.
         */
        public Builder setSelectionPadding(@Dimension(unit = Dimension.PX) final int selectionPadding) {
            this.selectionPadding = selectionPadding;
            return this;
        }

        /**
         * Whether annotations can be resized or not.
         */
        public Builder setSelectionResizeEnabled(final boolean selectionResizeEnabled) {
            this.selectionResizeEnabled = selectionResizeEnabled;
            return this;
        }

        /**
         * The color for the scale handles of selected object.
         */
        public Builder setSelectionScaleHandleColor(@ColorInt final int selectionScaleHandleColor) {
            this.selectionScaleHandleColor = selectionScaleHandleColor;
            return this;
        }

        /**
         * Whether the signatures saving feature is enabled or disabled.
         */
        public Builder setSignatureSavingEnabled(boolean signatureSavingEnabled) {
            this.signatureSavingEnabled = signatureSavingEnabled;
            return this;
        }

    }

}
