/*
 * Emits the authority part of each changed URL downstream, or null when there is none.
 */
package cz.pridador.base.web.fragment

import android.net.Uri
import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthorityMapper(
    private val downstream: FlowCollector<String?>,
    private val fragment: WebBaseFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast requires OnUrlChanged values, which UrlChangedFilter yields; a parse failure
        // emits null rather than ending collection.
        val changed = value as WebClientEvent.OnUrlChanged
        val uri = runCatching { Uri.parse(changed.url) }.getOrNull()
        downstream.emit(uri?.authority)
    }
}
