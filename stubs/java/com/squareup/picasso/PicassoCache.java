// Stand-in for the app's accessor of Picasso's memory cache, which Picasso keeps package-private;
// it sits in Picasso's package to reach it.
package com.squareup.picasso;

public final class PicassoCache {
    public static final PicassoCache INSTANCE = new PicassoCache();

    private PicassoCache() {
    }

    /** Empties the memory cache of the shared Picasso instance. */
    public void clearCache() {
        Picasso.get().cache.clear();
    }
}
