/*
 * Contract holding a chat button's expanded state as a StateFlow, changed by two save calls, plus
 * a category search with optional producers.
 */
package chat.button

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ChatButtonStore {

    val chatButtonExpanded: StateFlow<Boolean>

    fun saveChatButtonExpanded()

    fun saveChatButtonCollapsed()

    fun search(categoryId: Int, producers: List<Int>?): Flow<ChatSearchResult?>
}
