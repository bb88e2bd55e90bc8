/*
 * Copies a view state and replaces errorSslHeader with a fresh Event wrapping the stored string
 * resource; all other fields are kept.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(
  private val resource: StringResource
) : (WebViewState) -> WebViewState {

  override fun invoke(stateP: WebViewState) = stateP.copy(
    errorSslHeader = Event(resource)
  )
}
