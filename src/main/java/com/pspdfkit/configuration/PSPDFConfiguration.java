package com.pspdfkit.configuration;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.configuration.theming.DocumentThemeConfiguration;
import com.pspdfkit.configuration.theming.PasswordViewThemeConfiguration;
import com.pspdfkit.framework.GeometryUtils;

/**
 * Configuration for parameters of a PDF Document.
 * <p>
 * Instances are created with {@link PSPDFConfiguration.Builder}.
 */
@AutoParcel
@SuppressLint("ParcelCreator")
public abstract class PSPDFConfiguration implements Parcelable {

    /**
     * Sentinel default, kept apart from null, which the builder setter also accepts. It is a boxed
     * Integer, so compare values with equals(); only the builder's own default shares this exact
     * reference.
     */
    public static final Integer DEFAULT_LOADING_PROGRESS_DRAWABLE = Integer.MIN_VALUE;

    /**
     * Returns exactly the key passed to the Builder constructor.
     */
    @NonNull
    public abstract String getLicenseKey();

    @NonNull
    public abstract PageScrollDirection getScrollDirection();

    @NonNull
    public abstract PageScrollMode getScrollMode();

    @NonNull
    public abstract PageFitMode getFitMode();

    @NonNull
    public abstract PageLayoutMode getLayoutMode();

    /**
     * A flag indicating whether a first page should be rendered alone or not.
     *
     * @return true, when a first page is always single. Otherwise false
     *
     * @note The default value is false.
     */
    public abstract boolean isFirstPageAlwaysSingle();

    /**
     * A flag indicating to show a gap between pages.
     *
     * @return true, when a gap will be visible. False otherwise.
     *
     * @note The default value is false.
     */
    public abstract boolean showGapBetweenPages();

    /**
     * A flag indicating to show scrollbars on a {@link com.pspdfkit.ui.PdfFragment}, when it's in view state.
     * When you are creating your own scrollbars or you do not need them, use this parameter to hide scrollbars displayed by PSPDFKit.
     *
     * @return true, when scrollbars are visible. Otherwise false
     *
     * @note The default value is true.
     */
    public abstract boolean isScrollbarsEnabled();

    /**
     * Defaults to Color.WHITE when the builder never sets it.
     */
    @ColorInt
    public abstract int getBackgroundColor();

    /**
     * Returns an android drawable, that will be displayed, during loading a specific page.
     *
     * @return Chosen android drawable or null
     *
     * @note The default value returned is 'DEFAULT_LOADING_PROGRESS_DRAWABLE'.
     */
    @Nullable
    public abstract Integer getLoadingProgressDrawable();

    /**
     * The amount of memory that the cache will use.
     *
     * @return Memory cache size
     *
     * @note The default value is 1/4 of application's max memory
     */
    public abstract int getMemoryCacheSize();

    /**
     * The size of the disk space in bytes that will be used for caching.
     *
     * @return Size of disk space
     *
     * @note The default value is 0.
     */
    public abstract int getDiskCacheSize();

    /**
     * Set this to true to invert the colors of both document and annotations.
     *
     * @return true, when you want to invert colors. Otherwise false
     *
     * @note The default value is false.
     */
    public abstract boolean isInvertColors();

    /**
     * Set this to true in order to render grayscale and disable colored annotations.
     *
     * @return true, when you want to apply this effect. Otherwise false
     *
     * @note The default value is false.
     */
    public abstract boolean isToGrayscale();

    /**
     * A scale at which a document will initially get rendered.
     */
    public abstract float getStartZoomScale();

    /**
     * A maximum zooming scale in {@link com.pspdfkit.ui.PdfFragment}.
     *
     * @return Maximum zoom scale
     *
     * @note The default value is set to 15.
     */
    public abstract float getMaxZoomScale();

    /**
     * A flag indicating whether a pdf document should zoom by a bounce gesture or not.
     *
     * @return true, when the bounce gesture result is a zoom. Otherwise false
     *
     * @note The default value is true.
     */
    public abstract boolean shouldZoomOutBounce();

    /**
     * A flag indicating whether a pdf text selection feature is enabled or not.
     *
     * @return true, when text selection is enabled. Otherwise false
     *
     * @note The default value is true.
     */
    public abstract boolean isTextSelectionEnabled();

    /**
     * A flag indicating whether a pdf text sharing is enabled or not.
     *
     * @return true, when text sharing is enabled. Otherwise false
     *
     * @note The default value is true.
     */
    public abstract boolean isTextSharingEnabled();

    /**
     * A flag indicating whether autosave is enabled or not.
     *
     * @return true, when autosave is enabled. Otherwise false
     *
     * @note The default value is true.
     */
    public abstract boolean isAutosaveEnabled();

    /**
     * Defaults to 16 when the builder never sets it.
     */
    public abstract int getPagePadding();

    /**
     * Whether to enable native video playback within the PDF document.
     *
     * @return true if videos get rendered within PDF document using native video player
     *
     * @note The default value is false
     */
    public abstract boolean isVideoPlaybackEnabled();

    /**
     * Whether last viewed page should be restored.
     *
     * @return true if the last page should be automatically restored
     *
     * @note The default value is true
     */
    public abstract boolean isLastViewedPageRestorationEnabled();

    /**
     * Property returning annotation editing configuration.
     *
     * @return configuration of annotation editing tools
     */
    @NonNull
    public abstract AnnotationEditingConfiguration getAnnotationEditingConfiguration();

    /**
     * Has no builder default; it comes only from annotationRenderConfiguration().
     */
    @NonNull
    public abstract AnnotationRenderConfiguration getAnnotationRenderConfiguration();

    /**
     * Configuration for Document view color theming.
     */
    public abstract DocumentThemeConfiguration getDocumentThemeConfiguration();

    /**
     * Configuration for Password view color theming.
     */
    public abstract PasswordViewThemeConfiguration getPasswordViewThemeConfiguration();

    /**
     * Mutable and chainable: every setter overwrites one field and returns this builder. Calling
     * the same setter again keeps only the last value.
     */
    public static class Builder {

        private final String licenseKey;
        private AnnotationEditingConfiguration annotationEditingConfiguration;
        private AnnotationRenderConfiguration annotationRenderConfiguration;
        private PasswordViewThemeConfiguration passwordViewThemeConfiguration;
        private DocumentThemeConfiguration documentThemeConfiguration;

        /**
         * Defaults for page navigation. The built configuration is horizontal, per-page scrolling,
         * fit to screen, with automatic layout.
         */
        @NonNull private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        @NonNull private PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        @NonNull private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
        @NonNull private PageLayoutMode layoutMode = PageLayoutMode.AUTO;

        private boolean firstPageAlwaysSingle = false;
        private boolean showGapBetweenPages = false;
        private boolean scrollbarsEnabled = true;
        private boolean invertColors = false;
        private boolean toGrayscale = false;
        private boolean zoomOutBounce = true;
        /**
         * Autosave and restoring the last viewed page are both on unless turned off.
         */
        private boolean autosaveEnabled = true;
        private boolean restoreLastViewedPage = true;

        /**
         * White unless a different colour is set through backgroundColor().
         */
        @ColorInt
        private int backgroundColor = Color.WHITE;
        @Nullable
        private Integer loadingProgressDrawable = DEFAULT_LOADING_PROGRESS_DRAWABLE;
        /**
         * Evaluated once, when the Builder is created. Example: maxMemory() of 536870912 bytes
         * gives 134217728.
         */
        private int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 4;
        /**
         * Zero by default; per the getter's documentation the value is a size in bytes.
         */
        private int diskCacheSize = 0;
        private float startZoomScale = 1;
        private float maxZoomScale = 15f;
        private boolean textSelectionEnabled = true;
        private boolean textSharingEnabled = true;

        /**
         * Default page padding. Like the other int sizes it is stored without any check.
         */
        private int pagePadding = 16;
        /**
         * No initializer, so it defaults to false, matching the getter's documented default.
         */
        private boolean videoPlaybackEnabled;

        /**
         * The license key is the only value required up front. It is stored without any check and
         * cannot be changed on this builder later.
         */
        public Builder(@NonNull final String licenseKey) {
            this.licenseKey = licenseKey;
        }

        @NonNull
        public com.pspdfkit.configuration.PSPDFConfiguration build() {
            // The arguments are positional. Many neighbours share a type (boolean, int, float), so
            // a swapped pair still compiles and silently crosses two settings. Each call makes a
            // new instance from the builder's current fields, so build() may be called again after
            // further setter calls.
            return new AutoParcel_PSPDFConfiguration(licenseKey, scrollDirection, scrollMode, fitMode, layoutMode,
                    firstPageAlwaysSingle, showGapBetweenPages, scrollbarsEnabled, backgroundColor,
                    loadingProgressDrawable, memoryCacheSize, diskCacheSize, invertColors, toGrayscale,
                    startZoomScale, maxZoomScale, zoomOutBounce, textSelectionEnabled, textSharingEnabled,
                    annotationEditingConfiguration, annotationRenderConfiguration,
                    passwordViewThemeConfiguration, documentThemeConfiguration, autosaveEnabled, pagePadding,
                    videoPlaybackEnabled, restoreLastViewedPage);
        }

        public Builder scrollDirection(@NonNull PageScrollDirection scrollDirection) {
            this.scrollDirection = scrollDirection;
            return this;
        }

        public Builder scrollMode(@NonNull PageScrollMode scrollMode) {
            this.scrollMode = scrollMode;
            return this;
        }

        public Builder fitMode(@NonNull PageFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        public Builder layoutMode(@NonNull PageLayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder firstPageAlwaysSingle(boolean firstPageAlwaysSingle) {
            this.firstPageAlwaysSingle = firstPageAlwaysSingle;
            return this;
        }

        public Builder showGapBetweenPages(boolean showGapBetweenPages) {
            this.showGapBetweenPages = showGapBetweenPages;
            return this;
        }

        public Builder scrollbarsEnabled(boolean scrollbarsEnabled) {
            this.scrollbarsEnabled = scrollbarsEnabled;
            return this;
        }

        public Builder backgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Sets android drawable, that should be displayed, during loading a specific page.
         */
        public Builder loadingProgressDrawable(@Nullable Integer drawableId) {
            // Passing null replaces the DEFAULT_LOADING_PROGRESS_DRAWABLE sentinel. After that the
            // getter returns null rather than the default.
            this.loadingProgressDrawable = drawableId;
            return this;
        }

        /**
         * Stored as given, with no range check; a negative or zero size passes straight into
         * build().
         */
        public Builder memoryCacheSize(int size) {
            this.memoryCacheSize = size;
            return this;
        }

        public Builder diskCacheSize(int size) {
            this.diskCacheSize = size;
            return this;
        }

        public Builder invertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        public Builder toGrayscale(boolean toGrayscale) {
            this.toGrayscale = toGrayscale;
            return this;
        }

        /**
         * Stored as given: it is not clamped like maxZoomScale, and it is not checked against it.
         */
        public Builder startZoomScale(float startZoomScale) {
            this.startZoomScale = startZoomScale;
            return this;
        }

        public Builder maxZoomScale(float maxZoomScale) {
            // The only setter that enforces a range. Example: 25 gives 20, 0.5 gives 1, and 15 is
            // kept.
            this.maxZoomScale = GeometryUtils.clamp(maxZoomScale, 1.0f, 20.0f);
            return this;
        }

        public Builder zoomOutBounce(boolean zoomOutBounce) {
            this.zoomOutBounce = zoomOutBounce;
            return this;
        }

        public Builder textSelectionEnabled(boolean textSelectionEnabled) {
            this.textSelectionEnabled = textSelectionEnabled;
            return this;
        }

        public Builder textSharingEnabled(boolean textSharingEnabled) {
            this.textSharingEnabled = textSharingEnabled;
            return this;
        }

        public Builder autosaveEnabled(boolean autosaveEnabled) {
            this.autosaveEnabled = autosaveEnabled;
            return this;
        }

        public Builder pagePadding(int pagePadding) {
            this.pagePadding = pagePadding;
            return this;
        }

        public Builder videoPlaybackEnabled(boolean videoPlaybackEnabled) {
            this.videoPlaybackEnabled = videoPlaybackEnabled;
            return this;
        }

        public Builder restoreLastViewedPage(boolean restoreLastViewedPage) {
            this.restoreLastViewedPage = restoreLastViewedPage;
            return this;
        }

        public Builder annotationEditingConfiguration(@NonNull final AnnotationEditingConfiguration annotationEditingConfiguration) {
            this.annotationEditingConfiguration = annotationEditingConfiguration;
            return this;
        }

        public Builder annotationRenderConfiguration(@NonNull final AnnotationRenderConfiguration annotationRenderConfiguration) {
            this.annotationRenderConfiguration = annotationRenderConfiguration;
            return this;
        }

        public Builder passwordViewThemeConfiguration(@NonNull final PasswordViewThemeConfiguration passwordViewThemeConfiguration) {
            this.passwordViewThemeConfiguration = passwordViewThemeConfiguration;
            return this;
        }

        public Builder documentThemeConfiguration(@NonNull final DocumentThemeConfiguration documentThemeConfiguration) {
            this.documentThemeConfiguration = documentThemeConfiguration;
            return this;
        }
    }
}
