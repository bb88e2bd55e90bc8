/*
 * Decides for each activity-result event whether it reaches the downstream collector, forwarding
 * the same event object.
 */
package cz.pridador.catalog.product.detail.fragment

import android.app.Activity
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultFilterCollector(
    private val collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>
) : FlowCollector<FragmentEventDelegate.Event.OnActivityResult> {

    override suspend fun emit(value: FragmentEventDelegate.Event.OnActivityResult) {
        // Pass on only successful results for request code 3
        if (value.requestCode == 3 && value.resultCode == Activity.RESULT_OK) {
            collector.emit(value)
        }
    }
}
