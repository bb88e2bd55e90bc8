/*
 * Intents for the GDPR info view: three events that carry no data, and a link click that carries
 * its HtmlLinks data.
 */
package cz.pridador.base.setup.viewmodel.gdprinfo

import cz.pridador.base.utils.mvi.MviIntent
import app.ui.HtmlLinks

sealed class GdprInfoAction : MviIntent {
    object OnScreenShown : GdprInfoAction()
    object OnAcceptClicked : GdprInfoAction()
    object OnRetryClicked : GdprInfoAction()
    data class OnUrlClicked(val data: HtmlLinks.LinkClickData) : GdprInfoAction()
}
