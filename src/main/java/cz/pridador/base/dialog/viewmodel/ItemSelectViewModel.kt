/*
 * Base view model that publishes item selections as a read-only StateFlow of Event wrappers.
 */
package cz.pridador.base.dialog.viewmodel

import androidx.lifecycle.ViewModel
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ItemSelectViewModel<T> : ViewModel() {
    /**
     * Starts with an Event built without an item.
     */
    private val selection = MutableStateFlow(Event<T>())

    val events get() = selection.asStateFlow()

    fun notifyItemSelected(item: T) {
        // Each selection replaces the current value with a newly built Event.
        selection.value = Event(item)
    }
}
