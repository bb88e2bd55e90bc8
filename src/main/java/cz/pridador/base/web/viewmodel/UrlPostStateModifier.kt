/*
 * Reducer returning the state's copy() with urlPost set to a new Event wrapping the given post.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.web.model.data.UrlPost

internal class UrlPostStateModifier(val post: UrlPost) : Function1<WebViewState, WebViewState> {
    override operator fun invoke(it: WebViewState): WebViewState {
        return it.copy(urlPost = Event(post))
    }
}
