/*
 * Forwards ratingStateMsg to a collector typed for nullable StringResource, but only for states
 * where the message is present, so this adapter never emits null.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class RatingStateMsgCollector(private val collector: FlowCollector<StringResource?>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        // States without a message are skipped
        value.ratingStateMsg?.let {
            collector.emit(value.ratingStateMsg)
        }


    }
}
