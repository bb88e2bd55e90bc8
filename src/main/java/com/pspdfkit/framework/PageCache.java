package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativePageCache;

import java.util.Locale;

/**
 * Simple adapter around NativePageCache.
 */
public final class PageCache {

  // 15MiB by default
  private int cacheSize = 15 * 1024 * 1024;

  public NativePageCache nativeCache;

  public PageCache() {
    // The native cache is created with the 15 MiB default. setCacheSize changes it afterwards.
    nativeCache = NativePageCache.create(cacheSize);
  }

  /**
   * Sets the size of the native page cache in bytes.
   */
  public final synchronized void setCacheSize(int sizeInBytes){
    cacheSize = sizeInBytes;
    nativeCache.setSize(sizeInBytes);
  }

  /**
   * Generate a cache key for a specified page.
   */
  public static String buildKey(String documentUid, int pageIndex) {
    // For example, uid "abc" with page 3 gives "d[abc]p[3]_". Removal relies on this exact format.
    return String.format(Locale.getDefault(), "d[%s]p[%d]_", documentUid, pageIndex);
  }

  /**
   * Removes the first {@code pageCount} pages for the specified {@code documentUid}.
   */
  public final rx.Completable removePages(final String documentUid, final int pageCount) {
    rx.Completable removal = rx.Completable.fromAction(new rx.functions.Action0() {
      @Override
      public void call() {
        // Removes the keys for pages 0 to pageCount - 1. A pageCount of 0 or less removes nothing.
        for (int i = 0; i < pageCount; ++i) {
          nativeCache.remove(buildKey(documentUid, i));
        }
      }
    });
    GlobalState.getModuleRegistry();
    return removal.subscribeOn(rx.schedulers.Schedulers.io());
  }

  public final rx.Completable removePage(final String documentUid, final int pageIndex) {
    return rx.Completable.fromAction(new rx.functions.Action0() {
      @Override
      public void call() {
        nativeCache.remove(buildKey(documentUid, pageIndex));
      }
    });
  }

  /**
   * Loads the given page of the native document when subscribed.
   */
  public final rx.Completable loadPage(final NativeDocument document, final int pageIndex) {
    return rx.Completable.fromAction(new rx.functions.Action0() {
      @Override
      public void call() {
        document.getPage(pageIndex);
      }
    });
  }
}
