/*
 * Screen state for the availability filter. The load result starts as Loading with an empty item
 * list, a toast message is wrapped in an Event, and navCommand defaults to a command that does
 * nothing.
 */
package cz.pridador.catalog.availability.viewmodel.availability

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem

data class CategoryAvailabilityFilterViewState(
    val state: DataResult<List<CityBranchCategoryItem>> = DataResult.Loading,
    val items: List<CityBranchCategoryItem> = listOf(),
    val toastMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
