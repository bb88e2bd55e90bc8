/*
 * Implements the chat button store with no behavior: search always emits a single None result, the
 * expanded flag starts false, and both save calls leave it unchanged.
 */
package chat

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import chat.button.ChatButtonStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

class ChatSearchManager : ChatButtonStore {
    override fun search(categoryId: Int, producers: List<Int>?): Flow<ChatSearchResult?> = flowOf(ChatSearchResult.None)
    override val chatButtonExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override fun saveChatButtonExpanded() {}
    override fun saveChatButtonCollapsed() {}
}
