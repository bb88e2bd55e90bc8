package app.glide;

import a7.m_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, a7.h_2 lifecycle, m_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Any other options type is merged onto a fresh GlideRequestOptions. This way the stored
     * defaults are always of that class.
     */
    @Override
    protected void n(d7.f_2 defaultOptions) {
        if (defaultOptions instanceof GlideRequestOptions) {
            super.n(defaultOptions);
        } else {
            super.n(new GlideRequestOptions().a(defaultOptions));
        }
    }

    /**
     * The casts in b(), c() and load() below hold only while those superclass methods build
     * through this method.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }
}
