/*
 * Holds the product list screen state, which the view model replaces with copies and the screen
 * renders.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

/**
 * Every field has a default, so DetailProductListViewState() is the start state: content Loading,
 * no dialog, an empty error event and a do-nothing navigation command.
 */
data class DetailProductListViewState(
    val contentState: DataResult<DetailProductListProducts> = DataResult.Loading,
    override val progressDialogVisible: Boolean = false,
    val errorMsg: Event<StringResource?> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, DialogState
