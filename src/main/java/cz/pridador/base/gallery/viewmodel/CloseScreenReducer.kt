/*
 * A reducer that keeps every state field except navCommand, which it replaces with a command that
 * closes the screen.
 */
package cz.pridador.base.gallery.viewmodel

import androidx.fragment.app.FragmentActivity
import colors.ColorIds
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.utils.navigation.command.NavCommand

internal object CloseScreenReducer : (GalleryViewState) -> GalleryViewState {
    /**
     * A new anonymous command is built on every call, so two close requests never share one
     * command object.
     */
    override fun invoke(state: GalleryViewState): GalleryViewState =
        state.copy(navCommand = object : NavCommand() {
            // Paints the root view, then closes the screen with its exit transition
            override fun consumeExecute(target: FragmentActivity) {
                target.window.decorView.rootView.setBackgroundColor(
                    ColorResource.fromInt(
                        ColorIds.background
                    ).resolve(target)
                )
                target.finishAfterTransition()
            }
        })
}
