/*
 * Shows a row with a year spinner and an optional month spinner, and republishes the user's
 * choices as flows. On each bind the delegate hands the holder the row's Ranges and two callbacks
 * that emit into private shared flows, which outside code collects through onYearChange and
 * onMonthChange. The holder fills one RangeSpinnerAdapter per spinner. It maps a selected item's
 * id back to the Range with the matching value.
 */
package cz.pridador.catalog.detail.misc.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.common.model.data.peltavio.Range
import cz.pridador.catalog.detail.common.model.data.peltavio.Ranges
import drawables.Ids
import drawables.Layouts
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MagazineRangeAdapter : ItemDelegate<MagazineRangeAdapter.RangeViewHolder, Ranges> {

    /**
     * Only the bind callbacks emit here; callers get read-only views through the two public
     * properties.
     */
    private val yearChanges: MutableSharedFlow<Range> =
        sharedLatest()

    private val monthChanges: MutableSharedFlow<Range> =
        sharedLatest()

    val onMonthChange: SharedFlow<Range>
        get() = monthChanges.asSharedFlow()

    val onYearChange: SharedFlow<Range>
        get() = yearChanges.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): RangeViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(Layouts.history_range, parent, false)
        return RangeViewHolder(view)
    }

    /**
     * The spinner callbacks do not suspend, so they use tryEmit; whether an emission can be
     * dropped depends on how sharedLatest configures the flow.
     */
    override fun onBindViewHolder(holder: RangeViewHolder, data: Ranges) {
        holder.bind(
            data,
            { yearChanges.tryEmit(it) },
            { monthChanges.tryEmit(it) },
        )
    }

    class RangeViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Each holder keeps its adapters for its whole life, and bind only swaps their items.
         */
        private val yearAdapter = RangeSpinnerAdapter()
        private val monthAdapter = RangeSpinnerAdapter()

        private val yearSpinner =
            rootView.findViewById<Spinner>(Ids.year_spinner)
                .apply {
                    adapter = yearAdapter
                }

        private val monthSpinner =
            rootView.findViewById<Spinner>(Ids.month_spinner)
                .apply {
                    adapter = monthAdapter
                }

        fun bind(
            ranges: Ranges,
            yearChange: (Range) -> Unit,
            monthChange: (Range) -> Unit,
        ) {
            yearAdapter.changeItems(ranges.yearRange)

            // A null or empty month list hides the month spinner, and the month adapter keeps its
            // items from any earlier bind.
            ranges.monthRange?.let {
                if (it.isNotEmpty()) {
                    monthAdapter.changeItems(it)
                    monthSpinner.visibility = View.VISIBLE
                } else {
                    monthSpinner.visibility = View.GONE
                }
            } ?: run { monthSpinner.visibility = View.GONE }

            // The listeners are replaced on every bind, so a recycled holder looks up selections
            // in the current Ranges.
            yearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The id comes from RangeSpinnerAdapter.getItemId, which is the Range value as
                    // a Long, so an item with value 2023 gives id 2023 and finds that Range. With
                    // duplicate values the first match wins, and if nothing matches nothing is
                    // emitted.
                    ranges.yearRange.firstOrNull { it.value.toLong() == id }
                        ?.run { yearChange(this) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }

            monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    ranges.monthRange?.firstOrNull { it.value.toLong() == id }
                        ?.run { monthChange(this) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }

        val view: View
            get() = rootView
    }
}
