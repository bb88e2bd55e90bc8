/*
 * Lays filter options out in rows of a fixed number of cells and reports taps through a flow.
 * onCreateViewHolder builds an empty horizontal row, FilterRowHolder inflates one cell per column
 * and tags each cell with its FilterCheckableHolder, and bind gives the cell at position i the
 * i-th option together with the row's highlight text. A cell click goes into filterCheckableClicks
 * as the option paired with its requested selection state, and callers read these clicks through
 * getFilterCheckableClick.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.resource.values.IconRes
import app.resource.values.R
import app.text.TextHighlighter

import cz.pridador.base.resource.Dimension
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.FilterCheckable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FilterCheckableAdapter(
    private val columns: Int,
    private val padding: Int,
) : ItemDelegate<FilterCheckableAdapter.FilterRowHolder, Pair<List<FilterCheckable>?, String?>> {

    /**
     * Collects the cell clicks of every row bound by this delegate; getFilterCheckableClick
     * exposes it only as a read-only flow.
     */
    private val filterCheckableClicks: MutableSharedFlow<Pair<FilterCheckable, Boolean>> = sharedLatest()

    fun getFilterCheckableClick(): Flow<Pair<FilterCheckable, Boolean>> {
        return filterCheckableClicks.asSharedFlow()
    }

    override fun onBindViewHolder(holder: FilterRowHolder, data: Pair<List<FilterCheckable>?, String?>) {
        holder.bind(data) {
            filterCheckableClicks.tryEmit(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): FilterRowHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Start and end padding are the configured padding plus the 6dp dimension from asPx,
            // while top and bottom stay zero.
            setPaddingRelative(
                padding + Dimension.getDp(6).asPx(parent.context),
                0,
                padding + Dimension.getDp(6).asPx(parent.context),
                0
            )
        }
        return FilterRowHolder(layout, columns)
    }


    class FilterRowHolder(
        val row: LinearLayout,
        columns: Int
    ) : RecyclerView.ViewHolder(row) {
        init {
            // The weight sum equals the column count, so each cell's layout weight is measured
            // against the number of columns.
            row.weightSum = columns.toFloat()
            row.clipChildren = false
            val inflater = LayoutInflater.from(row.context)
            repeat(columns){
                inflater.inflate(R.layout.item_filter_checkable, row, false)
                    .let {
                        // The holder is not stored in a field; its init block puts it in the
                        // cell's tag, and bind reads it back from there.
                        FilterCheckableHolder(it)
                        row.addView(it)
                    }
            }
        }

        fun bind(filterCheckables: Pair<List<FilterCheckable>?, String?>, onClick: (Pair<FilterCheckable, Boolean>)-> Unit){
            // Child i gets the list's i-th option, or null when the list is shorter or null; for
            // example, 3 columns with 2 options leave the third cell empty.
            row.children.forEachIndexed { index, item ->
                (item.tag as? FilterCheckableHolder)?.bind(
                    filterCheckable =   filterCheckables.first?.getOrNull(index) to filterCheckables.second,
                    onClick = onClick,
                    listIsNull = filterCheckables.first==null
                )
            }
        }
    }

    class FilterCheckableHolder(
        val view: View
    ) {
        private val rowLayout = view as RelativeLayout
        private val titleView = view.findViewById<TextView>(R.id.title_tv)
        private val imageView = view.findViewById<ImageView>(R.id.img_iv)
        private val countView = view.findViewById<TextView>(R.id.count_tv)
        init {
            view.tag = this
        }

        fun bind(filterCheckable: Pair<FilterCheckable?, String?>, onClick: (Pair<FilterCheckable, Boolean>) -> Unit, listIsNull :Boolean) {
            if(filterCheckable.first!=null){
                // Made visible again because a recycled cell may have been hidden by an earlier
                // empty bind.
                rowLayout.isVisible= true
                with(filterCheckable.first!!) {
                    if (imgUrl == null || !isImgVisible) {
                        imageView.isGone = true
                        titleView.isVisible = true
                        // In text mode, desc is highlighted against the row's search text, and a
                        // null search becomes an empty string.
                        TextHighlighter().highlightBackground(
                            filterCheckable.second.orEmpty(),
                            desc,
                            titleView.context
                        )
                            .also { titleView.text = it }
                    } else {
                        imageView.isVisible = true
                        titleView.isGone = true

                        ImageRequestBuilder.with(imageView.context).load(imgUrl)
                            .error(IconRes.ic_image_error)
                            .into(imageView)

                    }
                    countView.text = cnt.toString()
                    countView.isVisible = isCountVisible
                    rowLayout.setOnClickListener {
                        // Emits the option with the opposite of its current selection, so a tap
                        // asks for a toggle.
                        onClick(this to !selected)
                    }
                    // A cell is disabled only when its count is shown, the count is zero or less
                    // and the option is unselected; for example, cnt 0, unselected and count
                    // visible gives false, while the same option with selected true stays enabled.
                    rowLayout.isEnabled = cnt > 0 || selected || !isCountVisible
                    rowLayout.isActivated = selected
                }
            }
            if(filterCheckable.first==null){
                // Invisible rather than gone, so the empty cell keeps its space in the row.
                rowLayout.isInvisible = true
            }

        }

    }



}
