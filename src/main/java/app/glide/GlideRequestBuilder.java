/*
 * Wraps Glide's RequestBuilder so that each chained option call returns a GlideRequestBuilder
 * instead of the base type. Callers can then use the extra methods declared here, such as
 * loadFromUri and asBitmapOptions, anywhere in a chain. Each method forwards its arguments to the
 * same or a related superclass method and casts the result. The casts rely on the superclass
 * returning this builder or a copy of the same runtime class. If it returned some other type, the
 * call would throw ClassCastException.
 */
package app.glide;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so builders are made only from within app.glide, where
     * GlideRequestManager.as creates them with its own glide, manager and context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    /**
     * Returns a separate builder, so settings applied to the copy leave this one as it was; this
     * lets one base request be reused for several loads.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy transformation) {
        return (GlideRequestBuilder) super.downsample(transformation);
    }

    /**
     * error and placeholder each come in a resource-id form and a Drawable form; both forward the
     * value unchanged, so the superclass resolves the id, not this class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    /**
     * This is not an override. It delegates to the superclass fitCenter() under its own name and narrows
     * the return type.
     */
    public GlideRequestBuilder<TranscodeType> asBitmapOptions() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    /**
     * Not an override: because the argument is a Uri, the call resolves to the superclass
     * load(Uri) overload, so the model is kept as a Uri rather than going through load(Object).
     */
    public GlideRequestBuilder<TranscodeType> loadFromUri(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    /**
     * The load overloads are chosen by static argument type, so a String held in an Object
     * variable goes to load(Object), not to load(String).
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    /**
     * The shared type parameter Y ties the value to the option's declared type, so a mismatched
     * value is rejected at compile time.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }

    /**
     * Glide accepts multipliers from 0 to 1 and throws IllegalArgumentException outside that
     * range; for example, 0.5 with a 200 by 100 target loads a 100 by 50 image.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    /**
     * The transition's second type must be TranscodeType or a supertype of it, so a transition
     * written for Drawable fits a Drawable builder but not a Bitmap one.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean skip) {
        return (GlideRequestBuilder) super.useAnimationPool(skip);
    }
}
