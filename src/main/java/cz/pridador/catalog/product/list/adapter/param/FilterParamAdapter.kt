/*
 * Shows the currently chosen filter parameters as rows, each pairing a parameter name with a text
 * of its selected values. submitItems hands a new list to an AsyncListDiffer, which compares it
 * with FilterParamDiffCallback off the main thread and then notifies this adapter. Item count and
 * binding both read the differ's current list, so they reflect a submitted list only once its diff
 * has been applied.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import cz.pridador.catalog.product.list.model.param.data.FilterParamInfo

class FilterParamAdapter: RecyclerView.Adapter<FilterParamAdapter.FilterParamViewHolder>() {

    /**
     * Created on first access; from then on the differ holds the list this adapter displays.
     */
    private val differ by lazy { AsyncListDiffer(this, FilterParamDiffCallback()) }

    fun submitItems(selectedParam: List<FilterParamInfo>) {
        differ.submitList(selectedParam)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: FilterParamViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterParamViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(R.layout.filter_param_info, parent, false)

        return FilterParamViewHolder(itemView)
    }

    class FilterParamViewHolder(view: View) : RecyclerView.ViewHolder(view){

        private val filterNameView = view.findViewById<TextView>(R.id.filter_tv)
        private val selectedValueView = view.findViewById<TextView>(R.id.selected_tv)

        @SuppressLint("SetTextI18n")
        fun bind(data: FilterParamInfo){
            filterNameView.text = data.filterParam.name + ":"
            // When both bounds are zero the selection is a list of values: each id in valueIds is
            // matched against filterParam.values by valueId, and the descriptions are joined, e.g.
            // ids 3 and 7 give "<desc of 3>, <desc of 7>".
            val filterValue = if (data.valueFrom == 0.0 && data.valueTo == 0.0) {
                data.valueIds.map { data.filterParam.values.find { value -> it.toDouble() == value.valueId }?.desc }.joinToString(", ")
            } else {
                // Each non-zero bound produces its own label.
                val fromLabel = if (data.valueFrom != 0.0) {
                    selectedValueView.context.getString(R.string.fromLabel) + " " + data.filterParam.values.find { value -> value.valueId == data.valueFrom }?.desc
                } else {
                    null
                }
                val toLabel = if (data.valueTo != 0.0) {
                    selectedValueView.context.getString(R.string.toLabel) + " " + data.filterParam.values.find { value -> value.valueId == data.valueTo }?.desc
                } else {
                    null
                }

                // With from 10.0 and to 0.0 only the from label remains, giving "<from> <desc>".
                // With both bounds set, the two labels are joined by " - ".
                listOfNotNull(fromLabel, toLabel).joinToString(" - ")
            }
            selectedValueView.text = filterValue
        }

    }
}
