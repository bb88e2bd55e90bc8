package cz.pridador.media.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Network state, the download directories and the display form of sizes.
 */
public final class NetworkUtils {

    /**
     * The settings key under which MediaSettingsRepository stores the chosen download directory.
     */
    private static final String KEY_DOWNLOAD_DIRECTORY = "downloadDirectory";

    private static final String[] SIZE_UNITS = {"B", "kB", "MB", "GB", "TB"};

    private NetworkUtils() {
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The app's own directory on the primary external storage, or its internal files directory
     * when no external storage is mounted.
     */
    public static String getDefaultDownloadDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * The directory the user chose in the settings, else the default one.
     */
    public static File getDownloadsDir(Context context) {
        String path = new SettingsProvider(context).getSettings()
                .getString(KEY_DOWNLOAD_DIRECTORY, getDefaultDownloadDirectory(context));
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The app's directories on every mounted storage. Formatted, each path is followed by its free
     * space; else the plain paths, in the same order.
     */
    public static String[] getExternalFilesDirs(Context context, boolean formatted) {
        List<String> paths = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            paths.add(formatted
                    ? dir.getAbsolutePath() + " (" + formatSize(dir.getUsableSpace()) + ")"
                    : dir.getAbsolutePath());
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Bytes in the largest unit that keeps the value at 1 or more, with one decimal place.
     */
    public static String formatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0
                ? size + " " + SIZE_UNITS[0]
                : String.format(Locale.getDefault(), "%.1f %s", value, SIZE_UNITS[unit]);
    }
}
