/*
 * Passes on OnActivityResult events from an untyped stream and discards everything else, null
 * included.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailInstanceFilterCollector<T>(
    private val collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An is-check rather than a cast, so values that do not match are skipped without
        // throwing.
        if (value is FragmentEventDelegate.Event.OnActivityResult) {
            collector.emit(value)
        }
    }

}
