package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.web.model.data.UrlPost

internal class UrlStateModifier(
  private val url: String?
) : (WebViewState) -> WebViewState {

  /**
   * A null url re-emits the current urlPost and keeps webParams, and null webParams stay null.
   */
  override fun invoke(stateP: WebViewState): WebViewState = stateP.copy(
    urlPost = Event(url?.let { UrlPost(url, null) } ?: stateP.urlPost.value),
    webParams = if (url == null) stateP.webParams
    else stateP.webParams?.let { it.copy(request = it.request.withNewUrl(url)) }
  )
}
