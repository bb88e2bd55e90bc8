/*
 * Supplies the stamps offered in a stamp picker, along with fixed default stamp dimensions in PDF
 * points. Each call to getStampsForPicker builds a fresh, mutable list of twenty items from
 * predefined types using the stored context. Callers can therefore change the returned list
 * without affecting later calls. Defaults are not forced, and no annotation property is listed as
 * supported.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Provides default AnnotationDefaults values for stamp annotations.
 *
 * <em>Note:</em> The affected properties are defined in {@link #getSupportedProperties}
 */
public class StampAnnotationDefaultsProvider implements AnnotationDefaultsStampProvider {

    /*
     * Default stamp rendering size for PDF points (1/72").
     */
    public static final float DEFAULT_STAMP_ANNOTATION_PDF_WIDTH = 210.0f;
    /**
     * Together with the width of 210 this gives the ratio below, height over width: 70 / 210 =
     * 1/3, about 0.333.
     */
    public static final float DEFAULT_STAMP_ANNOTATION_PDF_HEIGHT = 70.0f;
    // The default bounding box aspect ratio for all stamp annotations.
    public static final float DEFAULT_STAMP_ANNOTATION_ASPECT_RATIO = DEFAULT_STAMP_ANNOTATION_PDF_HEIGHT / DEFAULT_STAMP_ANNOTATION_PDF_WIDTH;

    /**
     * Used on every call to getStampsForPicker to build the picker items.
     */
    private final Context context;

    /**
     * Creates a new {@link StampAnnotationDefaultsProvider} object.
     *
     * @param context A context used to create the stamp picker items.
     */
    public StampAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<StampPickerItem> getStampsForPicker() {
        // Allocated anew on each call; items are rebuilt every time rather than cached.
        List<StampPickerItem> stampStampPickerItems = new ArrayList<>();

        // List order follows the order of these adds, and each of the first eighteen items is
        // built with no extra builder options.
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.APPROVED).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.NOT_APPROVED).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.DRAFT).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.FINAL).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.COMPLETED).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.CONFIDENTIAL).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.FOR_PUBLIC_RELEASE).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.NOT_FOR_PUBLIC_RELEASE).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.FOR_COMMENT).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.VOID).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.PRELIMINARY_RESULTS).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.INFORMATION_ONLY).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.ACCEPTED).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.REJECTED).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.INITIAL_HERE).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.SIGN_HERE).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.WITNESS).build());
        // CUSTOM is built like the others, with no extra text or subtext set here.
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.CUSTOM).build());
        // The last two items call withDateTimeSubtext with both flags true. REJECTED therefore
        // appears twice: once plain above and once here with the subtext.
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.REVISED).withDateTimeSubtext(true, true).build());
        stampStampPickerItems.add(StampPickerItem.fromPredefinedType(context, PredefinedStampType.REJECTED).withDateTimeSubtext(true, true).build());

        // Twenty items in total: eighteen plain and two with date and time subtext.
        return stampStampPickerItems;
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // A new empty set on each call, so no property kind applies and stamp defaults come only
        // from the picker list and the size constants.
        return EnumSet.noneOf(AnnotationProperty.class);
    }

}
