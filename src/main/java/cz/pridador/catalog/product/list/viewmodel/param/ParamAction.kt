/*
 * Defines the closed set of events that the product parameter and branch filter flow sends as MVI
 * intents. Events that need data carry it as data-class properties, while payload-free events are
 * singleton objects. Because the hierarchy is sealed, a when over ParamAction can be checked for
 * exhaustiveness, so each new event must be handled wherever such a when exists.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.model.param.data.FilterSlider
import cz.pridador.catalog.product.list.model.param.data.Param
import cz.pridador.catalog.product.list.model.param.data.ParamListParams

sealed class ParamAction : MviIntent {
    // Initial product params

    data class OnViewInitialized(
        val params: ParamListParams,
    ) : ParamAction()

    // Bottom Part - Hierarchical Filters

    data class OnProducerClicked(
        val producerId: Double,
        val enabled: Boolean,
    ) : ParamAction()

    /**
     * The desired checked state is passed explicitly in enable, so the handler receives the target
     * value rather than having to toggle.
     */
    data class OnFilterCheckableClicked(
        val filterCheckable: FilterCheckable,
        val enable: Boolean,
    ) :
        ParamAction()

    /**
     * Unlike OnFilterCheckableClicked, this carries no checked state, only the tapped filter.
     */
    data class OnHierarchicalFilterClicked(
        val filterCheckable: FilterCheckable,
    ) : ParamAction()

    data class ParamDescriptionClicked(
        val action: AppAction,
    ) : ParamAction()

    // Top Part - Filters

    data class OnPriceRangeChanged(
        val minPrice: Double?,
        val maxPrice: Double?,
    ) : ParamAction()

    data class OnFilterSliderChanged(val filterSlider: FilterSlider) : ParamAction()
    data class OnWearTypeChanged(val wearType: Int) : ParamAction()
    /**
     * tId is nullable, so a null value is a valid event that handlers must cover.
     */
    data class OnOtherParamsClicked(val tId: Int?) : ParamAction()

    data class OnGroupClicked(val group: Param.Group) : ParamAction()
    data class OnFilterAvailabilitySelection(val branch: FilterBranch) : ParamAction()
    data class OnChangeFilterBranchSelection(val branch: FilterBranch) : ParamAction()
    data class OnSearchInputChanged(val searchInput: String) : ParamAction()

    // Bottom Sheet - Activity Params
    object OnSaveClicked : ParamAction()

    /**
     * Object intents have no payload and only one instance, so they are matched by type alone.
     */
    object OnResetClicked : ParamAction()
    object OnApplyClicked : ParamAction()
    object OnClearAllClicked : ParamAction()

    // Bottom Sheet - Branches

    data class OnLocationPermissionChanged(val locationPermission: Permission) : ParamAction()

    object OnRetryClicked : ParamAction()

    data class OnBranchSearchChanged(
        val searchText: String,
    ) : ParamAction()

    object OnCloseClicked : ParamAction()

    /**
     * Both the owning FilterBranch and the CityBranch.Branch are supplied together.
     */
    data class OnRemoveFilteredBranchClicked(
        val filter: FilterBranch,
        val branch: CityBranch.Branch,
    ) : ParamAction()

    data class OnBranchCheckboxClicked(
        val branch: CityBranch.Branch,
        val checked: Boolean,
    ) : ParamAction()

    /**
     * The city event has no checked flag, unlike OnBranchCheckboxClicked, which reports the new
     * state.
     */
    data class OnCityCheckboxClicked(val city: CityBranch.City) : ParamAction()

    object OnBackClicked : ParamAction()
}
