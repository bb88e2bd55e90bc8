package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.widget.list.adapter.ItemDelegate
import app.ui.TextViewMovementMethod
import resources.AppIds

/**
 * [ItemDelegate] capable of adapting [Value.SetValue.Option]s to an appropriate [RecyclerView] item.
 * The layout is determined by the [layoutId] parameter.
 * If the item is checked, the adapter marks the corresponding checkbox as checked.
 * If clicked, the linked [onCheckBoxClick] is invoked.
 *
 * @param layoutId Id of the layout to be used for initialization of a [RecyclerView.ViewHolder].
 * @property onCheckBoxClick Callback called, when an item with a [Value.SetValue.Option] is clicked. Provides the
 *                           [DynamicFormValue.Set] the option belongs to.
 */
internal class SetOptionAdapter(
    private val layoutId: Int,
    private val onCheckBoxClick: (dynamicFormValue: DynamicFormValue.Set, newOption: Value.SetValue.Option) -> Unit
) : ItemDelegate<SetOptionAdapter.OptionViewHolder, Pair<DynamicFormValue.Set, Value.SetValue.Option>> {

    override fun onCreateViewHolder(parent: ViewGroup): OptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, data: Pair<DynamicFormValue.Set, Value.SetValue.Option>) {
        // The option is checked when its value is contained in the set's current value. A null set
        // value means no option is checked.
        holder.bind(
            // a missing value means that no option is checked
            isChecked = data.first.value.value?.contains(data.second.value) ?: false,
            option = data.second
        ) { newOption -> onCheckBoxClick.invoke(data.first, newOption) }
    }

    /**
     * Contains the main logic to bind an item with a [Value.SetValue.Option].
     */
    class OptionViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val checkBox: CompoundButton = view.findViewById(AppIds.check_box)

        /**
         * The label is made non-clickable so taps on it reach the item view's click listener.
         */
        private val label: TextView = view.findViewById<TextView>(AppIds.label_tv).apply {
            // removes the clickability of the label
            linksClickable = false
            movementMethod = TextViewMovementMethod()

            isClickable = false
            isLongClickable = false
        }

        fun bind(
            isChecked: Boolean,
            option: Value.SetValue.Option,
            onClick: (newOption: Value.SetValue.Option) -> Unit
        ) {
            // The listener is replaced on every bind, so a recycled holder reports its current
            // option. The checkbox is not toggled here; its state comes only from the next bind.
            itemView.setOnClickListener { onClick.invoke(option) }

            // The label is parsed as HTML, so markup in the option label is rendered.
            label.text = option.label.parseAsHtml()
            checkBox.isChecked = isChecked
        }
    }
}
