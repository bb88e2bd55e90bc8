/*
 * Holds the arguments for ImageLoader.loadRotatedImage so the load can be handed to any executor
 * that takes a Callable; call returns the resulting ImageData as an Object and lets any
 * IOException propagate.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Callable used for rotated image loading.
 */
public final class ImageLoaderCallable implements Callable {

    final Context context;

    final Uri uri;

    final int rotationAngle;

    public ImageLoaderCallable(Context context, Uri uri, int rotationAngle) {
        this.context = context;
        this.uri = uri;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public final Object call() throws IOException {
        return ImageLoader.loadRotatedImage(this.context, this.uri, this.rotationAngle);
    }
}
