/*
 * Renders PDF pages into bitmaps as lazy RxJava observables. Each public render method wraps an
 * OnSubscribe task and subscribes it on the scheduler the document picks for the request's render
 * flags, so rendering runs only once someone subscribes. Every task gets a target bitmap through
 * ReusableBitmap, builds a native rendering config from the request via createRenderingConfig,
 * draws under a lock on that bitmap, and emits it once followed by completion. The three tasks
 * differ only in what draws: the whole page, optionally through the shared page cache, a cropped
 * region of the page, or the request's editor.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pspdfkit.framework.jni.Converters;
import com.pspdfkit.framework.jni.NativeAnnotationType;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;

public final class PageRenderer {
    // Shared across requests; annotation types from each request are added once.
    private static final ArrayList<NativeAnnotationType> renderedAnnotationTypes = new ArrayList<>(Collections.singletonList(NativeAnnotationType.NOTE));

    /**
     * Renders a full page into the target bitmap, either through the native page cache or
     * directly, depending on the request's enabled flag.
     */
    static final class RenderPageOnSubscribe implements Observable.OnSubscribe<Bitmap> {
        private final FlaggedRenderParams params;
        private final PageCache pageCache;

        RenderPageOnSubscribe(FlaggedRenderParams flaggedRenderParams, PageCache pageCache) {
            this.params = flaggedRenderParams;
            this.pageCache = pageCache;
        }

        @Override
        public final void call(Subscriber<? super Bitmap> subscriber) {
            System.currentTimeMillis();
            // The request's left and top are passed as the width and height: with no reusable
            // bitmap they size a pooled one, otherwise the supplied bitmap must match them exactly
            // or the constructor throws.
            ReusableBitmap reusableBitmap = new ReusableBitmap(params.reusableBitmap, params.left, params.top);
            // Locking on the bitmap keeps concurrent requests that share one supplied bitmap from
            // drawing into it at the same time.
            synchronized (reusableBitmap.getBitmap()) {
                Bitmap bitmap = reusableBitmap.getBitmap();
                // A subscriber that has already gone away gets nothing, and a pooled bitmap goes
                // back to the pool before any rendering work is done.
                if (subscriber.isUnsubscribed()) {
                    reusableBitmap.release();
                    return;
                }
                try {
                    NativePageRenderingConfig nativePageRenderingConfig = createRenderingConfig(params);
                    System.currentTimeMillis();
                    // The cached branch hands the shared native cache and a key from the document
                    // uid and page index to the native page, while the direct branch draws the
                    // page over the whole bitmap from 0,0 to its width and height.
                    if (params.enabled) {
                        PageBoxReader page = params.document.getPage(params.pageIndex);
                        String cacheKey = PageCache.buildKey(params.document.uid, params.pageIndex);
                        page.nativePage.renderPageWithCache(bitmap, pageCache.nativeCache, cacheKey, nativePageRenderingConfig);
                    } else {
                        params.document.getPage(params.pageIndex).nativePage.renderPage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), nativePageRenderingConfig);
                    }
                } catch (RuntimeException e) {
                    reusableBitmap.release();
                    throw e;
                }
                // Alpha is kept only for translucent backgrounds: the default -1 is opaque white
                // with alpha 255, so the bitmap is marked as having no alpha.
                bitmap.setHasAlpha(Color.alpha(params.backgroundColor) < 255);
                // A second check after rendering drops the result if the subscriber left while the
                // page was drawing.
                if (subscriber.isUnsubscribed()) {
                    reusableBitmap.release();
                    return;
                }
                System.currentTimeMillis();
                Objects.toString(params);
            }
            // Emission happens after the lock is released; on success nothing here returns a
            // pooled bitmap to the pool, the subscriber simply receives it.
            subscriber.onNext(reusableBitmap.getBitmap());
            subscriber.onCompleted();
        }
    }

    /**
     * Renders only the crop rectangle given by the request's cropLeft, cropTop, cropRight and
     * cropBottom, never through the page cache; otherwise it follows the same lock, cancellation
     * and release steps as the full-page task.
     */
    static final class RenderRegionOnSubscribe implements Observable.OnSubscribe<Bitmap> {
        private final CropRenderParams params;

        RenderRegionOnSubscribe(CropRenderParams cropRenderParams) {
            this.params = cropRenderParams;
        }

        @Override
        public final void call(Subscriber<? super Bitmap> subscriber) {
            System.currentTimeMillis();
            ReusableBitmap reusableBitmap = new ReusableBitmap(params.reusableBitmap, params.left, params.top);
            synchronized (reusableBitmap.getBitmap()) {
                Bitmap bitmap = reusableBitmap.getBitmap();
                if (subscriber.isUnsubscribed()) {
                    reusableBitmap.release();
                    return;
                }
                try {
                    NativePageRenderingConfig nativePageRenderingConfig = createRenderingConfig(params);
                    System.currentTimeMillis();
                    params.document.getPage(params.pageIndex).nativePage.renderPage(bitmap, params.cropLeft, params.cropTop, params.cropRight, params.cropBottom, nativePageRenderingConfig);
                } catch (RuntimeException e) {
                    reusableBitmap.release();
                    throw e;
                }
                bitmap.setHasAlpha(Color.alpha(params.backgroundColor) < 255);
                if (subscriber.isUnsubscribed()) {
                    reusableBitmap.release();
                    return;
                }
                System.currentTimeMillis();
                Objects.toString(params);
            }
            subscriber.onNext(reusableBitmap.getBitmap());
            subscriber.onCompleted();
        }
    }

    /**
     * Delegates drawing to the request's editor for the page index instead of the native page,
     * with the same bitmap handling as the other tasks.
     */
    static final class RenderCustomOnSubscribe implements Observable.OnSubscribe<Bitmap> {
        private final EditorRenderParams params;

        RenderCustomOnSubscribe(EditorRenderParams editorRenderParams) {
            this.params = editorRenderParams;
        }

        @Override
        public final void call(Subscriber<? super Bitmap> subscriber) {
            System.currentTimeMillis();
            ReusableBitmap reusableBitmap = new ReusableBitmap(params.reusableBitmap, params.left, params.top);
            synchronized (reusableBitmap.getBitmap()) {
                Bitmap bitmap = reusableBitmap.getBitmap();
                if (subscriber.isUnsubscribed()) {
                    reusableBitmap.release();
                    return;
                }
                try {
                    NativePageRenderingConfig nativePageRenderingConfig = createRenderingConfig(params);
                    System.currentTimeMillis();
                    params.editor.render(params.pageIndex, reusableBitmap.getBitmap(), nativePageRenderingConfig);
                } catch (RuntimeException e) {
                    reusableBitmap.release();
                    throw e;
                }
                bitmap.setHasAlpha(Color.alpha(params.backgroundColor) < 255);
                if (subscriber.isUnsubscribed()) {
                    reusableBitmap.release();
                    return;
                }
                System.currentTimeMillis();
                Objects.toString(params);
            }
            subscriber.onNext(reusableBitmap.getBitmap());
            subscriber.onCompleted();
        }
    }

    /**
     * Holds the render target and records whether it came from the global bitmap pool; only pooled
     * bitmaps are handed back by release, after which getBitmap throws.
     */
    static final class ReusableBitmap {
        private Bitmap bitmap;
        private final boolean ownsBitmap;

        private ReusableBitmap(Bitmap bitmap, int width, int height) {
            if (bitmap == null) {
                if (width <= 0 || height <= 0) {
                    throw new IllegalArgumentException("Reusable bitmap is not provided and at least one of size parameters is less or equal to 0.");
                }
                // A pooled bitmap needs positive dimensions, so a width of 0 with a height of 300
                // is rejected before the pool is asked.
                this.bitmap = GlobalState.getBitmapPool().obtain(width, height);
                this.ownsBitmap = true;
                return;
            }
            this.ownsBitmap = false;
            // A supplied bitmap is never released to the pool, and its size must equal the
            // requested width and height exactly; a 512 by 512 bitmap requested as 512 by 256
            // throws.
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                throw new IllegalArgumentException("Reusable bitmap size doesn't conform to width and height parameters!");
            }
            this.bitmap = bitmap;
        }

        Bitmap getBitmap() {
            // A null field here means release already handed the bitmap back to the pool.
            if (bitmap == null) {
                throw new IllegalStateException("Attempted to use recycled bitmap.");
            }
            return bitmap;
        }

        // Returns a pooled bitmap to the pool; bitmaps supplied by the caller are kept.
        void release() {
            if (ownsBitmap) {
                GlobalState.getBitmapPool().release(bitmap);
                bitmap = null;
            }
        }
    }

    /**
     * Types are only ever added to the shared list, never removed, so each config carries the
     * union of every type requested so far: after one request asks for type X, a later request
     * with an empty list still renders NOTE and X. The list is copied into each config inside the
     * lock, so later additions do not alter configs already built.
     */
    static NativePageRenderingConfig createRenderingConfig(RenderRequest request) {
        synchronized (renderedAnnotationTypes) {
            for (NativeAnnotationType nativeAnnotationType : Converters.annotationTypesToNativeAnnotationTypes(request.annotationTypes)) {
                if (!renderedAnnotationTypes.contains(nativeAnnotationType)) {
                    renderedAnnotationTypes.add(nativeAnnotationType);
                }
            }
            // The alpha flag passed here uses the same below-255 test that the tasks later apply
            // to the bitmap's hasAlpha.
            return new NativePageRenderingConfig(request.backgroundColor, true, request.ignoredIds, new ArrayList<>(renderedAnnotationTypes), request.renderForms, request.renderAnnotations, false, true, (byte) 0, true, Color.alpha(request.backgroundColor) < 255, false);
        }
    }

    /**
     * Nothing renders until subscription; the global page cache is captured now, and call runs on
     * the document's scheduler for the request's render flags.
     */
    public static Observable<Bitmap> renderPage(FlaggedRenderParams flaggedRenderParams) {
        long currentTimeMillis = System.currentTimeMillis();
        PageCache pageCache = GlobalState.getPageCache();
        Observable<Bitmap> create = Observable.create(new RenderPageOnSubscribe(flaggedRenderParams, pageCache));
        return create.subscribeOn(flaggedRenderParams.document.getRenderScheduler(flaggedRenderParams.renderFlags));
    }

    /**
     * Region rendering does not use the page cache, so none is captured here.
     */
    public static Observable<Bitmap> renderRegion(CropRenderParams cropRenderParams) {
        long currentTimeMillis = System.currentTimeMillis();
        Observable<Bitmap> create = Observable.create(new RenderRegionOnSubscribe(cropRenderParams));
        return create.subscribeOn(cropRenderParams.document.getRenderScheduler(cropRenderParams.renderFlags));
    }

    /**
     * Custom rendering draws through the request's editor but is still scheduled by the document
     * according to the render flags.
     */
    public static Observable<Bitmap> renderCustom(EditorRenderParams editorRenderParams) {
        long currentTimeMillis = System.currentTimeMillis();
        Observable<Bitmap> create = Observable.create(new RenderCustomOnSubscribe(editorRenderParams));
        return create.subscribeOn(editorRenderParams.document.getRenderScheduler(editorRenderParams.renderFlags));
    }
}
