/*
 * Shows one footer line of the product detail as "label: value", where the value may contain HTML.
 * It can optionally make the row copy that value. FooterInfoParams carries the two string
 * resources and the copy flag, and the holder resolves them against its own context at bind time.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.setCopyable
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import productdetail.R

class FooterInfoAdapter :
    ItemDelegate<FooterInfoAdapter.FooterInfoViewHolder, FooterInfoAdapter.FooterInfoParams> {

    data class FooterInfoParams(
        val label: StringResource,
        val value: StringResource,
        val copyable: Boolean = false,
    )

    class FooterInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val textView: TextView = itemView.findViewById(R.id.footer_info_tv)

        fun bind(params: FooterInfoParams) {

            val label = params.label.resolve(textView.context)
            // FROM_HTML_MODE_LEGACY parses the resolved value as HTML, which yields a Spanned.
            val value = HtmlCompat.fromHtml(
                params.value.resolve(textView.context),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                null
            )

            // The string template calls toString on the Spanned, so the markup is dropped and only
            // plain text shows. For example, label EAN with value <b>123</b> reads "EAN: 123".
            textView.text = "$label: $value"

            if (params.copyable) {
                // Only the parsed value is handed over, never the label prefix.
                itemView.setCopyable(value)
            } else {
                // Holders are recycled, so a row once bound as copyable would keep its listeners
                // and clickable state; all four are reset explicitly.
                itemView.setOnLongClickListener(null)
                itemView.setOnClickListener(null)
                itemView.isLongClickable = false
                itemView.isClickable = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): FooterInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.v_product_detail_footer_info, parent, false)
        return FooterInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: FooterInfoViewHolder, data: FooterInfoParams) {
        holder.bind(data)
    }
}
