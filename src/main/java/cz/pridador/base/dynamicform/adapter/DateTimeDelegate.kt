/*
 * Shows a date/time form field as formatted text and reports taps on the row to the callback given
 * at construction. Formatting depends on the value's dateOnly flag and on the device's default
 * locale at bind time.
 */
package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.AppIds
import resources.AppLayouts
import java.util.Locale

class DateTimeDelegate(
    private val onClick: (DynamicFormValue.DateTime) -> Unit,
) : ItemDelegate<DateTimeDelegate.DateTimeViewHolder, DynamicFormValue.DateTime> {

    override fun onCreateViewHolder(parent: ViewGroup): DateTimeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(AppLayouts.DATE, parent, false)
        return DateTimeViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DateTimeViewHolder,
        data: DynamicFormValue.DateTime,
    ) {
        holder.bind(data, onClick)
    }

    class DateTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val dateText: TextView = view.findViewById(AppIds.DATE)

        fun bind(dynamicFormValue: DynamicFormValue.DateTime, onClick: (DynamicFormValue.DateTime) -> Unit) {
            val value = dynamicFormValue.value
            // A new provider is built on every bind with the current default locale, so a locale
            // change takes effect on the next rebind.
            val dateTimeFormat = SystemDateTimeProvider(Locale.getDefault())
            // A null value gives null text, which clears any date a recycled row still shows.
            val formatted = value.value?.let {
                val withZone = it
                // dateOnly values are formatted without the time part.
                if (value.dateOnly) {
                    dateTimeFormat.getFullDateWithoutTime(withZone)
                } else {
                    dateTimeFormat.getFullDateTime(withZone)
                }
            }
            dateText.text = formatted
            // The listener is set again on each bind, so it reports the currently bound value.
            itemView.setOnClickListener { onClick(dynamicFormValue) }
        }
    }
}
