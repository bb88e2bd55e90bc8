/*
 * Shows a boolean form field as an HTML label with a switch. onBindViewHolder hands the value and
 * the toggle callback to the holder, which sets the label and switch state from the value. A click
 * on the row is reported to the callback and does not set the switch itself, so the checked state
 * follows whatever value is bound next.
 */
package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.AppIds
import resources.AppLayouts

class BooleanDelegate(
    private val onToggleValue: (DynamicFormValue.Boolean) -> Unit,
) : ItemDelegate<BooleanDelegate.BooleanViewHolder, DynamicFormValue.Boolean> {

    override fun onCreateViewHolder(parent: ViewGroup): BooleanViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(AppLayouts.BOOLEAN, parent, false)
        return BooleanViewHolder(view)
    }

    override fun onBindViewHolder(holder: BooleanViewHolder, data: DynamicFormValue.Boolean) {
        holder.bind(data, onToggleValue)
    }

    class BooleanViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val labelText: TextView = view.findViewById(AppIds.LABEL)
        private val checkBox: SwitchCompat = view.findViewById(AppIds.CHECKBOX)

        fun bind(
            dynamicFormValue: DynamicFormValue.Boolean,
            onToggleValue: (DynamicFormValue.Boolean) -> Unit,
        ) {
            // A null label sets null text, which clears a recycled row's old label.
            labelText.text = dynamicFormValue.value.label?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
            }
            // No change listener is set on the switch here, so setting it from code reports
            // nothing back.
            checkBox.isChecked = dynamicFormValue.value.value
            // Replaced on every bind, so a recycled row reports the value it now shows.
            itemView.setOnClickListener { onToggleValue(dynamicFormValue) }
        }
    }
}
