/*
 * Holds everything the review list screen renders as one immutable value. It also carries the
 * current navigation command, so navigation travels through state.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.model.list.data.Reviews

/**
 * Every field has a default, so the view model can start from an empty constructor. The screen
 * first renders as Loading with no stats. params stays null until the first load stores it, and
 * retry and write-review wait on it.
 */
data class DetailReviewListViewState(
    val params: DetailReviewParams? = null,
    val contentState: DataResult<Reviews> = DataResult.Loading,
    val reviewStatsFormatted: ReviewStatsFormatted? = null,
    val toastMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState
