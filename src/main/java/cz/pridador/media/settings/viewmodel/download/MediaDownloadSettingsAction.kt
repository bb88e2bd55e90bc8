/*
 * Intents the download settings screen sends into its MVI flow; every case except the default one
 * carries the index or menu item the user acted on.
 */
package cz.pridador.media.settings.viewmodel.download

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.MviIntent

sealed class MediaDownloadSettingsAction : MviIntent {

    object OnDefaultAction : MediaDownloadSettingsAction()

    data class OnChooseDownloadDirectory(val pathIndex: Int) : MediaDownloadSettingsAction()

    data class OnSwitchClicked(val switch: MenuItem.Switch) : MediaDownloadSettingsAction()

    data class OnLabelButtonClicked(val labelButton: MenuItem.LabelButton) : MediaDownloadSettingsAction()
}
