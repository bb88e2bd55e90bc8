/*
 * Creates view models that need a SavedStateHandle by looking up a Provider of ViewModelCreator,
 * keyed by view model class. Factory holds the map of creators and builds a MultiViewModelFactory
 * for each SavedStateRegistryOwner. The base class then supplies the handle that create receives.
 * No creator is built until a Provider's get is called.
 */
package cz.pridador.base.mvi.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

class MultiViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModelCreator<*>>>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class the requested one can be assigned from
            for ((key, value) in creators.entries) {
                // Matches when the requested class is a supertype of the registered key. For
                // example, asking for a base class picks the first registered subclass in map
                // iteration order.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value

                    break
                }
            }
        }

        // A missing creator ends in IllegalArgumentException. If the creator returns a different
        // type, cast throws ClassCastException.
        return creator?.get()?.create(handle)?.let { modelClass.cast(it) }
            ?: throw IllegalArgumentException("Missing factory for $modelClass")
    }

    class Factory(
        private val creators: Map<Class<out ViewModel>, Provider<ViewModelCreator<*>>>
    ) {

        fun create(
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): MultiViewModelFactory = MultiViewModelFactory(
            creators = creators,
            owner = owner,
            defaultArgs = defaultArgs
        )
    }
}
