/*
 * Renders a Country as a list row with its formatted name and reports row taps through the click
 * flow. clickFlow is shared by every holder this delegate binds, and collectors of click receive
 * one Unit per tap.
 */
package cz.pridador.base.debug.adapter.serverlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.DebugStrings
import res.IdRes
import res.LayoutRes
import country.Country
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

public class CountryDelegate : ItemDelegate<CountryDelegate.CountryViewHolder, Country> {
    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. A tap is kept only while
     * there are subscribers, and it is dropped when the slot is already full.
     */
    private val clickFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    public val click: Flow<Any> = clickFlow

    override fun onCreateViewHolder(parent: ViewGroup): CountryViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_country, parent, false)
            .let { CountryViewHolder(it) }

    override fun onBindViewHolder(holder: CountryViewHolder, data: Country) =
        holder.bind(data, clickFlow)

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val countryNameView: TextView = view.findViewById(IdRes.country_name_tv)

        fun bind(country: Country, click: MutableSharedFlow<Any>) {
            countryNameView.text =
                itemView.context.getString(DebugStrings.country_name_format, country.countryName)
            // The listener is replaced on each bind and emits Unit rather than the bound country,
            // so the event carries no row data.
            itemView.setOnClickListener { click.tryEmit(Unit) }
        }
    }
}
