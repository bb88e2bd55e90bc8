/*
 * Gates activity-result events on their way to a wrapped collector. emit forwards an event to
 * target only when both codes match, and drops any other event without an error or signal.
 * ActivityResultFlow installs one of these for each collection.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.app.Activity.RESULT_OK
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityResultFilter(
    private val target: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>,
) : FlowCollector<FragmentEventDelegate.Event.OnActivityResult> {

    // Only successful results for request code 1 are passed on.
    override suspend fun emit(value: FragmentEventDelegate.Event.OnActivityResult) {
        if (value.requestCode == 1 && value.resultCode == RESULT_OK) target.emit(value)
    }
}
