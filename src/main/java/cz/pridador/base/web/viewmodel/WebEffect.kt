/*
 * One-off effects for the web screen: closing it, or reloading or initialising with a URL.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviIntent

sealed class WebEffect : MviIntent {

    object Dismiss : WebEffect()

    data class OnReloadClicked(val url: String) : WebEffect()

    data class OnViewInitialized(val url: String) : WebEffect()
}
