/*
 * Shows a read-only row: a title that may contain links, and an optional error line below it. The
 * adapter inflates the row and hands each DynamicFormValue.ValueWithTitle to the holder. The
 * holder converts the title to a spannable and resolves the error message with the view's context.
 */
package cz.pridador.base.dynamicform.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.resource.toSpannable
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.AppIds
import resources.AppLayouts

internal class ValueWithTitleAdapter : ItemDelegate<ValueWithTitleAdapter.ValueWithTitleViewHolder, DynamicFormValue.ValueWithTitle> {
    override fun onCreateViewHolder(parent: ViewGroup): ValueWithTitleViewHolder =
        ValueWithTitleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    AppLayouts.itemValueTitle,
                    parent,
                    false
                )
        )

    override fun onBindViewHolder(holder: ValueWithTitleViewHolder, data: DynamicFormValue.ValueWithTitle) {
        holder.bind(data)
    }

    class ValueWithTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val labelView: TextView = view.findViewById(AppIds.label)
        private val errorView: TextView = view.findViewById(AppIds.error)

        /**
         * Both views are rewritten on every bind, so a recycled row never shows an earlier item's
         * title or error.
         */
        fun bind(value: DynamicFormValue.ValueWithTitle) {
            labelView.text = value.title.toSpannable(labelView.context)
            // Without LinkMovementMethod, link spans in the title would be drawn but would not
            // respond to taps.
            labelView.movementMethod = LinkMovementMethod()

            // When the item has no error, errorMessage is null and null is passed on rather than
            // an empty string, so the helper sees there is no text.
            errorView.setTextWithVisibility(value.errorMessage?.resolve(errorView.context))
        }
    }
}
