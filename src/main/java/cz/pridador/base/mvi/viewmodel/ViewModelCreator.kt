/*
 * Wraps a function that builds a view model from a SavedStateHandle. When the result is an
 * MviViewModel, create starts it with a SavedStateStore over that same handle and NoOpLogger
 * before returning it.
 */
package cz.pridador.base.mvi.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import cz.pridador.base.utils.mvi.MviViewModel

class ViewModelCreator<T : ViewModel>(private val createFun: (SavedStateHandle) -> T) {

    fun create(handle: SavedStateHandle): T {
        val viewModel = createFun.invoke(handle)
        if (viewModel is MviViewModel<*, *>) {
            viewModel.start(
                SavedStateStore(handle),
                NoOpLogger
            )
        }

        return viewModel
    }
}
