/*
 * Injects a SettingsProvider into a PlayerView by assigning its protected mediaManager field from
 * within the same package.
 */
package app.musicplayer;

import cz.pridador.media.common.util.SettingsProvider;

public final class PlayerBinder2 {
	public static void setMediaManager(PlayerView playerView, SettingsProvider mediaManager) {
		playerView.mediaManager = mediaManager;
	}

}
