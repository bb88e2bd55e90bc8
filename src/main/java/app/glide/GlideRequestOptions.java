package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import k6.k_2;

import u6.m_2;

/**
 * Every override only calls the superclass and narrows the return type, so option calls chain
 * without casts at the call site. No override adds behaviour. Each cast holds only while the
 * superclass method returns an object of this class, such as this instance or a copy of it. A
 * plain superclass instance would fail with ClassCastException.
 */
public final class GlideRequestOptions extends d7.f_2 {

    /**
     * The copy must keep the runtime class for this cast to hold.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions e(Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public GlideRequestOptions f(n6.a_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public GlideRequestOptions h(m_2 transformation) {
        return (GlideRequestOptions) super.h(transformation);
    }

    @Override
    public GlideRequestOptions j(int resourceId) {
        return (GlideRequestOptions) super.j(resourceId);
    }

    @Override
    public GlideRequestOptions k(Drawable drawable) {
        return (GlideRequestOptions) super.k(drawable);
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions a0(int width, int height) {
        return (GlideRequestOptions) super.a0(width, height);
    }

    @Override
    public GlideRequestOptions b0(int resourceId) {
        return (GlideRequestOptions) super.b0(resourceId);
    }

    @Override
    public GlideRequestOptions c0(Drawable drawable) {
        return (GlideRequestOptions) super.c0(drawable);
    }

    @Override
    public GlideRequestOptions d0(Priority priority) {
        return (GlideRequestOptions) super.d0(priority);
    }

    @Override
    public <Y> GlideRequestOptions j0(k6.f_2<Y> option, Y value) {
        return (GlideRequestOptions) super.j0(option, value);
    }

    @Override
    public GlideRequestOptions k0(k6.e_2 signature) {
        return (GlideRequestOptions) super.k0(signature);
    }

    @Override
    public GlideRequestOptions l0(float sizeMultiplier) {
        return (GlideRequestOptions) super.l0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions m0(boolean flag) {
        return (GlideRequestOptions) super.m0(flag);
    }

    @Override
    public GlideRequestOptions o0(k_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.o0(transformation);
    }

    @Override
    public GlideRequestOptions s0(boolean skip) {
        return (GlideRequestOptions) super.s0(skip);
    }

    @Override
    public GlideRequestOptions a(d7.a_2<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }
}
