/*
 * Holds one immutable set of viewer settings as a concrete PSPDFConfiguration, with each getter
 * returning a value fixed at construction. Instances come from the package-private constructor,
 * which rejects null for the five required references, or from CREATOR, which rebuilds an instance
 * from a Parcel. writeToParcel and the private Parcel constructor must handle the same 27 values
 * in the same order, because nothing but position links a written value to the field it fills.
 * equals, hashCode and toString all cover every one of the 27 values, so instances act as value
 * objects.
 */
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.configuration.theming.DocumentThemeConfiguration;
import com.pspdfkit.configuration.theming.PasswordViewThemeConfiguration;

final class AutoParcel_PSPDFConfiguration extends PSPDFConfiguration
{
    /**
     * Android finds this static field by name when it unparcels the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AutoParcel_PSPDFConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_PSPDFConfiguration>() {

        @Override
        public final AutoParcel_PSPDFConfiguration createFromParcel(final Parcel source)
        {
            // Delegates to the private constructor, which consumes the values in the exact order
            // writeToParcel wrote them.
            return new AutoParcel_PSPDFConfiguration(source);
        }

        @Override
        public final AutoParcel_PSPDFConfiguration[] newArray(final int size)
        {
            // Returns an array whose slots are all null, as the Parcelable.Creator contract
            // expects.
            return new AutoParcel_PSPDFConfiguration[size];
        }
    };

    /**
     * Never null once construction finishes. equals, hashCode and toString include it like every
     * other field.
     */
    private final String licenseKey;

    private final PageScrollDirection scrollDirection;

    private final boolean textSharingEnabled;

    @Override
    public final String getLicenseKey()
    {
        return licenseKey;
    }

    private final PageScrollMode scrollMode;

    @Override
    public final PageScrollDirection getScrollDirection()
    {
        return scrollDirection;
    }

    private final PageFitMode fitMode;

    @Override
    public final PageScrollMode getScrollMode()
    {
        return scrollMode;
    }

    private final boolean firstPageAlwaysSingle;

    private final boolean scrollbarsEnabled;

    @Override
    public final boolean isFirstPageAlwaysSingle()
    {
        return firstPageAlwaysSingle;
    }

    private final PageLayoutMode layoutMode;

    @Override
    public final PageFitMode getFitMode()
    {
        return fitMode;
    }

    /**
     * Compared with == in equals and mixed into hashCode as its raw int. No range is enforced.
     */
    private final int backgroundColor;

    @Override
    public final PageLayoutMode getLayoutMode()
    {
        return layoutMode;
    }

    /**
     * The only boxed number field, so it alone of the numeric settings may be null. equals and
     * hashCode treat null as a distinct value that contributes 0 to the hash.
     */
    private final Integer loadingProgressDrawable;

    private final boolean invertColors;

    /**
     * Stored as given. Zero or negative sizes are not rejected here.
     */
    private final int diskCacheSize;

    @Override
    public final Integer getLoadingProgressDrawable()
    {
        return loadingProgressDrawable;
    }

    /**
     * Both zoom scales are compared through Float.floatToIntBits. NaN therefore equals NaN, and
     * 0.0f differs from -0.0f.
     */
    private final float startZoomScale;

    private final int memoryCacheSize;

    @Override
    public final boolean isInvertColors()
    {
        return invertColors;
    }

    /**
     * Neither this nor the other three nested configuration objects are null-checked, so each may
     * be null. equals and hashCode test for null before calling methods on them.
     */
    private final AnnotationEditingConfiguration annotationEditingConfiguration;

    private final boolean autosaveEnabled;

    private final int pagePadding;

    private final boolean lastViewedPageRestorationEnabled;

    private final float maxZoomScale;

    private final DocumentThemeConfiguration documentThemeConfiguration;

    private final boolean videoPlaybackEnabled;

    private final boolean toGrayscale;

    @Override
    public final AnnotationEditingConfiguration getAnnotationEditingConfiguration()
    {
        return annotationEditingConfiguration;
    }

    private final boolean textSelectionEnabled;

    @Override
    public final boolean isToGrayscale()
    {
        return toGrayscale;
    }

    private final PasswordViewThemeConfiguration passwordViewThemeConfiguration;

    private final AnnotationRenderConfiguration annotationRenderConfiguration;

    private final boolean zoomOutBounce;

    @Override
    public final AnnotationRenderConfiguration getAnnotationRenderConfiguration()
    {
        return annotationRenderConfiguration;
    }

    @Override
    public final int getDiskCacheSize()
    {
        return diskCacheSize;
    }

    /**
     * Takes all 27 settings in one fixed positional order, the same order the Parcel constructor
     * passes them. Adding or moving a parameter means updating that call, writeToParcel, equals,
     * hashCode and toString together.
     */
    AutoParcel_PSPDFConfiguration(final String licenseKey, final PageScrollDirection scrollDirection, final PageScrollMode scrollMode, final PageFitMode fitMode, final PageLayoutMode layoutMode, final boolean firstPageAlwaysSingle, final boolean showGapBetweenPages, final boolean scrollbarsEnabled, final int backgroundColor, final Integer loadingProgressDrawable, final int memoryCacheSize, final int diskCacheSize, final boolean invertColors, final boolean toGrayscale, final float startZoomScale, final float maxZoomScale, final boolean zoomOutBounce, final boolean textSelectionEnabled, final boolean textSharingEnabled, final AnnotationEditingConfiguration annotationEditingConfiguration, final AnnotationRenderConfiguration annotationRenderConfiguration, final PasswordViewThemeConfiguration passwordViewThemeConfiguration, final DocumentThemeConfiguration documentThemeConfiguration, final boolean autosaveEnabled, final int pagePadding, final boolean videoPlaybackEnabled, final boolean lastViewedPageRestorationEnabled)
    {
        // The checks run in parameter order, so when several required values are null the
        // exception names the first one, starting with getLicenseKey. No field is observable until
        // the constructor returns.
        if (licenseKey == null) {
            throw new NullPointerException("Null getLicenseKey");
        }
        this.licenseKey = licenseKey;
        if (scrollDirection == null) {
            throw new NullPointerException("Null getScrollDirection");
        }
        this.scrollDirection = scrollDirection;
        if (scrollMode == null) {
            throw new NullPointerException("Null getScrollMode");
        }
        this.scrollMode = scrollMode;
        if (fitMode == null) {
            throw new NullPointerException("Null getFitMode");
        }
        this.fitMode = fitMode;
        if (layoutMode == null) {
            throw new NullPointerException("Null getLayoutMode");
        }
        this.layoutMode = layoutMode;
        // Primitive flags and numbers are copied as given. No checks run between them and the
        // required references above.
        this.firstPageAlwaysSingle = firstPageAlwaysSingle;
        this.showGapBetweenPages = showGapBetweenPages;
        this.scrollbarsEnabled = scrollbarsEnabled;
        this.backgroundColor = backgroundColor;
        // May be null. It is stored without unboxing, so null passes through unchanged.
        this.loadingProgressDrawable = loadingProgressDrawable;
        this.memoryCacheSize = memoryCacheSize;
        this.diskCacheSize = diskCacheSize;
        this.invertColors = invertColors;
        this.toGrayscale = toGrayscale;
        this.startZoomScale = startZoomScale;
        this.maxZoomScale = maxZoomScale;
        this.zoomOutBounce = zoomOutBounce;
        this.textSelectionEnabled = textSelectionEnabled;
        this.textSharingEnabled = textSharingEnabled;
        // These four nested objects are stored by reference as passed, with no null check.
        this.annotationEditingConfiguration = annotationEditingConfiguration;
        this.annotationRenderConfiguration = annotationRenderConfiguration;
        this.passwordViewThemeConfiguration = passwordViewThemeConfiguration;
        this.documentThemeConfiguration = documentThemeConfiguration;
        this.autosaveEnabled = autosaveEnabled;
        this.pagePadding = pagePadding;
        this.videoPlaybackEnabled = videoPlaybackEnabled;
        this.lastViewedPageRestorationEnabled = lastViewedPageRestorationEnabled;
    }

    @Override
    public final float getStartZoomScale()
    {
        return startZoomScale;
    }

    /**
     * This final field is declared below the constructor, but it is still assigned there, once,
     * like the others.
     */
    private final boolean showGapBetweenPages;

    @Override
    public final int getMemoryCacheSize()
    {
        return memoryCacheSize;
    }

    @Override
    public final float getMaxZoomScale()
    {
        return maxZoomScale;
    }

    @Override
    public final boolean shouldZoomOutBounce()
    {
        return zoomOutBounce;
    }

    /**
     * Rebuilds an instance purely by position: the 27 readValue calls must match the 27 writeValue
     * calls in writeToParcel one for one.
     */
    private AutoParcel_PSPDFConfiguration(final Parcel in)
    {
        // Each readValue returns a boxed object that is cast and unboxed into the matching
        // parameter. If the reads fall out of step with the writes, a value lands in the wrong
        // slot, usually as a ClassCastException. Routing through the main constructor also re-runs
        // its null checks on the five required values.
        this((String)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (PageScrollDirection)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (PageScrollMode)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (PageFitMode)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (PageLayoutMode)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), ((Integer)in.readValue(AutoParcel_PSPDFConfiguration.classLoader)).intValue(), (Integer)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), ((Integer)in.readValue(AutoParcel_PSPDFConfiguration.classLoader)).intValue(), ((Integer)in.readValue(AutoParcel_PSPDFConfiguration.classLoader)).intValue(), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), ((Float)in.readValue(AutoParcel_PSPDFConfiguration.classLoader)).floatValue(), ((Float)in.readValue(AutoParcel_PSPDFConfiguration.classLoader)).floatValue(), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (AnnotationEditingConfiguration)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (AnnotationRenderConfiguration)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (PasswordViewThemeConfiguration)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (DocumentThemeConfiguration)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), ((Integer)in.readValue(AutoParcel_PSPDFConfiguration.classLoader)).intValue(), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader), (boolean)in.readValue(AutoParcel_PSPDFConfiguration.classLoader));
    }

    @Override
    public final PasswordViewThemeConfiguration getPasswordViewThemeConfiguration()
    {
        return passwordViewThemeConfiguration;
    }

    @Override
    public final boolean isScrollbarsEnabled()
    {
        return scrollbarsEnabled;
    }

    @Override
    public final boolean isLastViewedPageRestorationEnabled()
    {
        return lastViewedPageRestorationEnabled;
    }

    @Override
    public final boolean isTextSelectionEnabled()
    {
        return textSelectionEnabled;
    }

    @Override
    public final boolean isVideoPlaybackEnabled()
    {
        return videoPlaybackEnabled;
    }

    @Override
    public final int getPagePadding()
    {
        return pagePadding;
    }

    @Override
    public final boolean isAutosaveEnabled()
    {
        return autosaveEnabled;
    }

    @Override
    public final int getBackgroundColor()
    {
        return backgroundColor;
    }

    @Override
    public final boolean showGapBetweenPages()
    {
        return showGapBetweenPages;
    }

    @Override
    public final boolean isTextSharingEnabled()
    {
        return textSharingEnabled;
    }

    @Override
    public final boolean equals(final Object o)
    {
        // Same reference: equal without comparing any fields.
        if (o == this) {
            return true;
        }
        // Accepts any PSPDFConfiguration, not just this class, and reads the other side only
        // through its getters. A null argument fails instanceof and falls through to false.
        if (o instanceof PSPDFConfiguration) {
            final PSPDFConfiguration other = (PSPDFConfiguration)o;
            // The five required references are called directly because the constructor guarantees
            // they are non-null. The five nullable ones use null-means-equal-only-to-null. Floats
            // are compared by their bit patterns to stay consistent with hashCode. The && chain
            // stops at the first differing field.
            if (this.licenseKey.equals(other.getLicenseKey()) && this.scrollDirection.equals(other.getScrollDirection()) && this.scrollMode.equals(other.getScrollMode()) && this.fitMode.equals(other.getFitMode()) && this.layoutMode.equals(other.getLayoutMode()) && this.firstPageAlwaysSingle == other.isFirstPageAlwaysSingle() && this.showGapBetweenPages == other.showGapBetweenPages() && this.scrollbarsEnabled == other.isScrollbarsEnabled() && this.backgroundColor == other.getBackgroundColor() && ((this.loadingProgressDrawable == null) ? (other.getLoadingProgressDrawable() == null) : this.loadingProgressDrawable.equals(other.getLoadingProgressDrawable())) && this.memoryCacheSize == other.getMemoryCacheSize() && this.diskCacheSize == other.getDiskCacheSize() && this.invertColors == other.isInvertColors() && this.toGrayscale == other.isToGrayscale() && Float.floatToIntBits(this.startZoomScale) == Float.floatToIntBits(other.getStartZoomScale()) && Float.floatToIntBits(this.maxZoomScale) == Float.floatToIntBits(other.getMaxZoomScale()) && this.zoomOutBounce == other.shouldZoomOutBounce() && this.textSelectionEnabled == other.isTextSelectionEnabled() && this.textSharingEnabled == other.isTextSharingEnabled() && ((this.annotationEditingConfiguration == null) ? (other.getAnnotationEditingConfiguration() == null) : this.annotationEditingConfiguration.equals(other.getAnnotationEditingConfiguration())) && ((this.annotationRenderConfiguration == null) ? (other.getAnnotationRenderConfiguration() == null) : this.annotationRenderConfiguration.equals(other.getAnnotationRenderConfiguration())) && ((this.passwordViewThemeConfiguration == null) ? (other.getPasswordViewThemeConfiguration() == null) : this.passwordViewThemeConfiguration.equals(other.getPasswordViewThemeConfiguration())) && ((this.documentThemeConfiguration == null) ? (other.getDocumentThemeConfiguration() == null) : this.documentThemeConfiguration.equals(other.getDocumentThemeConfiguration())) && this.autosaveEnabled == other.isAutosaveEnabled() && this.pagePadding == other.getPagePadding() && this.videoPlaybackEnabled == other.isVideoPlaybackEnabled() && this.lastViewedPageRestorationEnabled == other.isLastViewedPageRestorationEnabled()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int describeContents()
    {
        // 0 means the parcel holds no file descriptors needing special handling.
        return 0;
    }

    @Override
    public final int hashCode()
    {
        // 0xF4243 is 1000003, the same multiplier used in every following step, so the license
        // key's hash is folded in before any other field.
        int result = this.licenseKey.hashCode() ^ 0xF4243;
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash. int
        // overflow simply wraps, which is fine for a hash. The fields follow the same order as
        // equals.
        result = result * 1000003 ^ this.scrollDirection.hashCode();
        result = result * 1000003 ^ this.scrollMode.hashCode();
        result = result * 1000003 ^ this.fitMode.hashCode();
        result = result * 1000003 ^ this.layoutMode.hashCode();
        // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        // For example, a running value of 0 becomes 0 * 1000003 ^ 1231 = 1231 when the flag is
        // true.
        result = result * 1000003 ^ (this.firstPageAlwaysSingle ? 1231 : 1237);
        result = result * 1000003 ^ (this.showGapBetweenPages ? 1231 : 1237);
        result = result * 1000003 ^ (this.scrollbarsEnabled ? 1231 : 1237);
        result = result * 1000003 ^ this.backgroundColor;
        // A null nullable field contributes 0, which matches equals treating two nulls as equal.
        result = result * 1000003 ^ ((this.loadingProgressDrawable == null) ? 0 : this.loadingProgressDrawable.hashCode());
        result = result * 1000003 ^ this.memoryCacheSize;
        result = result * 1000003 ^ this.diskCacheSize;
        result = result * 1000003 ^ (this.invertColors ? 1231 : 1237);
        result = result * 1000003 ^ (this.toGrayscale ? 1231 : 1237);
        // Uses the raw bit pattern so that floats equal under equals also hash alike, including
        // NaN.
        result = result * 1000003 ^ Float.floatToIntBits(this.startZoomScale);
        result = result * 1000003 ^ Float.floatToIntBits(this.maxZoomScale);
        result = result * 1000003 ^ (this.zoomOutBounce ? 1231 : 1237);
        result = result * 1000003 ^ (this.textSelectionEnabled ? 1231 : 1237);
        result = result * 1000003 ^ (this.textSharingEnabled ? 1231 : 1237);
        result = result * 1000003 ^ ((this.annotationEditingConfiguration == null) ? 0 : this.annotationEditingConfiguration.hashCode());
        result = result * 1000003 ^ ((this.annotationRenderConfiguration == null) ? 0 : this.annotationRenderConfiguration.hashCode());
        result = result * 1000003 ^ ((this.passwordViewThemeConfiguration == null) ? 0 : this.passwordViewThemeConfiguration.hashCode());
        result = result * 1000003 ^ ((this.documentThemeConfiguration == null) ? 0 : this.documentThemeConfiguration.hashCode());
        result = result * 1000003 ^ (this.autosaveEnabled ? 1231 : 1237);
        result = result * 1000003 ^ this.pagePadding;
        result = result * 1000003 ^ (this.videoPlaybackEnabled ? 1231 : 1237);
        result = result * 1000003 ^ (this.lastViewedPageRestorationEnabled ? 1231 : 1237);
        // Equal instances yield the same value because both methods cover the same 27 fields with
        // the same rules. A field added to one but not the other would break hash-based
        // collections.
        return result;
    }

    @Override
    public final DocumentThemeConfiguration getDocumentThemeConfiguration()
    {
        return documentThemeConfiguration;
    }

    @Override
    public final String toString()
    {
        // Labels each value with its getter name rather than its field name, and prints the class
        // as PSPDFConfiguration. Nested objects and the nullable Integer appear through string
        // concatenation, which prints null as the text "null".
        return "PSPDFConfiguration{getLicenseKey=" + this.licenseKey + ", getScrollDirection=" + this.scrollDirection + ", getScrollMode=" + this.scrollMode + ", getFitMode=" + this.fitMode + ", getLayoutMode=" + this.layoutMode + ", isFirstPageAlwaysSingle=" + this.firstPageAlwaysSingle + ", showGapBetweenPages=" + this.showGapBetweenPages + ", isScrollbarsEnabled=" + this.scrollbarsEnabled + ", getBackgroundColor=" + this.backgroundColor + ", getLoadingProgressDrawable=" + this.loadingProgressDrawable + ", getMemoryCacheSize=" + this.memoryCacheSize + ", getDiskCacheSize=" + this.diskCacheSize + ", isInvertColors=" + this.invertColors + ", isToGrayscale=" + this.toGrayscale + ", getStartZoomScale=" + this.startZoomScale + ", getMaxZoomScale=" + this.maxZoomScale + ", shouldZoomOutBounce=" + this.zoomOutBounce + ", isTextSelectionEnabled=" + this.textSelectionEnabled + ", isTextSharingEnabled=" + this.textSharingEnabled + ", getAnnotationEditingConfiguration=" + this.annotationEditingConfiguration + ", getAnnotationRenderConfiguration=" + this.annotationRenderConfiguration + ", getPasswordViewThemeConfiguration=" + this.passwordViewThemeConfiguration + ", getDocumentThemeConfiguration=" + this.documentThemeConfiguration + ", isAutosaveEnabled=" + this.autosaveEnabled + ", getPagePadding=" + this.pagePadding + ", isVideoPlaybackEnabled=" + this.videoPlaybackEnabled + ", isLastViewedPageRestorationEnabled=" + this.lastViewedPageRestorationEnabled + "}";
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags)
    {
        // Parcel.writeValue stores a type tag before each value, so primitives are boxed and the
        // reader gets back typed objects. The order below is the only contract with the Parcel
        // constructor.
        dest.writeValue((Object)this.licenseKey);
        dest.writeValue((Object)this.scrollDirection);
        dest.writeValue((Object)this.scrollMode);
        dest.writeValue((Object)this.fitMode);
        dest.writeValue((Object)this.layoutMode);
        dest.writeValue((Object)this.firstPageAlwaysSingle);
        dest.writeValue((Object)this.showGapBetweenPages);
        dest.writeValue((Object)this.scrollbarsEnabled);
        dest.writeValue((Object)this.backgroundColor);
        // May write null. readValue then returns null, and the reader passes it on without
        // unboxing.
        dest.writeValue((Object)this.loadingProgressDrawable);
        dest.writeValue((Object)this.memoryCacheSize);
        dest.writeValue((Object)this.diskCacheSize);
        dest.writeValue((Object)this.invertColors);
        dest.writeValue((Object)this.toGrayscale);
        dest.writeValue((Object)this.startZoomScale);
        dest.writeValue((Object)this.maxZoomScale);
        dest.writeValue((Object)this.zoomOutBounce);
        dest.writeValue((Object)this.textSelectionEnabled);
        dest.writeValue((Object)this.textSharingEnabled);
        dest.writeValue((Object)this.annotationEditingConfiguration);
        dest.writeValue((Object)this.annotationRenderConfiguration);
        dest.writeValue((Object)this.passwordViewThemeConfiguration);
        dest.writeValue((Object)this.documentThemeConfiguration);
        dest.writeValue((Object)this.autosaveEnabled);
        dest.writeValue((Object)this.pagePadding);
        dest.writeValue((Object)this.videoPlaybackEnabled);
        dest.writeValue((Object)this.lastViewedPageRestorationEnabled);
    }

    /**
     * Passed to every readValue call so that the nested configuration types can be resolved during
     * unparceling.
     */
    private static final ClassLoader classLoader;

    static {
        // Takes the loader that loaded this class, so types from the same package tree can be
        // found.
        classLoader = AutoParcel_PSPDFConfiguration.class.getClassLoader();
    }
}
