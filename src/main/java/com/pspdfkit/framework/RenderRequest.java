/*
 * Carries the parameters of one page render request as immutable fields, set by a package-private
 * constructor and gathered beforehand by a builder with defaults. PageRenderer reads these fields
 * to size the target bitmap, build the native rendering config and pick the render scheduler.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

public abstract class RenderRequest {
    public final ArrayList<AnnotationType> annotationTypes;
    public final int backgroundColor;
    public final DocumentBundle document;
    /**
     * Null by default and passed unchanged into the native rendering config.
     */
    public final ArrayList<Integer> ignoredIds;
    /**
     * PageRenderer passes left and top as the width and height of the target bitmap.
     */
    public final int left;
    public final int pageIndex;
    public final int renderFlags;
    public final boolean renderForms;
    public final Bitmap reusableBitmap;
    public final boolean renderAnnotations;
    public final int top;

    /**
     * Collects request values through setters that each return the builder for chaining; document
     * and page index are fixed when the builder is made.
     */
    public static abstract class RenderRequestBuilder<T extends RenderRequest> {
        public Bitmap reusableBitmap;
        public int renderFlags;
        public ArrayList<AnnotationType> annotationTypes;
        public int left;
        public boolean renderAnnotations;
        public ArrayList<Integer> ignoredIds;
        public boolean renderForms;
        public int backgroundColor;
        public final DocumentBundle document;
        public final int pageIndex;
        public int top;

        /**
         * Defaults are render flags 3, no reusable bitmap, zero left and top, background -1 which
         * is opaque white, no annotations or forms, no ignored ids and an empty annotation type
         * list.
         */
        public RenderRequestBuilder(DocumentBundle documentBundle, int pageIndex) {
            this.renderFlags = 3;
            this.reusableBitmap = null;
            this.left = 0;
            this.top = 0;
            this.backgroundColor = -1;
            this.renderAnnotations = false;
            this.renderForms = false;
            this.ignoredIds = null;
            this.annotationTypes = new ArrayList<>();
            this.document = documentBundle;
            this.pageIndex = pageIndex;
        }

        /**
         * The list is stored as given, so later changes made by the caller show through.
         */
        public RenderRequestBuilder setAnnotationTypes(ArrayList<AnnotationType> annotationTypes) {
            this.annotationTypes = annotationTypes;
            return this;
        }

        public RenderRequestBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public RenderRequestBuilder setIgnoredIds(ArrayList<Integer> ignoredIds) {
            this.ignoredIds = ignoredIds;
            return this;
        }

        public RenderRequestBuilder setLeft(int left) {
            this.left = left;
            return this;
        }

        public RenderRequestBuilder setRenderAnnotations(boolean renderAnnotations) {
            this.renderAnnotations = renderAnnotations;
            return this;
        }

        public RenderRequestBuilder setRenderFlags(int renderFlags) {
            this.renderFlags = renderFlags;
            return this;
        }

        public RenderRequestBuilder setRenderForms(boolean renderForms) {
            this.renderForms = renderForms;
            return this;
        }

        public RenderRequestBuilder setReusableBitmap(Bitmap reusableBitmap) {
            this.reusableBitmap = reusableBitmap;
            return this;
        }

        public RenderRequestBuilder setTop(int top) {
            this.top = top;
            return this;
        }
    }

    /**
     * Every argument is stored as is; the lists are kept by reference, so changes made to them
     * later remain visible in the request.
     */
    RenderRequest(DocumentBundle documentBundle, int pageIndex, int renderFlags, Bitmap bitmap, int left, int top, final int backgroundColor, boolean renderAnnotations, boolean renderForms, ArrayList<Integer> ignoredIds, ArrayList<AnnotationType> annotationTypes) {
        this.document = documentBundle;
        this.pageIndex = pageIndex;
        this.renderFlags = renderFlags;
        this.reusableBitmap = bitmap;
        this.left = left;
        this.top = top;
        this.backgroundColor = backgroundColor;
        this.renderAnnotations = renderAnnotations;
        this.renderForms = renderForms;
        this.ignoredIds = ignoredIds;
        this.annotationTypes = annotationTypes;
    }
}
