/*
 * A flow of tag strings from the OnTagClicked pairs in its source, produced by collecting through
 * a TagCollector.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagFlow(
    private val source: Flow<Any>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TagCollector(collector))
    }
}
