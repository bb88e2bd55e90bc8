/*
 * Lets code outside the adapter set the adapter's settings provider field directly.
 */
package tracklist;

import cz.pridador.media.common.util.SettingsProvider;

public final class AdapterBinder {
    public static void bindMediaUtil(TrackListAdapter adapter, SettingsProvider mediaUtil) {
        adapter.mediaUtil = mediaUtil;
    }
}
