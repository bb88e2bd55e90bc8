/*
 * Holds the immutable state of the write-review screen, which the reducers here update through
 * copy.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.review.model.DetailReviewParams

/**
 * The defaults describe the screen before anything arrives: content Loading, confirmation Idle, no
 * navigation and an empty toast event. The nullable fields stay null until set. navCommand
 * overrides the NavigationViewState member, so navigation is read from this same state object.
 */
data class DetailWriteReviewViewState(
    val params: DetailReviewParams? = null,
    val userId: Int? = null,
    val contentState: DataResult<Form> = DataResult.Loading,
    val submitRatingOnly: Boolean? = null,
    val productCode: String? = null,
    val attachments: Attachments? = null,
    val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event()
) : State, NavigationViewState
