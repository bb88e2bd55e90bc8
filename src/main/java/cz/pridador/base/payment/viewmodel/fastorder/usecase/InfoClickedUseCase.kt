/*
 * Maps a clicked selectable item to a navigation command that opens a closable info dialog, titled
 * with the item's name and showing its info text.
 */
package cz.pridador.base.payment.viewmodel.fastorder.usecase

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.dialog.navigation.command.InfoDialogNavCommand
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class InfoClickedUseCase<T>(
    private val onNavCommand: (NavCommand) -> T,
) : UseCase<SelectableItemWithInfo, T> {
    /**
     * Items without infoText yield null and are dropped by mapNotNull, so no dialog opens for
     * them; T comes from the caller's onNavCommand.
     */
    override fun Flow<SelectableItemWithInfo>.process(): Flow<T> = mapNotNull { item ->
        item.infoText?.let { text ->
            onNavCommand(
                InfoDialogNavCommand(
                    InfoDialogParams.Close(
                        title = StringResource.fromString(item.name),
                        message = InfoDialogParams.MessageType.TypeStringResource(
                            message = StringResource.fromString(text),
                        ),
                    ),
                ),
            )
        }
    }
}
