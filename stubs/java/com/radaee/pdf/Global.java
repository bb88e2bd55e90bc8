/*
 * Stand-in for the Radaee PDF SDK's Global (com.radaee.pdf), which no registry serves: the library's
 * settings the reader code reads and writes, and its temporary folder. Init needs no native library.
 */
package com.radaee.pdf;

import android.content.Context;

import java.io.File;

public class Global {

    public static boolean dark_mode = false;
    /** The view kind PDFReader.PDFSetView takes: 0 is the vertical view. */
    public static int def_view = 0;
    public static int selColor = 0x400000C0;
    public static String tmp_path;

    public static void Init(Context context) {
        File dir = new File(context.getCacheDir(), "rdtmp");
        dir.mkdirs();
        tmp_path = dir.getAbsolutePath();
    }

    /** Deletes the files in the temporary folder. */
    public static void RemoveTmp() {
        if (tmp_path == null) return;
        File[] files = new File(tmp_path).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
