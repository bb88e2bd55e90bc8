/*
 * Pairs a display title with an okio path. Equality compares both fields.
 */
package downloadsettings

import okio.Path

/**
 * Model for download settings.
 */
data class DownloadSettingsPath(val title: String, val path: Path) {

	override fun toString(): String =
			"MediaDownloadSettingsPath(title=$title, path=$path)"
}
