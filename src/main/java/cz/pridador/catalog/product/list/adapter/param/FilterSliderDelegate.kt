/*
 * Shows a two-thumb range slider over an ordered list of filter values and reports the chosen
 * range. On bind, the delegate hands each holder the current FilterSlider and the tryEmit of its
 * own flow. The holder places the thumbs by list index and relabels the min and max text as they
 * move. Only when a drag ends does it emit a copy of the FilterSlider with the new bounds.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import com.google.android.material.slider.RangeSlider
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.FilterSlider
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Product Filter Slider.
 */
class FilterSliderDelegate : ItemDelegate<FilterSliderDelegate.FilterSliderViewHolder, FilterSlider> {

    /**
     * Private emitting side of the stream; only rangeChanged is exposed, so collectors can read it
     * but not emit into it.
     */
    private val rangeChanges = sharedLatest<FilterSlider>()
    val rangeChanged = rangeChanges.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): FilterSliderViewHolder = FilterSliderViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_slider, parent, false)
    )

    override fun onBindViewHolder(holder: FilterSliderViewHolder, data: FilterSlider) {
        holder.bind(data, rangeChanges::tryEmit)
    }

    class FilterSliderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both lateinit fields are set by bind, and the listeners below read them, so the
         * listeners must not fire on a holder that was never bound.
         */
        private lateinit var rangeChanged: (FilterSlider) -> Unit
        private lateinit var filterSlider: FilterSlider

        private val contentView = view.findViewById<View>(R.id.content_rl)
        private val minTv = view.findViewById<TextView>(R.id.min_tv)
        private val maxTv = view.findViewById<TextView>(R.id.max_tv)
        private val rangeSlider = view.findViewById<RangeSlider>(R.id.selector_rs).apply {
            // Thumb positions are indices into filterSlider.values, so each drag step relabels the
            // text with the desc of the entries under both thumbs.
            addOnChangeListener { rangeSlider, _, _ ->
                rangeSlider.values.map { filterSlider.values[it.toInt()].desc }.also { (min, max) ->
                    refreshText(min, max)
                }
            }
            addOnSliderTouchListener(object :
                RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) = Unit
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    // The outermost positions mean "no bound" and are sent as null.
                    slider.values.map { it.toInt() }.let { (iFrom, iTo) ->
                        rangeChanged(
                            filterSlider.copy(
                                selectedFrom = iFrom.takeIf { it != 0 }?.let { filterSlider.values[it] }?.valueId,
                                selectedTo = iTo.takeIf { it != filterSlider.values.lastIndex }?.let { filterSlider.values[it] }?.valueId,
                            )
                        )
                    }
                }
            })
        }

        private fun refreshText(min: String, max: String) {
            minTv.text = min
            maxTv.text = max
        }

        fun bind(data: FilterSlider, rangeChanged: (FilterSlider) -> Unit) {
            filterSlider = data
            this.rangeChanged = rangeChanged
            // A selection id not found in values falls back to the first or last entry; values
            // must be non-empty, or first() and last() throw.
            val defMin = data.values.firstOrNull { item -> item.valueId == data.selectedFrom } ?: data.values.first()
            val defMax = data.values.firstOrNull { item -> item.valueId == data.selectedTo } ?: data.values.last()
            // This compares valueIds, not indices; when the lower bound's id exceeds the upper
            // one, the whole row is hidden.
            if (defMin.valueId > defMax.valueId) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                // Range and step are set before values, so the thumbs land on whole indices inside
                // the new range, 0 to lastIndex.
                rangeSlider.valueFrom = 0f
                rangeSlider.valueTo = data.values.lastIndex.toFloat()
                rangeSlider.stepSize = 1f
                refreshText(defMin.desc, defMax.desc)
                rangeSlider.values = listOf(data.values.indexOf(defMin).toFloat(), data.values.indexOf(defMax).toFloat())
            }
        }
    }
}
