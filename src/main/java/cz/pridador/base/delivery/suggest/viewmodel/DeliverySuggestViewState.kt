package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

/**
 * State for [DeliverySuggestViewModel]
 */
data class DeliverySuggestViewState(
    val clearVisible: Boolean = false,
    val suggestedItems: DataResult<List<DeliverySuggest>>? = null,
    val deliveryId: Int? = null,
    val navCommand: NavCommand = NavCommand.doNothing(),
    /**
     * Error message to be shown to user
     */
    val errorMsg: Event<StringResource> = Event()
) : State
