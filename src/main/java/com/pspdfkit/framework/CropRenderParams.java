/*
 * Describes a page render request that also carries four crop offsets, assembled through a mutable
 * builder. The builder collects the shared render settings through the RenderRequestBuilder
 * setters or through its own chainable aliases that forward to them, while the crop values are
 * public fields assigned directly. build copies every collected value into a CropRenderParams
 * whose fields are final, so later builder changes do not alter the int and boolean values of a
 * request already built.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

public final class CropRenderParams extends RenderRequest {

    public static final class CropRenderParamsBuilder extends RenderRequestBuilder<CropRenderParams> {

        /**
         * Crop offsets default to 0 and have no setter; callers assign them directly before build,
         * and no range or ordering between them is checked here.
         */
        public int cropBottom;
        public int cropLeft;
        public int cropRight;
        public int cropTop;

        public CropRenderParamsBuilder(DocumentBundle documentBundle, int pageIndex) {
            super(documentBundle, pageIndex);
        }

        /**
         * Crop values go in left, top, right, bottom order to match the constructor; since all
         * four are int, swapped arguments would still compile.
         */
        public final CropRenderParams build() {
            return new CropRenderParams(this.document, this.pageIndex, this.renderFlags, this.reusableBitmap, this.left, this.top, this.backgroundColor, this.renderAnnotations, this.renderForms, this.ignoredIds, this.annotationTypes, this.cropLeft, this.cropTop, this.cropRight, this.cropBottom);
        }

        /**
         * Each alias forwards to one base setter: setDensity stores top, setPageIndex stores
         * render flags, setRotation stores left, setScale stores the background color, setIntegers
         * the ignored ids, setBitmap the reusable bitmap, and setFlagA and setFlagB the annotation
         * and form toggles.
         */
        public final CropRenderParamsBuilder setAnnotationTypes4(ArrayList<AnnotationType> annotationTypes) {
            super.setAnnotationTypes(annotationTypes);
            return this;
        }

        public final CropRenderParamsBuilder setBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        public final CropRenderParamsBuilder setDensity(int top) {
            super.setTop(top);
            return this;
        }

        public final CropRenderParamsBuilder setFlagA(boolean renderAnnotations) {
            super.setRenderAnnotations(renderAnnotations);
            return this;
        }

        public final CropRenderParamsBuilder setFlagB(boolean renderForms) {
            super.setRenderForms(renderForms);
            return this;
        }

        public final CropRenderParamsBuilder setIntegers(ArrayList<Integer> ignoredIds) {
            super.setIgnoredIds(ignoredIds);
            return this;
        }

        public final CropRenderParamsBuilder setPageIndex(int renderFlags) {
            super.setRenderFlags(renderFlags);
            return this;
        }

        public final CropRenderParamsBuilder setRotation(int left) {
            super.setLeft(left);
            return this;
        }

        public final CropRenderParamsBuilder setScale(int backgroundColor) {
            super.setBackgroundColor(backgroundColor);
            return this;
        }

        /**
         * These overrides only forward to the base setters and return this, but typed as
         * RenderRequestBuilder, so a chain continuing from one loses the CropRenderParamsBuilder
         * type and needs a cast to reach the aliases.
         */
        @Override
        public final RenderRequestBuilder setAnnotationTypes(ArrayList annotationTypes) {
            super.setAnnotationTypes(annotationTypes);
            return this;
        }

        @Override
        public final RenderRequestBuilder setBackgroundColor(int backgroundColor) {
            super.setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public final RenderRequestBuilder setIgnoredIds(ArrayList ignoredIds) {
            super.setIgnoredIds(ignoredIds);
            return this;
        }

        @Override
        public final RenderRequestBuilder setLeft(int left) {
            super.setLeft(left);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderAnnotations(boolean renderAnnotations) {
            super.setRenderAnnotations(renderAnnotations);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderFlags(int renderFlags) {
            super.setRenderFlags(renderFlags);
            return this;
        }

        @Override
        public final RenderRequestBuilder setRenderForms(boolean renderForms) {
            super.setRenderForms(renderForms);
            return this;
        }

        @Override
        public final RenderRequestBuilder setReusableBitmap(Bitmap bitmap) {
            super.setReusableBitmap(bitmap);
            return this;
        }

        @Override
        public final RenderRequestBuilder setTop(int top) {
            super.setTop(top);
            return this;
        }
    }

    /**
     * Copied once from the builder; final, so a built request keeps these offsets.
     */
    public final int cropLeft;
    public final int cropTop;
    public final int cropRight;
    public final int cropBottom;

    /**
     * Package-private, so instances come from the builder inside this package; the shared values
     * go to RenderRequest and only the crop offsets are stored here.
     */
    CropRenderParams(DocumentBundle documentBundle, int pageIndex, int renderFlags, Bitmap bitmap, int left, int top, int backgroundColor, boolean renderAnnotations, boolean renderForms, ArrayList<Integer> ignoredIds, ArrayList<AnnotationType> annotationTypes, int cropLeft, int cropTop, int cropRight, int cropBottom) {
        super(documentBundle, pageIndex, renderFlags, bitmap, left, top, backgroundColor, renderAnnotations, renderForms, ignoredIds, annotationTypes);
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
    }
}
