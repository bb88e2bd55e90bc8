package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits Unit for every upstream value.
private class UnitFlow<T>(private val upstream: Flow<T>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collection wraps the collector anew, so concurrent collectors never share state.
        upstream.collect(UnitCollector<T>(collector))
    }
}

private class UnitCollector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<T> {

    /**
     * The value is ignored. Every upstream value yields one Unit, so repeated equal values are not
     * merged.
     */
    override suspend fun emit(value: T) {
        collector.emit(Unit)
    }
}

// Emits the selected page of each state, skipping states without one.
private class SelectedPageFlow<T>(private val upstream: Flow<T>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SelectedPageCollector<T>(collector))
    }
}

private class SelectedPageCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as GalleryViewState).selectedPage?.let {
            collector.emit(it)
        }
    }
}

// Emits the navigation command of each state, skipping states without one.
private class NavCommandFlow<T>(private val upstream: Flow<T>) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector<T>(collector))
    }
}

private class NavCommandCollector<T>(private val collector: FlowCollector<NavCommand>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as GalleryViewState).navCommand?.let {
            collector.emit(it)
        }
    }
}
