/*
 * Passes on only the pairs whose first element is an OnBannerShow event and drops all others; a
 * value that is not a Pair makes the cast throw.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class ChangeIntentFilterCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Pair<*,*>).let {
            when (it.first) {
                is ViewEvent.OnBannerShow -> collector.emit(value)

                else -> {}
            }
        }
    }
}
