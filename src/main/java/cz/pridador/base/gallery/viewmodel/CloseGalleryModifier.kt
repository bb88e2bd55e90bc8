/*
 * Copies the state, replacing only navCommand with a new finish-activity command.
 */
package cz.pridador.base.gallery.viewmodel

internal object CloseGalleryModifier : (GalleryViewState) -> GalleryViewState {
    override fun invoke(state: GalleryViewState): GalleryViewState = state.copy(
        navCommand = FinishActivityCommand(),
    )
}
