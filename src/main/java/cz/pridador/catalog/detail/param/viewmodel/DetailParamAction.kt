/*
 * Intents the parameter detail screen sends into its MVI view model, carrying the initial params
 * on start and link click data from descriptions.
 */
package cz.pridador.catalog.detail.param.viewmodel

import app.ui.HtmlLinks
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.param.model.DetailParamParams

sealed class DetailParamAction : MviIntent {

    data class OnViewInitialized(val params: DetailParamParams) : DetailParamAction()
    object OnBackPressed : DetailParamAction()
    data class OnDescClicked(val data: HtmlLinks.LinkClickData) : DetailParamAction()
    object OnRetry : DetailParamAction()
}
