/*
 * Holds an immutable snapshot of the settings for a document-viewing activity and carries that
 * snapshot across Android Parcels. The constructor fixes all thirty values once and rejects null
 * for the three fields that equality and hashing use without checks; the getters return the stored
 * values. equals, hashCode and toString walk the fields in declaration order. writeToParcel writes
 * them in that same order, and the private Parcel constructor must read them back identically.
 * CREATOR is what Android uses to rebuild an instance, and it goes through the Parcel constructor
 * into the main constructor, so the null checks also apply to parceled data.
 */
package com.pspdfkit.configuration.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.theming.ActionBarIconsThemeConfiguration;
import com.pspdfkit.configuration.theming.InlineSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.ModularSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.OutlineThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailBarThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailGridThemeConfiguration;

import java.util.EnumSet;

/**
 * All state sits in final fields set once by the constructor. An instance can change afterward
 * only through the mutable objects it holds, such as the Bundle and the EnumSet.
 */
final class AutoParcel_PSPDFActivityConfiguration extends PSPDFActivityConfiguration {

    /**
     * Required: the constructor throws on null, and equals and hashCode call methods on it without
     * a null check.
     */
    private final PSPDFConfiguration configuration;
    private final String activityClass;
    /**
     * May be null. The Bundle reference is stored and returned as given, so anyone holding it can
     * change what this object reports.
     */
    private final Bundle activityExtras;
    private final String activityTitle;
    private final int layout;
    private final boolean immersiveMode;
    private final boolean showPageNumberOverlay;
    private final boolean showPageLabels;
    private final boolean showDocumentTitleOverlayEnabled;
    private final boolean thumbnailBarEnabled;
    private final boolean thumbnailGridEnabled;
    private final boolean documentEditorEnabled;
    private final boolean searchEnabled;
    /**
     * Plain int with no range check here; it is compared, hashed and parceled as the raw number.
     */
    private final int searchType;
    private final boolean printingEnabled;
    /**
     * Required, checked in the constructor the same way as configuration.
     */
    private final HUDViewMode hudViewMode;
    private final boolean annotationListEnabled;
    /**
     * Required and stored without copying. The getter returns this same set, so changing it
     * afterward also changes the equals and hashCode results for this instance.
     */
    private final EnumSet<AnnotationType> listedAnnotationTypes;
    private final boolean outlineEnabled;
    private final boolean bookmarkListEnabled;
    private final boolean bookmarkEditingEnabled;
    private final boolean shareEnabled;
    /**
     * Raw int with no bounds check here. Its accessor is named page() rather than using a get
     * prefix, and equals calls that same name on the other object.
     */
    private final int page;
    /**
     * This field and the six theme configurations after it may be null; equals and hashCode handle
     * null explicitly for each of them.
     */
    private final SearchConfiguration searchConfiguration;
    private final ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration;
    private final InlineSearchThemeConfiguration inlineSearchThemeConfiguration;
    private final ModularSearchThemeConfiguration modularSearchThemeConfiguration;
    private final OutlineThemeConfiguration outlineThemeConfiguration;
    private final ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration;
    private final ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration;

    /**
     * Takes every value in field order. The Parcel constructor calls it by position, so reordering
     * or adding a parameter needs the same change in that this(...) call, in writeToParcel,
     * equals, hashCode and toString.
     */
    AutoParcel_PSPDFActivityConfiguration(
            PSPDFConfiguration configuration,
            String activityClass,
            Bundle activityExtras,
            String activityTitle,
            int layout,
            boolean immersiveMode,
            boolean showPageNumberOverlay,
            boolean showPageLabels,
            boolean showDocumentTitleOverlayEnabled,
            boolean thumbnailBarEnabled,
            boolean thumbnailGridEnabled,
            boolean documentEditorEnabled,
            boolean searchEnabled,
            int searchType,
            boolean printingEnabled,
            HUDViewMode hudViewMode,
            boolean annotationListEnabled,
            EnumSet<AnnotationType> listedAnnotationTypes,
            boolean outlineEnabled,
            boolean bookmarkListEnabled,
            boolean bookmarkEditingEnabled,
            boolean shareEnabled,
            int page,
            SearchConfiguration searchConfiguration,
            ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration,
            InlineSearchThemeConfiguration inlineSearchThemeConfiguration,
            ModularSearchThemeConfiguration modularSearchThemeConfiguration,
            OutlineThemeConfiguration outlineThemeConfiguration,
            ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration,
            ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration) {
        // Checks are interleaved with assignments, so a failing check throws before later fields
        // are set and the object never escapes. The message names the getter, not the parameter.
        if (configuration == null) {
            throw new NullPointerException("Null getConfiguration");
        }
        this.configuration = configuration;
        this.activityClass = activityClass;
        this.activityExtras = activityExtras;
        this.activityTitle = activityTitle;
        this.layout = layout;
        this.immersiveMode = immersiveMode;
        this.showPageNumberOverlay = showPageNumberOverlay;
        this.showPageLabels = showPageLabels;
        this.showDocumentTitleOverlayEnabled = showDocumentTitleOverlayEnabled;
        this.thumbnailBarEnabled = thumbnailBarEnabled;
        this.thumbnailGridEnabled = thumbnailGridEnabled;
        this.documentEditorEnabled = documentEditorEnabled;
        this.searchEnabled = searchEnabled;
        this.searchType = searchType;
        this.printingEnabled = printingEnabled;
        // Same rule as configuration: equals and hashCode dereference this field directly.
        if (hudViewMode == null) {
            throw new NullPointerException("Null getHudViewMode");
        }
        this.hudViewMode = hudViewMode;
        this.annotationListEnabled = annotationListEnabled;
        // Null is rejected, but an empty set is accepted and stored as is.
        if (listedAnnotationTypes == null) {
            throw new NullPointerException("Null getListedAnnotationTypes");
        }
        this.listedAnnotationTypes = listedAnnotationTypes;
        this.outlineEnabled = outlineEnabled;
        this.bookmarkListEnabled = bookmarkListEnabled;
        this.bookmarkEditingEnabled = bookmarkEditingEnabled;
        this.shareEnabled = shareEnabled;
        this.page = page;
        // No checks for the remaining references; null is a valid value for each of them.
        this.searchConfiguration = searchConfiguration;
        this.actionBarIconsThemeConfiguration = actionBarIconsThemeConfiguration;
        this.inlineSearchThemeConfiguration = inlineSearchThemeConfiguration;
        this.modularSearchThemeConfiguration = modularSearchThemeConfiguration;
        this.outlineThemeConfiguration = outlineThemeConfiguration;
        this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration;
        this.thumbnailGridThemeConfiguration = thumbnailGridThemeConfiguration;
    }

    /**
     * Each getter returns its field directly, with no copy and no check.
     */
    @Override
    public PSPDFConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public String getActivityClass() {
        return activityClass;
    }

    @Override
    public Bundle getActivityExtras() {
        return activityExtras;
    }

    @Override
    public String getActivityTitle() {
        return activityTitle;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public boolean isImmersiveMode() {
        return immersiveMode;
    }

    @Override
    public boolean isShowPageNumberOverlay() {
        return showPageNumberOverlay;
    }

    @Override
    public boolean isShowPageLabels() {
        return showPageLabels;
    }

    @Override
    public boolean isShowDocumentTitleOverlayEnabled() {
        return showDocumentTitleOverlayEnabled;
    }

    @Override
    public boolean isThumbnailBarEnabled() {
        return thumbnailBarEnabled;
    }

    @Override
    public boolean isThumbnailGridEnabled() {
        return thumbnailGridEnabled;
    }

    @Override
    public boolean isDocumentEditorEnabled() {
        return documentEditorEnabled;
    }

    @Override
    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public boolean isPrintingEnabled() {
        return printingEnabled;
    }

    @Override
    public HUDViewMode getHudViewMode() {
        return hudViewMode;
    }

    @Override
    public boolean isAnnotationListEnabled() {
        return annotationListEnabled;
    }

    @Override
    public EnumSet<AnnotationType> getListedAnnotationTypes() {
        // Returns the stored set itself, not a copy.
        return listedAnnotationTypes;
    }

    @Override
    public boolean isOutlineEnabled() {
        return outlineEnabled;
    }

    @Override
    public boolean isBookmarkListEnabled() {
        return bookmarkListEnabled;
    }

    @Override
    public boolean isBookmarkEditingEnabled() {
        return bookmarkEditingEnabled;
    }

    @Override
    public boolean isShareEnabled() {
        return shareEnabled;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public SearchConfiguration getSearchConfiguration() {
        return searchConfiguration;
    }

    @Override
    public ActionBarIconsThemeConfiguration getActionBarIconsThemeConfiguration() {
        return actionBarIconsThemeConfiguration;
    }

    @Override
    public InlineSearchThemeConfiguration getInlineSearchThemeConfiguration() {
        return inlineSearchThemeConfiguration;
    }

    @Override
    public ModularSearchThemeConfiguration getModularSearchThemeConfiguration() {
        return modularSearchThemeConfiguration;
    }

    @Override
    public OutlineThemeConfiguration getOutlineThemeConfiguration() {
        return outlineThemeConfiguration;
    }

    @Override
    public ThumbnailBarThemeConfiguration getThumbnailBarThemeConfiguration() {
        return thumbnailBarThemeConfiguration;
    }

    @Override
    public ThumbnailGridThemeConfiguration getThumbnailGridThemeConfiguration() {
        return thumbnailGridThemeConfiguration;
    }

    @Override
    public String toString() {
        // Labels each value with its getter name, for example "getLayout=" followed by the int.
        // Null references print as "null" through string concatenation.
        return "PSPDFActivityConfiguration{"
                + "getConfiguration=" + configuration + ", "
                + "getActivityClass=" + activityClass + ", "
                + "getActivityExtras=" + activityExtras + ", "
                + "getActivityTitle=" + activityTitle + ", "
                + "getLayout=" + layout + ", "
                + "isImmersiveMode=" + immersiveMode + ", "
                + "isShowPageNumberOverlay=" + showPageNumberOverlay + ", "
                + "isShowPageLabels=" + showPageLabels + ", "
                + "isShowDocumentTitleOverlayEnabled=" + showDocumentTitleOverlayEnabled + ", "
                + "isThumbnailBarEnabled=" + thumbnailBarEnabled + ", "
                + "isThumbnailGridEnabled=" + thumbnailGridEnabled + ", "
                + "isDocumentEditorEnabled=" + documentEditorEnabled + ", "
                + "isSearchEnabled=" + searchEnabled + ", "
                + "getSearchType=" + searchType + ", "
                + "isPrintingEnabled=" + printingEnabled + ", "
                + "getHudViewMode=" + hudViewMode + ", "
                + "isAnnotationListEnabled=" + annotationListEnabled + ", "
                + "getListedAnnotationTypes=" + listedAnnotationTypes + ", "
                + "isOutlineEnabled=" + outlineEnabled + ", "
                + "isBookmarkListEnabled=" + bookmarkListEnabled + ", "
                + "isBookmarkEditingEnabled=" + bookmarkEditingEnabled + ", "
                + "isShareEnabled=" + shareEnabled + ", "
                + "page=" + page + ", "
                + "getSearchConfiguration=" + searchConfiguration + ", "
                + "getActionBarIconsThemeConfiguration=" + actionBarIconsThemeConfiguration + ", "
                + "getInlineSearchThemeConfiguration=" + inlineSearchThemeConfiguration + ", "
                + "getModularSearchThemeConfiguration=" + modularSearchThemeConfiguration + ", "
                + "getOutlineThemeConfiguration=" + outlineThemeConfiguration + ", "
                + "getThumbnailBarThemeConfiguration=" + thumbnailBarThemeConfiguration + ", "
                + "getThumbnailGridThemeConfiguration=" + thumbnailGridThemeConfiguration
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The identity shortcut avoids comparing all thirty fields when an object is compared with
        // itself.
        if (o == this) {
            return true;
        }
        // Accepts any PSPDFActivityConfiguration, not only this class, and reads the other side
        // through its getters. Another implementation holding the same values therefore compares
        // equal. A null argument fails instanceof and ends at false.
        if (o instanceof PSPDFActivityConfiguration) {
            PSPDFActivityConfiguration that = (PSPDFActivityConfiguration) o;
            // Required fields use equals directly. Nullable ones count as equal when both are
            // null, or when this side's equals accepts the other. Primitives compare with ==, and
            // the && chain stops at the first mismatch.
            return (this.configuration.equals(that.getConfiguration()))
                    && ((this.activityClass == null) ? (that.getActivityClass() == null) : this.activityClass.equals(that.getActivityClass()))
                    && ((this.activityExtras == null) ? (that.getActivityExtras() == null) : this.activityExtras.equals(that.getActivityExtras()))
                    && ((this.activityTitle == null) ? (that.getActivityTitle() == null) : this.activityTitle.equals(that.getActivityTitle()))
                    && (this.layout == that.getLayout())
                    && (this.immersiveMode == that.isImmersiveMode())
                    && (this.showPageNumberOverlay == that.isShowPageNumberOverlay())
                    && (this.showPageLabels == that.isShowPageLabels())
                    && (this.showDocumentTitleOverlayEnabled == that.isShowDocumentTitleOverlayEnabled())
                    && (this.thumbnailBarEnabled == that.isThumbnailBarEnabled())
                    && (this.thumbnailGridEnabled == that.isThumbnailGridEnabled())
                    && (this.documentEditorEnabled == that.isDocumentEditorEnabled())
                    && (this.searchEnabled == that.isSearchEnabled())
                    && (this.searchType == that.getSearchType())
                    && (this.printingEnabled == that.isPrintingEnabled())
                    && (this.hudViewMode.equals(that.getHudViewMode()))
                    && (this.annotationListEnabled == that.isAnnotationListEnabled())
                    && (this.listedAnnotationTypes.equals(that.getListedAnnotationTypes()))
                    && (this.outlineEnabled == that.isOutlineEnabled())
                    && (this.bookmarkListEnabled == that.isBookmarkListEnabled())
                    && (this.bookmarkEditingEnabled == that.isBookmarkEditingEnabled())
                    && (this.shareEnabled == that.isShareEnabled())
                    && (this.page == that.page())
                    && ((this.searchConfiguration == null) ? (that.getSearchConfiguration() == null) : this.searchConfiguration.equals(that.getSearchConfiguration()))
                    && ((this.actionBarIconsThemeConfiguration == null) ? (that.getActionBarIconsThemeConfiguration() == null) : this.actionBarIconsThemeConfiguration.equals(that.getActionBarIconsThemeConfiguration()))
                    && ((this.inlineSearchThemeConfiguration == null) ? (that.getInlineSearchThemeConfiguration() == null) : this.inlineSearchThemeConfiguration.equals(that.getInlineSearchThemeConfiguration()))
                    && ((this.modularSearchThemeConfiguration == null) ? (that.getModularSearchThemeConfiguration() == null) : this.modularSearchThemeConfiguration.equals(that.getModularSearchThemeConfiguration()))
                    && ((this.outlineThemeConfiguration == null) ? (that.getOutlineThemeConfiguration() == null) : this.outlineThemeConfiguration.equals(that.getOutlineThemeConfiguration()))
                    && ((this.thumbnailBarThemeConfiguration == null) ? (that.getThumbnailBarThemeConfiguration() == null) : this.thumbnailBarThemeConfiguration.equals(that.getThumbnailBarThemeConfiguration()))
                    && ((this.thumbnailGridThemeConfiguration == null) ? (that.getThumbnailGridThemeConfiguration() == null) : this.thumbnailGridThemeConfiguration.equals(that.getThumbnailGridThemeConfiguration()));
        }
        // Reached for null and for objects that are not PSPDFActivityConfiguration.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so
        // both the value and its position affect the result. First step: 1 * 1000003 = 1000003,
        // then XOR with configuration.hashCode(). Overflow simply wraps in int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= this.configuration.hashCode();
        h *= 1000003;
        h ^= (activityClass == null) ? 0 : this.activityClass.hashCode();
        h *= 1000003;
        h ^= (activityExtras == null) ? 0 : this.activityExtras.hashCode();
        h *= 1000003;
        h ^= (activityTitle == null) ? 0 : this.activityTitle.hashCode();
        h *= 1000003;
        // Ints are XORed in as their raw value; a layout of 0 leaves h unchanged after the
        // multiply.
        h ^= this.layout;
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses. Null references elsewhere contribute 0.
        h ^= this.immersiveMode ? 1231 : 1237;
        h *= 1000003;
        h ^= this.showPageNumberOverlay ? 1231 : 1237;
        h *= 1000003;
        h ^= this.showPageLabels ? 1231 : 1237;
        h *= 1000003;
        h ^= this.showDocumentTitleOverlayEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.thumbnailBarEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.thumbnailGridEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.documentEditorEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.searchEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.searchType;
        h *= 1000003;
        h ^= this.printingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.hudViewMode.hashCode();
        h *= 1000003;
        h ^= this.annotationListEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.listedAnnotationTypes.hashCode();
        h *= 1000003;
        h ^= this.outlineEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.bookmarkListEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.bookmarkEditingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.shareEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.page;
        h *= 1000003;
        // The ternary keeps a null search configuration from throwing and gives it a fixed
        // contribution of 0, which matches equals treating two nulls as equal.
        h ^= (searchConfiguration == null) ? 0 : this.searchConfiguration.hashCode();
        h *= 1000003;
        h ^= (actionBarIconsThemeConfiguration == null) ? 0 : this.actionBarIconsThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (inlineSearchThemeConfiguration == null) ? 0 : this.inlineSearchThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (modularSearchThemeConfiguration == null) ? 0 : this.modularSearchThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (outlineThemeConfiguration == null) ? 0 : this.outlineThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (thumbnailBarThemeConfiguration == null) ? 0 : this.thumbnailBarThemeConfiguration.hashCode();
        h *= 1000003;
        h ^= (thumbnailGridThemeConfiguration == null) ? 0 : this.thumbnailGridThemeConfiguration.hashCode();
        return h;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; the same values are written whatever it holds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue records a type tag with the value, so readValue can restore a matching
        // object. Primitives are boxed here and come back as Integer or Boolean. The order of
        // these calls is the wire format and must match the Parcel constructor one for one.
        dest.writeValue(this.configuration);
        dest.writeValue(this.activityClass);
        dest.writeValue(this.activityExtras);
        dest.writeValue(this.activityTitle);
        dest.writeValue(this.layout);
        dest.writeValue(this.immersiveMode);
        dest.writeValue(this.showPageNumberOverlay);
        dest.writeValue(this.showPageLabels);
        dest.writeValue(this.showDocumentTitleOverlayEnabled);
        dest.writeValue(this.thumbnailBarEnabled);
        dest.writeValue(this.thumbnailGridEnabled);
        dest.writeValue(this.documentEditorEnabled);
        dest.writeValue(this.searchEnabled);
        dest.writeValue(this.searchType);
        dest.writeValue(this.printingEnabled);
        // An enum constant and an EnumSet are both Serializable in Java, which is one of the forms
        // writeValue accepts.
        dest.writeValue(this.hudViewMode);
        dest.writeValue(this.annotationListEnabled);
        dest.writeValue(this.listedAnnotationTypes);
        dest.writeValue(this.outlineEnabled);
        dest.writeValue(this.bookmarkListEnabled);
        dest.writeValue(this.bookmarkEditingEnabled);
        dest.writeValue(this.shareEnabled);
        dest.writeValue(this.page);
        dest.writeValue(this.searchConfiguration);
        dest.writeValue(this.actionBarIconsThemeConfiguration);
        dest.writeValue(this.inlineSearchThemeConfiguration);
        dest.writeValue(this.modularSearchThemeConfiguration);
        dest.writeValue(this.outlineThemeConfiguration);
        dest.writeValue(this.thumbnailBarThemeConfiguration);
        dest.writeValue(this.thumbnailGridThemeConfiguration);
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the private constructor, and newArray creates typed arrays for batches of parcels.
     */
    public static final Parcelable.Creator<AutoParcel_PSPDFActivityConfiguration> CREATOR
            = new Parcelable.Creator<AutoParcel_PSPDFActivityConfiguration>() {
        @Override
        public AutoParcel_PSPDFActivityConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_PSPDFActivityConfiguration(in);
        }

        @Override
        public AutoParcel_PSPDFActivityConfiguration[] newArray(int size) {
            return new AutoParcel_PSPDFActivityConfiguration[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them. The Integer and Boolean casts
     * are unboxed when passed to the int and boolean parameters. That works because writeToParcel
     * always writes non-null boxes for those slots. A null configuration, HUD mode or annotation
     * set read from the parcel is rejected by the main constructor's checks.
     */
    private AutoParcel_PSPDFActivityConfiguration(Parcel in) {
        // The raw EnumSet cast becomes an unchecked conversion to EnumSet<AnnotationType>, so the
        // element type is not verified at this point.
        this(
                (PSPDFConfiguration) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (Bundle) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (HUDViewMode) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (EnumSet) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (SearchConfiguration) in.readValue(classLoader),
                (ActionBarIconsThemeConfiguration) in.readValue(classLoader),
                (InlineSearchThemeConfiguration) in.readValue(classLoader),
                (ModularSearchThemeConfiguration) in.readValue(classLoader),
                (OutlineThemeConfiguration) in.readValue(classLoader),
                (ThumbnailBarThemeConfiguration) in.readValue(classLoader),
                (ThumbnailGridThemeConfiguration) in.readValue(classLoader));
    }

    /**
     * Passed to readValue so that classes visible to this class's loader can be instantiated while
     * reading. It is declared after CREATOR and assigned later during class initialization.
     * createFromParcel can only run once that initialization has finished, and by then this field
     * is set.
     */
    private static final ClassLoader classLoader = AutoParcel_PSPDFActivityConfiguration.class.getClassLoader();
}
