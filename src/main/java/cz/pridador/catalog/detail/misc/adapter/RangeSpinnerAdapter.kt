/*
 * Feeds a spinner from a list of Range items, showing each name in the platform's simple spinner
 * row and using each value as the item id.
 */
package cz.pridador.catalog.detail.misc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cz.pridador.base.resource.Dimension
import cz.pridador.catalog.detail.common.model.data.peltavio.Range

internal class RangeSpinnerAdapter : BaseAdapter() {
    private var items = listOf<Range>()

    fun changeItems(newItems: List<Range>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Reuses convertView when one is given, and stores the Range as the view tag as well as
     * showing its name.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let {
                    (it as LayoutInflater)
                        .inflate(android.R.layout.simple_spinner_item, parent, false)
                }
        view.findViewById<TextView>(android.R.id.text1)
            ?.text = getItem(position).name
        view.tag = getItem(position)
        return view
    }

    /**
     * Drop-down rows reuse getView and add 12 dp of padding on every side, converted to pixels.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent).apply {
            with(Dimension) { 12.dp }.asPx(parent.context)
                .run {
                    setPadding(this, this, this, this)
                }
        }

    override fun getItem(position: Int): Range =
        items[position]

    /**
     * MagazineRangeAdapter finds the selected Range by this id, so the id must stay equal to the
     * value.
     */
    override fun getItemId(position: Int): Long =
        items[position].value.toLong()

    override fun getCount(): Int =
        items.size
}
