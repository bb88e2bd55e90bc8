/*
 * Stand-in for FBReader's Paths (org.geometerplus.fbreader): where the engine keeps its files.
 */
package org.geometerplus.fbreader;

import android.os.Environment;

import org.geometerplus.zlibrary.core.options.ZLOption;

public final class Paths {

    public static final ZLOption<String> TempDirectoryOption = new ZLOption<>("");

    private Paths() {
    }

    public static String mainBookDirectory() {
        return Environment.getExternalStorageDirectory().getPath() + "/Books";
    }
}
