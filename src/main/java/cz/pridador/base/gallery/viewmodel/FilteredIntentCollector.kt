package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    // Forwards only pairs whose first element is a grid button click.
    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException here.
        val (intent, _) = value as Pair<*, *>
        if (intent is GalleryAction.GridButtonClicked) {
            // The whole pair is forwarded, not only the intent.
            collector.emit(value)
        }
    }
}
