/*
 * Maps a view state so that its posted URL and its request point at the given URL.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.web.model.data.UrlPost

internal class UrlStateModifier(
  private val url: String?
) : (WebViewState) -> WebViewState {

  /**
   * A null url re-wraps the current urlPost value in a fresh Event and keeps webParams. A non-null
   * url becomes UrlPost(url, null) and replaces the request's URL.
   */
  override fun invoke(state: WebViewState): WebViewState = state.copy(
    urlPost = Event(url?.let { UrlPost(url, null) } ?: state.urlPost.value),
    webParams = if (url == null) state.webParams
    else state.webParams?.let { it.copy(request = it.request.withNewUrl(url)) }
  )
}
