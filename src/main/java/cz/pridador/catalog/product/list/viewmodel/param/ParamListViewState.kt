/*
 * Holds the state of the parameter list screen: route params, the selected filter, two search
 * inputs, branch data, location permission, product count and list content. It also holds the
 * navigation, progress dialog and message fields that its interfaces require. The defaults
 * describe a screen before anything has loaded: branches start as Loading, while product count and
 * content start as Empty.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.param.data.ParamListItemData
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams

/**
 * As a data class, changes are made with copy, and two states are equal only when every field is
 * equal.
 */
data class ParamListViewState(
    val params: ParamListParams? = null,
    val selectedFilterParams: ProductFilterParams? = null,
    val searchInput: String = "",
    val filterBranch: FilterBranch = FilterBranch(),
    val productsCnt: DataResult<Int> = DataResult.Empty,
    val contentState: DataResult<ParamList> = DataResult.Empty,
    val branches: DataResult<CityBranches> = DataResult.Loading,
    val locationPermission: Permission = Permission.NotAsked,
    val locationAcquired: Boolean = false,
    val filteredData: List<ParamListItemData<*>> = emptyList(),
    val branchesSearchInput: String = "",
    override val progressDialogVisible: Boolean = false,
    override val message: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, DialogState, MessageHolder
