/*
 * Immutable screen state for the voucher availability location filter. It holds two forms, the
 * current search term, the loading or result state of location suggestions, a one-shot toast
 * message, the chosen suggestion, and the navigation and confirmation state its interfaces
 * require.
 */
package cz.pridador.catalog.availability.viewmodel.voucher

import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion

/**
 * The defaults describe a fresh screen: no forms, an empty search, suggestions still loading,
 * nothing resolved, no navigation and idle confirmation.
 */
data class CategoryVoucherAvailabilityFilterViewState(
        val form: Form? = null,
        val nearestForm: Form? = null,
        val searchTerm: String  = "",
        val state: DataResult<List<LocationSuggestion>> = DataResult.Loading,
        val toastMsg: Event<StringResource> = Event(),
        val resolvedSuggestion: LocationSuggestion? = null,
        override val navCommand: NavCommand = NavCommand.doNothing(),
        override val confirmationState: PlaceHolderState = PlaceHolderState.Idle
) : State, NavigationViewState, HasConfirmationState
