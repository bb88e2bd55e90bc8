/*
 * Maps a menu view state to a copy whose fields are all unchanged.
 */
package cz.pridador.base.menu.viewmodel.menu

object ResetStateModifier : (MenuViewState) -> MenuViewState {
    override fun invoke(state: MenuViewState): MenuViewState = state.copy()
}
