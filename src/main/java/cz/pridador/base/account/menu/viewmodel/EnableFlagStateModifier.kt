package cz.pridador.base.account.menu.viewmodel

/**
 * Returns a copy of the [AccountViewState] with the progress dialog shown.
 */
internal object EnableFlagStateModifier : (AccountViewState<*>) -> AccountViewState<*> {

    override fun invoke(state: AccountViewState<*>): AccountViewState<*> {
        // Only progressDialogVisible changes; every other field keeps its value.
        return state.copy(progressDialogVisible = true)
    }

}
