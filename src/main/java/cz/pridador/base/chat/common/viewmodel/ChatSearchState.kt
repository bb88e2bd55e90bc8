package cz.pridador.base.chat.common.viewmodel

import cz.pridador.base.chat.common.model.data.ChatSearchResult

/**
 * A screen state that carries the chat search result the chat button shows.
 */
interface ChatSearchState {
    val chatSearchResult: ChatSearchResult
}
