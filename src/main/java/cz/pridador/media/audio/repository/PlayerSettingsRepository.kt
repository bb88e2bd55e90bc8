/*
 * Persists player settings through a store built by the injected factory, keeping only the playing
 * speed as a float; reads and commits pass straight to that store.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.media.api.audio.api.model.data.PlayerSettings

class PlayerSettingsRepository(
  settingsDelegate: SettingsProvider.SettingsProviderFactory
) : SettingsProvider<PlayerSettings> {

  private val store = settingsDelegate(
    name = "playerSettings",
    getSettingsCallback = {
      PlayerSettings(
        playingSpeed = getFloat("playingSpeed", defaultPlayingSpeed).coerceAtLeast(minPlayingSpeed)
      )
    },
    commitSettingsCallback = { playerSettings: PlayerSettings ->
      putFloat("playingSpeed", playerSettings.playingSpeed)
    }
  )

  override fun commitSettings(settings: PlayerSettings) {
    store.commitSettings(settings)
  }

  override val settings: PlayerSettings
    get() = store.settings

  companion object {
    private const val defaultPlayingSpeed = 1f
    /**
     * Reads clamp up to this floor, so a saved 0.5 loads as 0.75, while commits write the value
     * unclamped.
     */
    private const val minPlayingSpeed = 0.75f
  }
}
