package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

/**
 * Render request carrying four crop edges besides the base fields.
 */
public final class CropRenderParams extends RenderRequest {

    public static final class CropRenderParamsBuilder extends RenderRequestBuilder<CropRenderParams> {

        /**
         * The crop fields have no setters and default to 0. Assign them directly before build().
         */
        public int cropBottom;
        public int cropLeft;
        public int cropRight;
        public int cropTop;

        public CropRenderParamsBuilder(DocumentBundle documentBundle, int i) {
            super(documentBundle, i);
        }

        public final CropRenderParams build() {
            // Crop values go in left, top, right, bottom order to match the constructor's last
            // four parameters. All four are ints, so a swap would still compile.
            return new CropRenderParams(this.document, this.pageIndex, this.renderFlags, this.reusableBitmap, this.left, this.top, this.backgroundColor, this.renderAnnotations, this.renderForms, this.ignoredIds, this.annotationTypes, this.cropLeft, this.cropTop, this.cropRight, this.cropBottom);
        }

        public final CropRenderParamsBuilder setAnnotationTypes4(ArrayList<AnnotationType> arrayList) {
            super.setAnnotationTypes(arrayList);
            return this;
        }

        public final CropRenderParamsBuilder setBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        /**
         * The value is stored as the top offset.
         */
        public final CropRenderParamsBuilder setDensity(int i) {
            super.setTop(i);
            return this;
        }

        public final CropRenderParamsBuilder setFlagA(boolean z) {
            super.setRenderAnnotations(z);
            return this;
        }

        public final CropRenderParamsBuilder setFlagB(boolean z) {
            super.setRenderForms(z);
            return this;
        }

        /**
         * The list is stored as the ignored ids.
         */
        public final CropRenderParamsBuilder setIntegers(ArrayList<Integer> arrayList) {
            super.setIgnoredIds(arrayList);
            return this;
        }

        /**
         * The value is stored as the render flags, not the page index.
         */
        public final CropRenderParamsBuilder setPageIndex(int i) {
            super.setRenderFlags(i);
            return this;
        }

        /**
         * The value is stored as the left offset.
         */
        public final CropRenderParamsBuilder setRotation(int i) {
            super.setLeft(i);
            return this;
        }

        /**
         * The value is stored as the background color.
         */
        public final CropRenderParamsBuilder setScale(int i) {
            super.setBackgroundColor(i);
            return this;
        }

        /**
         * The base setters are re-declared final here. Each one delegates unchanged and returns
         * this builder.
         */
        @Override
        public final RenderRequestBuilder setAnnotationTypes(ArrayList arrayList) {
            super.setAnnotationTypes(arrayList);
            return this;
        }

        @Override
        public final RenderRequestBuilder setBackgroundColor(int i) {
            super.setBackgroundColor(i);
            return this;
        }

        @Override
        public final RenderRequestBuilder setIgnoredIds(ArrayList arrayList) {
            super.setIgnoredIds(arrayList);
            return this;
        }

        @Override
        public final RenderRequestBuilder setLeft(int i) {
            super.setLeft(i);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderAnnotations(boolean z) {
            super.setRenderAnnotations(z);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderFlags(int i) {
            super.setRenderFlags(i);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderForms(boolean z) {
            super.setRenderForms(z);
            return this;
        }

        @Override
        public final RenderRequestBuilder setReusableBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        @Override
        public final RenderRequestBuilder setTop(int i) {
            super.setTop(i);
            return this;
        }
    }

    public final int cropLeft;
    public final int cropTop;
    public final int cropRight;
    public final int cropBottom;

    /**
     * The edges are stored as given, with no check against each other or the page. For example,
     * cropLeft greater than cropRight is kept.
     */
    CropRenderParams(DocumentBundle documentBundle, int i, int i2, Bitmap bitmap, int i3, int i4, int i5, boolean z, boolean z2, ArrayList<Integer> arrayList, ArrayList<AnnotationType> arrayList2, int i6, int i7, int i8, int i9) {
        super(documentBundle, i, i2, bitmap, i3, i4, i5, z, z2, arrayList, arrayList2);
        this.cropLeft = i6;
        this.cropTop = i7;
        this.cropRight = i8;
        this.cropBottom = i9;
    }
}
