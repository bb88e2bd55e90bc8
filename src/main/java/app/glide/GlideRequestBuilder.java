package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import k6.k_2;

import u6.m_2;

/**
 * Every method only delegates to RequestBuilder and narrows the return type, so chained calls keep
 * the GlideRequestBuilder type. Each cast holds only while the superclass returns an instance of
 * this class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only classes in app.glide can create builders. GlideRequestManager.as
     * does so.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t0(d7.e_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.t0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(d7.a_2<?> requestOptions) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    /**
     * The copy must keep the runtime class for this cast to hold.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.e(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(n6.a_2 diskCacheStrategy) {
        return (GlideRequestBuilder) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(m_2 transformation) {
        return (GlideRequestBuilder) super.h(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(int resourceId) {
        return (GlideRequestBuilder) super.j(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(Drawable drawable) {
        return (GlideRequestBuilder) super.k(drawable);
    }

    /**
     * This is not an override. It delegates to the superclass l() under its own name and narrows
     * the return type.
     */
    public GlideRequestBuilder<TranscodeType> asBitmapOptions() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H0(d7.e_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.H0(requestListener);
    }

    /**
     * This is not an override. It hands the Uri to the superclass load and narrows the return
     * type.
     */
    public GlideRequestBuilder<TranscodeType> loadFromUri(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    /**
     * Both load overloads below are overrides, so calls through a RequestBuilder reference also
     * return this type.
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
    public GlideRequestBuilder<TranscodeType> T() {
        return (GlideRequestBuilder) super.T();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U() {
        return (GlideRequestBuilder) super.U();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W() {
        return (GlideRequestBuilder) super.W();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(int width, int height) {
        return (GlideRequestBuilder) super.a0(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(int resourceId) {
        return (GlideRequestBuilder) super.b0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(Drawable drawable) {
        return (GlideRequestBuilder) super.c0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(Priority priority) {
        return (GlideRequestBuilder) super.d0(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> j0(k6.f_2<Y> option, Y value) {
        return (GlideRequestBuilder) super.j0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(k6.e_2 signature) {
        return (GlideRequestBuilder) super.k0(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.l0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m0(boolean flag) {
        return (GlideRequestBuilder) super.m0(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o0(k_2<Bitmap> transformation) {
        return (GlideRequestBuilder) super.o0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(boolean skip) {
        return (GlideRequestBuilder) super.s0(skip);
    }
}
