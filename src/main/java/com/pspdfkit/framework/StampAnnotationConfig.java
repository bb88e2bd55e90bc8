/*
 * Holds the sizing settings read when a stamp is made from an image: a 250 by 250 default size,
 * aspect-ratio fitting on, and a 32 by 32 minimum.
 */
package com.pspdfkit.framework;

import android.content.Context;

public final class StampAnnotationConfig {
    public final Context context;
    float minWidth = 32f;
    float minHeight = 32f;
    public boolean keepAspectRatio = true;
    public float defaultWidth = 250f;
    public float defaultHeight = 250f;
    public StampAnnotationConfig(Context context) {
        this.context = context;
    }
}
