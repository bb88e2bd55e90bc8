package app.image;

import android.graphics.Bitmap;

/**
 * Bitmap cache keyed by url.
 */
public interface ImageCache {

    /**
     * Returns the cached bitmap for the given url.
     */
    Bitmap get(String url);

    /**
     * Puts an image into the cache.
     */
    void put(final String url, Bitmap bitmap);

    /**
     * Invalidates the cache for the given url.
     */
    void remove(String url);

    /**
     * Clears the content of the cache.
     */
    void clear();

    /**
     * This interface fixes no unit for size and no definition of a hit; both are as each
     * implementation reports them.
     */
    int size();

    int hitCount();
}
