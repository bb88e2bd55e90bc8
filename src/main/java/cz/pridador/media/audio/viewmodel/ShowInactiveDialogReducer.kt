/*
 * This reducer raises the inactive dialog flag and copies every other state field unchanged.
 */
package cz.pridador.media.audio.viewmodel

internal object ShowInactiveDialogReducer : (AudiobookLibraryViewState) -> (AudiobookLibraryViewState) {
    override fun invoke(stateModifier: AudiobookLibraryViewState): (AudiobookLibraryViewState) {
        return stateModifier.copy(inactiveDialog = true)
    }
}
