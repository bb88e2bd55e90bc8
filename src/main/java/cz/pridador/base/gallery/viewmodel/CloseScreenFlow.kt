/*
 * Maps every source item, ignoring its value, to a state modifier that applies CloseScreenReducer.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CloseScreenFlow(
    private val source: Flow<Any?>,
    private val viewModel: GalleryViewModel
) : Flow<StateModifier<GalleryViewState>> by source.map({
    viewModel.stateModifier { state -> CloseScreenReducer(state) }
})
