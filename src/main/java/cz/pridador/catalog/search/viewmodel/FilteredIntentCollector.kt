package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose first element is a product click. */
public class FilteredIntentCollector(public final val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    public override suspend fun emit(value: Any?): Unit {
        // Values that aren't a Pair throw rather than being skipped, and other pairs are dropped
        // silently.
        if (((value as Pair<*, *>).first is SearchAction.OnProductClicked)) {
            collector.emit(value)
        }
    }
}
