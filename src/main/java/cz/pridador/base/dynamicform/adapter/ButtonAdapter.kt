/*
 * Shows each DynamicFormValue.Button as a ButtonWithDescription row and passes taps to the
 * callback given to the constructor. onCreateViewHolder only inflates the row and looks up the
 * button. onBindViewHolder fills it each time the row is bound to an item.
 */
package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.ButtonWithDescription
import resources.AppIds
import resources.AppLayouts

internal class ButtonAdapter(
    private val onClick: (DynamicFormValue.Button) -> Unit
) : ItemDelegate<ButtonAdapter.ButtonViewHolder, DynamicFormValue.Button> {

    /**
     * Passing parent with attachToRoot false gives the row its layout params without attaching it,
     * because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ButtonViewHolder =
        ButtonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    AppLayouts.itemButton,
                    parent,
                    false
                )
        )

    override fun onBindViewHolder(holder: ButtonViewHolder, data: DynamicFormValue.Button) {
        holder.bind(data, onClick)
    }

    class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val button: ButtonWithDescription = view.findViewById(AppIds.button)

        /**
         * All three properties are set again on every bind, so a recycled row keeps no title,
         * description or listener from its earlier item.
         */
        fun bind(value: DynamicFormValue.Button, onClick: (DynamicFormValue.Button) -> Unit) {
            button.titleText = value.value.label
            button.descriptionText = value.value.value
            // The listener captures this bind's value, so a tap reports the item the row shows
            // now.
            button.setOnClickListener { onClick.invoke(value) }
        }
    }
}
