/*
 * Turns pairs that carry a label button click into that button's navigation reference, and drops
 * clicks whose reference is null.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

class LabelClickCollector<T>(private val collector: FlowCollector<NavigationReference>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException unless the upstream was already narrowed to label clicks, as
        // ContentIntentFlow does.
        val intent = (value as Pair<*, *>).first as MenuIntent.LabelButtonClicked
        val navigationReference = intent.labelButton.onClicked
        if (navigationReference != null) {
            collector.emit(navigationReference)
        }
    }
}
