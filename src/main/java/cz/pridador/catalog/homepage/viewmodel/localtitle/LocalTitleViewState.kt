/*
 * Holds the state the local-title screen renders, and its override fields meet the shared
 * navigation and dialog contracts.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData

/**
 * The defaults give the first render: no items, breadcrumbs Loading, error hidden with an empty
 * message Event, and no progress dialog.
 */
data class LocalTitleViewState(
    val items: List<LocalTitleAdapterData<*>> = emptyList(),
    val breadcrumbsState: DataResult<List<Breadcrumb>> = DataResult.Loading,
    val errorVisible: Boolean = false,
    override val progressDialogVisible: Boolean = false,
    val errorMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, DialogState
