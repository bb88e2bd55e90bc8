/*
 * Stand-in for FBReader's ZLAndroidImageManager (org.geometerplus.zlibrary.ui.android.image): the
 * engine's image decoder. The stand-in renders text only, so it decodes no images.
 */
package org.geometerplus.zlibrary.ui.android.image;

public class ZLAndroidImageManager {

    private static ZLAndroidImageManager instance;

    public ZLAndroidImageManager() {
        instance = this;
    }

    public static ZLAndroidImageManager Instance() {
        return instance;
    }
}
