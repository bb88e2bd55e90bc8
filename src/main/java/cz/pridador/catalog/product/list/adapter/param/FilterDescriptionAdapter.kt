/*
 * Binds a filter description parsed from HTML and, when a link exists, appends a coloured caption
 * and reports taps as AppAction values through getDescriptionClick. The when expression returns a
 * styled builder only when data.link is set. A null result falls through the elvis to the plain
 * branch, which also removes any listener left from an earlier bind of the recycled holder.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import app.resource.values.ColorRes
import app.resource.values.R
import app.resource.values.TextRes

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.param.data.FilterDescriptionParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FilterDescriptionAdapter : ItemDelegate<FilterDescriptionAdapter.FilterDescriptionHolder, FilterDescriptionParams> {

    private val descriptionClicks: MutableSharedFlow<AppAction> = sharedLatest()

    fun getDescriptionClick(): Flow<AppAction> {
        return descriptionClicks.asSharedFlow()
    }

    override fun onCreateViewHolder(parent: ViewGroup): FilterDescriptionHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_filter_description_tv, parent, false)

        return FilterDescriptionHolder(view)
    }

    override fun onBindViewHolder(holder: FilterDescriptionHolder, data: FilterDescriptionParams) {
        holder.bind(data) { link ->
            descriptionClicks.tryEmit(link)
        }
    }

    class FilterDescriptionHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        private val descriptionView: TextView = view.findViewById(R.id.desc_tv)

        fun bind(data: FilterDescriptionParams, onClick: (AppAction) -> Unit) {
            val description = when(val link = data.link) {
                null -> null
                else -> {
                    val builder = SpannableStringBuilder(HtmlCompat.fromHtml(data.art, 0, null, null))
                    val accentColor = ContextCompat.getColor(descriptionView.context, ColorRes.description_link)
                    // The span starts where the parsed HTML ends, so only the appended caption is
                    // coloured; for example, 40 description characters plus a 12-character caption
                    // give a span from 40 to 52.
                    val start = builder.length
                    builder.append(descriptionView.context.getString(TextRes.filter_description_link))
                    // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the
                    // span but text inserted at its end does not.
                    builder.setSpan(ForegroundColorSpan(accentColor), start, builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The click is attached to the whole TextView, not only to the caption.
                    descriptionView.setOnClickListener {
                        onClick(link)
                    }
                    builder
                }
            } ?: run {
                // Cleared so that a holder recycled from a linked description stops emitting the
                // old link.
                descriptionView.setOnClickListener(null)
                HtmlCompat.fromHtml(data.art, 0, null, null)
            }

            descriptionView.text = description
        }
    }
}
