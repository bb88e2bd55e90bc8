/*
 * Converts each trigger value into a send-rating action read from the fragment's views at that
 * moment.
 */
package cz.pridador.base.apprating.fragment

import android.view.View
import cz.pridador.base.apprating.viewmodel.AppRatingAction

class ImprovementFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnSendRatingClicked>,
    private val fragment: AppRatingFragment
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // toInt truncates the rating, so 3.5 is sent as 3; text is flagged for sending only while
        // its field is VISIBLE.
        collector.emit(
            AppRatingAction.OnSendRatingClicked(
                rating = fragment.ratingBarRI.rating.toInt(),
                ratingDesc = fragment.appImprovementET.value,
                shouldSendRatingDesc = fragment.appImprovementET.visibility == View.VISIBLE
            )
        )
    }
}
