package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Bitmap pool for reusing bitmap objects.
 */
public final class BitmapPool {

  public static boolean sizeConfigured;
  public static int defaultWidth;
  public static int defaultHeight;

  /**
   * Byte limit for the pool. A value of 0 disables pooling in release.
   */
  public final long maxBytes;

  public long currentBytes = 0;
  /**
   * Release appends to the tail and trimToSize removes from the head, so the oldest bitmaps are
   * recycled first.
   */
  final LinkedList<Bitmap> bitmaps;

  /**
   * Nothing in this class adds to spareBitmaps. obtainSpare takes from its tail and trimToSize
   * drops from its head.
   */
  public final LinkedList<Bitmap> spareBitmaps;

  public BitmapPool() {
    // Defaults to a quarter of the maximum heap. For example, a 256 MiB heap gives 64 MiB.
    this(Runtime.getRuntime().maxMemory() / 4);
  }

  private BitmapPool(long maxByteCount) {
    maxBytes = maxByteCount;
    final long maxKiloBytes = maxByteCount / 1024;
    bitmaps = new LinkedList<>();
    spareBitmaps = new LinkedList<>();
  }

  /**
   * When the spare list is empty, obtainSpare allocates at this size. Until this is called the
   * size is 0x0, which Bitmap.createBitmap rejects.
   */
  public static void setDefaultSize(int width, int height) {
    defaultWidth = width;
    defaultHeight = height;
    sizeConfigured = true;
  }

  /**
   * Gets a bitmap of the specified width and height from the pool, or allocates a new one.
   */
  public final Bitmap obtain(int width, int height) {
    synchronized (this) {
      final Iterator<Bitmap> it = bitmaps.iterator();
      while (it.hasNext()) {
        final Bitmap b = it.next();
        // Only an exact width and height match is reused. The config of a released bitmap is not
        // compared.
        if (b.getWidth() == width && b.getHeight() == height) {
          it.remove();
          currentBytes -= getBitmapSize(b);
          b.getWidth();
          b.getHeight();
          return b;
        }
      }
      PDFLog.warn(0, "PSPDFKit.BitmapPool", "Allocating new bitmap %dx%d.", new Object[]{width, height});

      // A newly allocated bitmap is not counted in currentBytes until it is released.
      return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
  }

  public final Bitmap obtainSpare() {
    synchronized (this) {
      if (!spareBitmaps.isEmpty()) {
        final Bitmap bitmap = spareBitmaps.removeLast();
        currentBytes -= getBitmapSize(bitmap);
        bitmap.getWidth();
        bitmap.getHeight();
        return bitmap;
      } else {
        return Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888);
      }
    }
  }

  /**
   * Adds the specified bitmap to the pool for later reuse.
   *
   * @param b The bitmap to add to the pool.
   */
  public final void release(Bitmap b) {
    // A null bitmap is ignored. With maxBytes 0 the bitmap is neither pooled nor recycled, so it
    // stays with the caller.
    if (b == null || maxBytes == 0) {
      return;
    }

    synchronized (this) {
      bitmaps.addLast(b);
      currentBytes += getBitmapSize(b);
      // A single bitmap larger than maxBytes is recycled again right away by this trim.
      trimToSize();
      b.getWidth();
      b.getHeight();
    }
  }

  /** Recycles every bitmap in the pool and removes them. */
  public final void clear() {
    synchronized (this) {
      while (!bitmaps.isEmpty()) {
        final Bitmap b = bitmaps.removeFirst();
        b.recycle();
      }

      while (!spareBitmaps.isEmpty()) {
        final Bitmap b = spareBitmaps.removeFirst();
        b.recycle();
      }

      currentBytes = 0;
    }
  }

  /** Removes the oldest elements until the pool is not bigger than {@code maxBytes} bytes. */
  public final void trimToSize() {
    synchronized (this) {
      while (currentBytes > maxBytes) {
        if (!bitmaps.isEmpty()) {
          final Bitmap b = bitmaps.removeFirst();
          currentBytes -= getBitmapSize(b);
          b.getWidth();
          b.getHeight();
          b.recycle();
        }

        if (!spareBitmaps.isEmpty()) {
          final Bitmap b = spareBitmaps.removeFirst();
          currentBytes -= getBitmapSize(b);
          b.getWidth();
          b.getHeight();
          b.recycle();
        }
      }
    }
  }

  /** Returns the number of bytes used by the bitmap, or 0 for null. */
  public static long getBitmapSize(Bitmap b) {
    if (b == null) return 0;
    // From API 19 the allocation size is used, which can exceed getByteCount for a reconfigured
    // bitmap.
    if (Build.VERSION.SDK_INT >= 19) {
      return b.getAllocationByteCount();
    } else {
      return b.getByteCount();
    }
  }
}
