/*
 * Renders a FilterSelection as a radio group with one option per value. Each option is labelled
 * from the wear_type string array and highlighted with the paired query string, and the adapter
 * publishes the option the user checks. The adapter creates the holders and passes its broadcast
 * channel to each bind. A holder rebuilds its options only when the bound pair differs from the
 * one it last drew, and its checked-change listener sends the chosen value to the channel, which
 * onSelected exposes as a flow.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import app.text.TextHighlighter
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.FilterSelection
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.asFlow

@Suppress("DEPRECATION_ERROR")
class FilterSelectionAdapter: ItemDelegate<FilterSelectionAdapter.FilterSelectionViewHolder, Pair<FilterSelection, String?>> {

    /**
     * BUFFERED capacity lets sends succeed without a waiting collector until the buffer fills.
     * Each collector of onSelected gets its own subscription.
     */
    private val selectionChannel: BroadcastChannel<FilterSelection.Value> = BroadcastChannel(Channel.BUFFERED)
    val onSelected get() = selectionChannel.asFlow()

    override fun onCreateViewHolder(parent: ViewGroup): FilterSelectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(R.layout.filter_selection, parent, false)

        return FilterSelectionViewHolder(itemView)
    }

    override fun onUnbind(holder: FilterSelectionViewHolder) {
        super.onUnbind(holder)
    }

    override fun onBindViewHolder(holder: FilterSelectionViewHolder, data: Pair<FilterSelection, String?>, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, data, payloads)
    }

    override fun onBindViewHolder(holder: FilterSelectionViewHolder, data: Pair<FilterSelection, String?>) {
        holder.bind(data, selectionChannel)
    }

    class FilterSelectionViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * The inflated root must itself be a RadioGroup, or this cast fails.
         */
        private val radioGroup = view as RadioGroup
        private var selection: Pair<FilterSelection?, String?>? = null

        fun bind(data: Pair<FilterSelection, String?>, onSelected: SendChannel<FilterSelection.Value>){
            if (selection != data) {
                radioGroup.removeAllViews()
                // The listener is removed before the options are re-added, so checking the
                // preselected option below does not send a selection.
                radioGroup.setOnCheckedChangeListener(null)
                data.first.values.forEach {
                    LayoutInflater.from(radioGroup.context).inflate(R.layout.filter_selection_option, radioGroup, false).let { view ->
                            val radio = view as RadioButton
                            radio.text = TextHighlighter().highlightBackground(data.second.orEmpty(), radio.context.resources.getStringArray(R.array.wear_type)[it.wearTypeArrayIndex], radio.context)
                            // The tag carries the value, so the listener can recover it from the
                            // view found by the checked id.
                            radio.tag = it
                            radioGroup.addView(radio)
                            if (data.first.selectedId == it.valueId) {
                                radio.isChecked = true
                            }
                    }
                }
                selection = data
                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    val selected = (radioGroup.findViewById<RadioButton>(checkedId)).tag as FilterSelection.Value
                    // keep the cached selection in sync with the checked option
                    selection = selection?.first?.let { filterSelection -> filterSelection.copy(selectedId = selected.valueId) } to selection?.second
                    // The cache now holds the new selectedId, so a later bind with that same
                    // selection and query compares equal and skips the rebuild. For example,
                    // checking value 4 and then rebinding with selectedId 4 leaves the group as it
                    // is.
                    onSelected.safeOffer(selected)
                }
            }
        }
    }
}
