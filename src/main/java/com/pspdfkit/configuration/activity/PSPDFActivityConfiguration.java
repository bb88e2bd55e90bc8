package com.pspdfkit.configuration.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.theming.ActionBarIconsThemeConfiguration;
import com.pspdfkit.configuration.theming.DocumentThemeConfiguration;
import com.pspdfkit.configuration.theming.InlineSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.ModularSearchThemeConfiguration;
import com.pspdfkit.configuration.theming.OutlineThemeConfiguration;
import com.pspdfkit.configuration.theming.PasswordViewThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailBarThemeConfiguration;
import com.pspdfkit.configuration.theming.ThumbnailGridThemeConfiguration;
import com.pspdfkit.framework.GeometryUtils;
import com.pspdfkit.framework.ScreenUtils;
import com.pspdfkit.ui.PSPDFActivity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.EnumSet;

/**
 * The base class for PSPDFActivity configurations.
 *
 * Immutable instances are created with {@link Builder}.
 */
public abstract class PSPDFActivityConfiguration implements Parcelable {

    /** Defines the search mode used (inline/modular). */
    @Documented
    @Retention( RetentionPolicy.SOURCE )
    public @interface SearchType {
    }

    /** Use the inline search. */
    public static final int SEARCH_INLINE = 1;

    /** Use the modular search. */
    public static final int SEARCH_MODULAR = 2;

    // Wraps basic PSPDFConfiguration.
    public abstract PSPDFConfiguration getConfiguration();

    /**
     * The fully qualified name taken from Class.getName() in Builder.activity, or null if no
     * activity class was set.
     */
    public abstract String getActivityClass();

    /**
     * May be null, either when no activity was set or when the extras passed were null.
     */
    public abstract Bundle getActivityExtras();

    /**
     * A layout resource id. It defaults to R.layout.pspdf__pdf_activity.
     */
    public abstract int getLayout();

    public abstract boolean isImmersiveMode();

    public abstract boolean isShowPageNumberOverlay();

    public abstract boolean isShowPageLabels();

    public abstract boolean isShowDocumentTitleOverlayEnabled();

    public abstract boolean isThumbnailBarEnabled();

    public abstract boolean isThumbnailGridEnabled();

    public abstract boolean isDocumentEditorEnabled();

    public abstract boolean isSearchEnabled();

    /**
     * Either SEARCH_INLINE or SEARCH_MODULAR when set through the builder's defaults. The default
     * depends on the screen of the context given to the builder.
     */
    public abstract int getSearchType();

    /**
     * Defaults to true only on KitKat and later.
     */
    public abstract boolean isPrintingEnabled();

    public abstract HUDViewMode getHudViewMode();

    public abstract boolean isAnnotationListEnabled();

    /**
     * The set passed to the builder or the provider's default set, whichever was in place at build
     * time.
     */
    public abstract EnumSet<AnnotationType> getListedAnnotationTypes();

    public abstract boolean isOutlineEnabled();

    public abstract boolean isBookmarkListEnabled();

    public abstract boolean isBookmarkEditingEnabled();

    /**
     * Set from the same builder flag as the wrapped configuration's text sharing setting, so the
     * two always agree.
     */
    public abstract boolean isShareEnabled();

    public abstract String getActivityTitle();

    /**
     * Defaults to 0 when the builder's page() was not called.
     */
    public abstract int page();

    public abstract SearchConfiguration getSearchConfiguration();

    public abstract ActionBarIconsThemeConfiguration getActionBarIconsThemeConfiguration();

    public abstract InlineSearchThemeConfiguration getInlineSearchThemeConfiguration();

    public abstract ModularSearchThemeConfiguration getModularSearchThemeConfiguration();

    public abstract OutlineThemeConfiguration getOutlineThemeConfiguration();

    public abstract ThumbnailBarThemeConfiguration getThumbnailBarThemeConfiguration();

    public abstract ThumbnailGridThemeConfiguration getThumbnailGridThemeConfiguration();

    /**
     * Helper class for building activity configs.
     *
     * This class is chainable and helps define the behavior of the PSPDFActivity.
     *
     * Specify a main activity class that you want to use via
     * {@link Builder#activity(java.lang.Class, android.os.Bundle)}.
     */
    public static class Builder {

        /**
         * The only field fixed at construction; build() hands it to PSPDFConfiguration.Builder, so
         * every configuration from this builder targets the same document.
         */
        private final String documentUri;

        /**
         * Fields from here through videoPlaybackEnabled are forwarded to the wrapped
         * PSPDFConfiguration in build(). The fields after them belong to the activity
         * configuration itself.
         */
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
        private PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
        private boolean firstPageAlwaysSingle = false;
        private boolean showGapBetweenPages = false;
        /**
         * Booleans not assigned in the constructor keep the Java default of false. Here the
         * constructor sets scrollbarsEnabled to true.
         */
        private boolean scrollbarsEnabled;
        private int backgroundColor;
        private Integer loadingProgressDrawable;
        private int memoryCacheSize;
        private int diskCacheSize;
        private boolean invertColors;
        private boolean toGrayscale;
        private boolean autosaveEnabled;
        private boolean textSelectionEnabled;
        private int pagePadding;
        private boolean restoreLastViewedPage;
        private float startZoomScale;
        private float maxZoomScale;
        private boolean zoomOutBounce;
        private boolean videoPlaybackEnabled;

        private String activityClass;
        private Bundle activityExtras;
        private int layout;
        /**
         * Never set in the constructor, so immersive mode stays off unless useImmersiveMode(true)
         * is called.
         */
        private boolean useImmersiveMode;
        private boolean pageNumberOverlayEnabled;
        private boolean pageLabelsEnabled;
        private boolean documentTitleOverlayEnabled;
        private boolean thumbnailBarEnabled;
        private boolean thumbnailGridEnabled;
        private boolean documentEditorEnabled;
        private boolean shareEnabled;
        private boolean searchEnabled;
        /**
         * setSearchType stores any int as given. The expected values are SEARCH_INLINE and
         * SEARCH_MODULAR.
         */
        @SearchType private int searchType;
        private boolean printingEnabled;
        private HUDViewMode hudViewMode;
        private boolean annotationListEnabled;
        /**
         * Holds the reference it is given and makes no copy. By default that reference is
         * AnnotationProvider.DEFAULT_LISTED_ANNOTATION_TYPES.
         */
        private EnumSet<AnnotationType> listedAnnotationTypes;
        private boolean outlineEnabled;
        private boolean bookmarkListEnabled;
        private boolean bookmarkEditingEnabled;
        /**
         * Stays null unless title() is called, and is passed to the configuration as null.
         */
        private String title;
        /**
         * Stays 0 unless page() is called.
         */
        private int page;
        /**
         * The search and theme configurations below stay null unless their setters are called, and
         * build() passes them on unchanged.
         */
        private SearchConfiguration searchConfiguration;
        private ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration;
        private InlineSearchThemeConfiguration inlineSearchThemeConfiguration;
        private ModularSearchThemeConfiguration modularSearchThemeConfiguration;
        private PasswordViewThemeConfiguration passwordViewThemeConfiguration;
        private OutlineThemeConfiguration outlineThemeConfiguration;
        private DocumentThemeConfiguration documentThemeConfiguration;
        private ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration;
        private ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration;
        private AnnotationEditingConfiguration annotationEditingConfiguration;
        private AnnotationRenderConfiguration annotationRenderConfiguration;

        /** Creates a builder for the given document. */
        public Builder(Context context, String documentUri) {
            // Defaults set here are overridden by any setter called later, so the order of setter
            // calls only matters when the same setter is called twice.
            scrollbarsEnabled = true;
            // Opaque white.
            backgroundColor = -1;
            // An Integer rather than an int, so a null set through loadingProgressDrawable() is
            // stored and forwarded.
            loadingProgressDrawable = PSPDFConfiguration.DEFAULT_LOADING_PROGRESS_DRAWABLE;
            invertColors = false;
            toGrayscale = false;
            autosaveEnabled = true;
            textSelectionEnabled = true;
            pagePadding = 16;
            restoreLastViewedPage = true;
            startZoomScale = 1.0F;
            maxZoomScale = 15.0F;
            zoomOutBounce = true;
            videoPlaybackEnabled = false;
            // A quarter of the maximum heap size.
            memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 4;
            // A disk cache size of 0 is the default. It changes only through diskCacheSize().
            diskCacheSize = 0;
            this.documentUri = documentUri;

            // The default layout resource is used unless layout() replaces it.
            layout = R.layout.pspdf__pdf_activity;
            pageNumberOverlayEnabled = true;
            pageLabelsEnabled = true;
            documentTitleOverlayEnabled = true;
            thumbnailBarEnabled = true;
            thumbnailGridEnabled = true;
            documentEditorEnabled = true;
            shareEnabled = true;
            searchEnabled = true;
            // The context is used only for this decision and is not kept. The search type is fixed
            // when the builder is created, and later screen changes do not update it;
            // setSearchType overrides it.
            searchType = ScreenUtils.isScreenAtLeast(context, 540) ? SEARCH_MODULAR : SEARCH_INLINE;
            // Printing defaults to off below KitKat. enablePrinting() does not check the SDK level
            // and can still turn it on there.
            printingEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            hudViewMode = HUDViewMode.HUD_VIEW_MODE_AUTOMATIC;
            annotationListEnabled = true;
            listedAnnotationTypes = AnnotationProvider.DEFAULT_LISTED_ANNOTATION_TYPES;
            outlineEnabled = true;
            bookmarkListEnabled = true;
            bookmarkEditingEnabled = true;
        }

        /**
         * Setting an activity here lets you customize the main activity by subclassing PSPDFActivity.
         *
         * @param activity A subclass of PSPDFActivity.
         * @deprecated Use {@link #activity(Class, Bundle)} with null bundle instead.
         */
        @Deprecated
        public Builder activity(Class<? extends Activity> activity) {
            // Delegates with null extras, so the same PSPDFActivity subclass check applies.
            return activity(activity, null);
        }

        /**
         * Setting an activity here lets you customize the main activity by subclassing PSPDFActivity.
         *
         * @param activity A subclass of PSPDFActivity.
         */
        @Deprecated
        public Builder activity(
                Class<? extends Activity> activity,
                Bundle extras) {
            // PSPDFActivity itself passes this check, as do its subclasses. A null class throws
            // NullPointerException here instead of IllegalArgumentException.
            if (!PSPDFActivity.class.isAssignableFrom(activity)) {
                throw new IllegalArgumentException("Passed activity class must extend PSPDFActivity!");
            }

            // Only the class name is kept, never the Class object. The configuration therefore
            // carries the name as a String, and the activity is looked up by that name later.
            this.activityClass = activity.getName();
            // Extras may be null, as they are when the single-argument overload is used.
            this.activityExtras = extras;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** If you are using a custom layout, you can set the layout here. */
        public Builder layout(int layoutId) {
            this.layout = layoutId;
            return this;
        }

        /** Enable or disable immersive (fullscreen) mode. */
        public Builder useImmersiveMode(boolean useImmersiveMode) {
            this.useImmersiveMode = useImmersiveMode;
            return this;
        }

        /** If enabled, the page number overlay will be shown. Enabled by default. */
        public Builder showPageNumberOverlay() {
            pageNumberOverlayEnabled = true;
            return this;
        }

        /** @see #showPageNumberOverlay() */
        public Builder hidePageNumberOverlay() {
            pageNumberOverlayEnabled = false;
            return this;
        }

        /** If enabled, page labels are included in the page overlay. Enabled by default. */
        public Builder showPageLabels() {
            pageLabelsEnabled = true;
            return this;
        }

        /** @see #showPageLabels() */
        public Builder hidePageLabels() {
            pageLabelsEnabled = false;
            return this;
        }

        /** If enabled, the document title overlay will be shown. Enabled by default. */
        public Builder showDocumentTitleOverlay() {
            documentTitleOverlayEnabled = true;
            return this;
        }

        /** @see #showDocumentTitleOverlay() */
        public Builder hideDocumentTitleOverlay() {
            documentTitleOverlayEnabled = false;
            return this;
        }

        /** If enabled, a thumbnail bar is available. */
        public Builder showThumbnailBar() {
            thumbnailBarEnabled = true;
            return this;
        }

        /** @see #showThumbnailBar() */
        public Builder hideThumbnailBar() {
            thumbnailBarEnabled = false;
            return this;
        }

        /** If enabled, a thumbnail grid is available to browse all pages. */
        public Builder showThumbnailGrid() {
            thumbnailGridEnabled = true;
            return this;
        }

        /** @see #showThumbnailGrid() */
        public Builder hideThumbnailGrid() {
            thumbnailGridEnabled = false;
            return this;
        }

        /**
         * If enabled, the document editor will be available for adding, removing and
         * reordering document pages.
         */
        public Builder enableDocumentEditor() {
            documentEditorEnabled = true;
            return this;
        }

        /** @see #enableDocumentEditor() */
        public Builder disableDocumentEditor() {
            documentEditorEnabled = false;
            return this;
        }

        /** If enabled, the search will be accessible. */
        public Builder enableSearch() {
            searchEnabled = true;
            return this;
        }

        /** @see #enableSearch() */
        public Builder disableSearch() {
            searchEnabled = false;
            return this;
        }

        /** Allow the user to select what type of search they want to use (inline/modular). */
        public Builder setSearchType(@SearchType int searchType) {
            // No range check. Whatever is stored here reaches getSearchType() as is.
            this.searchType = searchType;
            return this;
        }

        /** If enabled, document printing will be available. */
        public Builder enablePrinting() {
            printingEnabled = true;
            return this;
        }

        /** @see #enablePrinting() */
        public Builder disablePrinting() {
            printingEnabled = false;
            return this;
        }

        /**
         * Enables or disables printing. Requires SDK >= 19 (KitKat).
         *
         * This is deprecated, and we recommend using {@link #enablePrinting()} or {@link #disablePrinting()}.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Deprecated
        public Builder printingEnabled(boolean printingEnabled) {
            // Throws below KitKat even when printingEnabled is false, so this method cannot be
            // used to turn printing off on older devices.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                throw new IllegalArgumentException("Printing support requires Android SDK >= 19 (KITKAT)!");
            }

            this.printingEnabled = printingEnabled;
            return this;
        }

        /** Sets the HUD view mode. */
        public Builder setHudViewMode(HUDViewMode hudViewMode) {
            // Stored as given, including null; the default is HUD_VIEW_MODE_AUTOMATIC.
            this.hudViewMode = hudViewMode;
            return this;
        }

        public Builder enableAnnotationList() {
            annotationListEnabled = true;
            return this;
        }

        public Builder disableAnnotationList() {
            annotationListEnabled = false;
            return this;
        }

        /**
         * List only the annotation types given instead of the default types.
         *
         * @param types An {@link EnumSet} of {@link AnnotationType}s to show in the annotation view.
         */
        public Builder listedAnnotationTypes(EnumSet<AnnotationType> types) {
            // Replaces the default set entirely. Later changes to the caller's EnumSet are visible
            // through this builder because the reference is kept.
            this.listedAnnotationTypes = types;
            return this;
        }

        /** Show the document outline tab. */
        public Builder enableOutline() {
            outlineEnabled = true;
            return this;
        }

        /** @see #enableOutline() */
        public Builder disableOutline() {
            outlineEnabled = false;
            return this;
        }

        /** Show the bookmark tab. */
        public Builder enableBookmarkList() {
            bookmarkListEnabled = true;
            return this;
        }

        /** @see #enableBookmarkList() */
        public Builder disableBookmarkList() {
            bookmarkListEnabled = false;
            return this;
        }

        /** Enable bookmark editing. */
        public Builder enableBookmarkEditing() {
            bookmarkEditingEnabled = true;
            return this;
        }

        /** @see #enableBookmarkEditing() */
        public Builder disableBookmarkEditing() {
            bookmarkEditingEnabled = false;
            return this;
        }

        /** Enables sharing, including text sharing. */
        public Builder enableShare() {
            // shareEnabled feeds two settings in build(). It becomes textSharingEnabled on the
            // wrapped PSPDFConfiguration, and it is also the activity's own share flag. Disabling
            // share therefore also disables text sharing.
            shareEnabled = true;
            return this;
        }

        /** @see #enableShare() */
        public Builder disableShare() {
            shareEnabled = false;
            return this;
        }

        /** Start the activity on a particular page, the default is 0. */
        public Builder page(int page) {
            // Not range-checked against the document's page count. Any int is stored.
            this.page = page;
            return this;
        }

        /**
         * Sets the configuration for the search.
         *
         * @param searchConfiguration A configuration for the search view.
         */
        public Builder searchConfiguration(SearchConfiguration searchConfiguration) {
            this.searchConfiguration = searchConfiguration;
            return this;
        }

        /** Sets a custom zoom scale for the first appearance of the document. */
        public Builder startZoomScale(float startZoomScale) {
            // Unlike maxZoomScale, the start scale is not clamped. A value above the maximum zoom
            // is still stored.
            this.startZoomScale = startZoomScale;
            return this;
        }

        /**
         * Defines the maximum zoom scale, in values between 1.0-20.0. If not explicitly set then
         * 15.0 is used.
         */
        public Builder maxZoomScale(float maxZoomScale) {
            // Clamped to the range 1.0 to 20.0. For example, 25.0 becomes 20.0, 0.5 becomes 1.0,
            // and 12.0 is kept. The constructor default of 15.0 already lies within this range.
            this.maxZoomScale = GeometryUtils.clamp(maxZoomScale, 1.0F, 20.0F);
            return this;
        }

        /** Determines if zooming out bounces back. */
        public Builder zoomOutBounce(boolean zoomOutBounce) {
            this.zoomOutBounce = zoomOutBounce;
            return this;
        }

        /** Determines if the text selection feature should be enabled. */
        public Builder textSelectionEnabled(boolean textSelectionEnabled) {
            this.textSelectionEnabled = textSelectionEnabled;
            return this;
        }

        /** Determines if the document should be saved automatically. */
        public Builder autosaveEnabled(boolean autosave) {
            this.autosaveEnabled = autosave;
            return this;
        }

        /** The padding between pages. */
        public Builder pagePadding(int pagePadding) {
            // Replaces the constructor default of 16. No range check is applied.
            this.pagePadding = pagePadding;
            return this;
        }

        /** Set if the last shown page should be loaded at launch. True by default. */
        public Builder restoreLastViewedPage(boolean show) {
            // Defaults to true in the constructor.
            this.restoreLastViewedPage = show;
            return this;
        }

        /** Sets if video playback is enabled. By default it is disabled. */
        public Builder videoPlaybackEnabled(boolean videoPlaybackEnabled) {
            this.videoPlaybackEnabled = videoPlaybackEnabled;
            return this;
        }

        /** A convenience setter for the scroll mode. */
        public Builder scrollMode(PageScrollMode scrollMode) {
            this.scrollMode = scrollMode;
            return this;
        }

        /** A convenience setter for the scroll direction. */
        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            this.scrollDirection = scrollDirection;
            return this;
        }

        /** A convenience setter for Fit Mode. */
        public Builder fitMode(PageFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        /** Sets whether the first page is displayed on its own. */
        public Builder firstPageAlwaysSingle(boolean firstPageAlwaysSingle) {
            this.firstPageAlwaysSingle = firstPageAlwaysSingle;
            return this;
        }

        /** Sets if a gap is drawn between pages in the same double page spread. */
        public Builder showGapBetweenPages(boolean showGapBetweenPages) {
            this.showGapBetweenPages = showGapBetweenPages;
            return this;
        }

        /** A convenience setter for the layout mode. */
        public Builder layoutMode(PageLayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        /** Enables or disables scrollbars for the PSPDFActivity. */
        public Builder scrollbarsEnabled(boolean scrollbarsEnabled) {
            this.scrollbarsEnabled = scrollbarsEnabled;
            return this;
        }

        /** Set the background color for the PSPDFActivity. */
        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** Set the drawable displayed while the page is being loaded. */
        public Builder loadingProgressDrawable(Integer loadingProgressDrawable) {
            // A null value is accepted and forwarded as null.
            this.loadingProgressDrawable = loadingProgressDrawable;
            return this;
        }

        /**
         * Sets the memory cache size. If your application runs into OutOfMemory exceptions,
         * change this to a reduced value.
         */
        public Builder memoryCacheSize(int memoryCacheSize) {
            // Replaces the default of a quarter of the maximum heap, computed when the builder was
            // created. No range check is applied.
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

        /**
         * Sets the disk cache size for document pages. The default value is 0.
         *
         * @param diskCacheSize Disk cache size for document pages.
         */
        public Builder diskCacheSize(int diskCacheSize) {
            // No range check is applied. The value is forwarded to PSPDFConfiguration as given.
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        /**
         * Set it to enable/disable the inversion of colors. Useful for documents with black
         * background and white text.
         */
        public Builder invertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        /** Enables or disables rendering the document and its annotations in grayscale. */
        public Builder toGrayscale(boolean toGrayscale) {
            this.toGrayscale = toGrayscale;
            return this;
        }

        public Builder annotationEditingConfiguration(AnnotationEditingConfiguration annotationEditingConfiguration) {
            this.annotationEditingConfiguration = annotationEditingConfiguration;
            return this;
        }

        public Builder annotationRenderConfiguration(AnnotationRenderConfiguration annotationRenderConfiguration) {
            this.annotationRenderConfiguration = annotationRenderConfiguration;
            return this;
        }

        public Builder documentThemeConfiguration(DocumentThemeConfiguration documentThemeConfiguration) {
            this.documentThemeConfiguration = documentThemeConfiguration;
            return this;
        }

        public Builder passwordViewThemeConfiguration(PasswordViewThemeConfiguration passwordViewThemeConfiguration) {
            this.passwordViewThemeConfiguration = passwordViewThemeConfiguration;
            return this;
        }

        public Builder actionBarIconsThemeConfiguration(ActionBarIconsThemeConfiguration actionBarIconsThemeConfiguration) {
            this.actionBarIconsThemeConfiguration = actionBarIconsThemeConfiguration;
            return this;
        }

        public Builder inlineSearchThemeConfiguration(InlineSearchThemeConfiguration inlineSearchThemeConfiguration) {
            this.inlineSearchThemeConfiguration = inlineSearchThemeConfiguration;
            return this;
        }

        public Builder modularSearchThemeConfiguration(ModularSearchThemeConfiguration modularSearchThemeConfiguration) {
            this.modularSearchThemeConfiguration = modularSearchThemeConfiguration;
            return this;
        }

        public Builder outlineThemeConfiguration(OutlineThemeConfiguration outlineThemeConfiguration) {
            this.outlineThemeConfiguration = outlineThemeConfiguration;
            return this;
        }

        public Builder thumbnailBarThemeConfiguration(ThumbnailBarThemeConfiguration thumbnailBarThemeConfiguration) {
            this.thumbnailBarThemeConfiguration = thumbnailBarThemeConfiguration;
            return this;
        }

        public Builder thumbnailGridThemeConfiguration(ThumbnailGridThemeConfiguration thumbnailGridThemeConfiguration) {
            this.thumbnailGridThemeConfiguration = thumbnailGridThemeConfiguration;
            return this;
        }

        /** Creates an immutable configuration object. Can be passed to an intent builder. */
        public PSPDFActivityConfiguration build() {
            // The generated constructor takes its arguments by position. Many neighbouring
            // arguments share a type, mostly booleans, so swapping two of them still compiles but
            // silently exchanges the settings. The argument order must match the constructor. It
            // does not follow the order of the getters; for example, title comes before layout
            // here. Each call builds a fresh PSPDFConfiguration from the current field values, so
            // the builder can be changed and built again.
            return new AutoParcel_PSPDFActivityConfiguration(
                    new PSPDFConfiguration.Builder(documentUri)
                            .scrollMode(scrollMode)
                            .scrollDirection(scrollDirection)
                            .fitMode(fitMode)
                            .firstPageAlwaysSingle(firstPageAlwaysSingle)
                            .showGapBetweenPages(showGapBetweenPages)
                            .layoutMode(layoutMode)
                            .scrollbarsEnabled(scrollbarsEnabled)
                            .backgroundColor(backgroundColor)
                            .loadingProgressDrawable(loadingProgressDrawable)
                            .memoryCacheSize(memoryCacheSize)
                            .diskCacheSize(diskCacheSize)
                            .invertColors(invertColors)
                            .toGrayscale(toGrayscale)
                            .annotationEditingConfiguration(annotationEditingConfiguration)
                            .annotationRenderConfiguration(annotationRenderConfiguration)
                            .passwordViewThemeConfiguration(passwordViewThemeConfiguration)
                            .documentThemeConfiguration(documentThemeConfiguration)
                            .autosaveEnabled(autosaveEnabled)
                            .startZoomScale(startZoomScale)
                            .maxZoomScale(maxZoomScale)
                            .zoomOutBounce(zoomOutBounce)
                            .textSelectionEnabled(textSelectionEnabled)
                            .textSharingEnabled(shareEnabled)
                            .pagePadding(pagePadding)
                            .restoreLastViewedPage(restoreLastViewedPage)
                            .videoPlaybackEnabled(videoPlaybackEnabled)
                            .build(),
                    activityClass,
                    activityExtras,
                    title,
                    layout,
                    useImmersiveMode,
                    pageNumberOverlayEnabled,
                    pageLabelsEnabled,
                    documentTitleOverlayEnabled,
                    thumbnailBarEnabled,
                    thumbnailGridEnabled,
                    documentEditorEnabled,
                    searchEnabled,
                    searchType,
                    printingEnabled,
                    hudViewMode,
                    annotationListEnabled,
                    listedAnnotationTypes,
                    outlineEnabled,
                    bookmarkListEnabled,
                    bookmarkEditingEnabled,
                    shareEnabled,
                    page,
                    searchConfiguration,
                    actionBarIconsThemeConfiguration,
                    inlineSearchThemeConfiguration,
                    modularSearchThemeConfiguration,
                    outlineThemeConfiguration,
                    thumbnailBarThemeConfiguration,
                    thumbnailGridThemeConfiguration
            );
        }
    }
}
