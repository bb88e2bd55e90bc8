/*
 * Modifier that sets the state's navCommand to a new FinishCommand and leaves every other field,
 * including any error field, as it was.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.navigation.command.FinishCommand2 as FinishCommand

internal object ResetErrorModifier : (DiscussionWriteViewState) -> DiscussionWriteViewState {

    override fun invoke(
        stateModifier: DiscussionWriteViewState,
    ): DiscussionWriteViewState {
        // A fresh FinishCommand instance is created on each call.
        return stateModifier.copy(
            navCommand = FinishCommand(),
        )
    }
}
