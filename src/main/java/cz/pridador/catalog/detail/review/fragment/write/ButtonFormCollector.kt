/*
 * Turns each upstream value into a ReviewAction.SendReviewClicked that carries the tapped Button's
 * tag as the form, and passes it downstream.
 */
package cz.pridador.catalog.detail.review.fragment.write

import android.widget.Button
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonFormCollector<T>(
    private val collector: FlowCollector<ReviewAction.SendReviewClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            ReviewAction.SendReviewClicked(
                form = (value as Button).tag as? Form
            )
        )
    }

}
