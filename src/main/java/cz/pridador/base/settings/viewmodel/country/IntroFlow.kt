/*
 * Turns an untyped upstream flow into a Boolean flow by wrapping each downstream collector in
 * IntroMapCollector.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream pair to the intro flag of its OnViewInitialized action.
class IntroFlow(
    private val upstream: Flow<*>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IntroMapCollector(collector))
    }

    class IntroMapCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Any?> {

        /**
         * Each value must be a Pair whose first element is OnViewInitialized, or the cast throws.
         */
        override suspend fun emit(value: Any?) = collector.emit((value as Pair<*, *>).first.let { (it as CountrySettingsAction.OnViewInitialized).intro })

    }

}
