/*
 * Maps each upstream value to its banner's name and passes that string downstream.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

internal class BannerNameCollector<T : Any> internal constructor(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Pair whose first element is OnBannerShow, or the cast throws
        // ClassCastException.
        downstream.emit(((value as Pair<*, *>).first as ViewEvent.OnBannerShow).banner.name)
    }
}
