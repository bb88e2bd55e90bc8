/*
 * Stateless mapping that sets navCommand to a new gallery command on each call, leaving other
 * fields unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.dynamicform.navigation.command.PickFromGalleryCommand

internal object GalleryStateModifier : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    override fun invoke(state: DynamicFormPickImageViewState) =
        state.copy(navCommand = PickFromGalleryCommand())
}
