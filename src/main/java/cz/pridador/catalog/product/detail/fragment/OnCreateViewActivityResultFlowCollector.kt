/*
 * Filters activity results before they reach the wrapped collector. Rejected results emit nothing,
 * and collection simply continues.
 */
package cz.pridador.catalog.product.detail.fragment

import android.app.Activity.RESULT_OK
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event.OnActivityResult
import kotlinx.coroutines.flow.FlowCollector

class OnCreateViewActivityResultFlowCollector(
    private val collector: FlowCollector<OnActivityResult>
) : FlowCollector<OnActivityResult> {

    /**
     * Example: request code 3 with RESULT_OK is dropped, and so is request code 1 with any other
     * result code.
     */
    override suspend fun emit(value: OnActivityResult) {
        // Passes on only successful results of request codes 1 and 2
        if ((value.requestCode == 1 || value.requestCode == 2) && value.resultCode == RESULT_OK) collector.emit(
            value
        )
    }
}
