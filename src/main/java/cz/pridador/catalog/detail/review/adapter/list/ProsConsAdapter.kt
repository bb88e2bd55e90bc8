/*
 * Turns a pros/cons entry, a text paired with a Boolean flag, into one list row.
 * onCreateViewHolder inflates the row layout and the holder looks up its text and icon views once,
 * then onBindViewHolder passes each pair to bind.
 */
package cz.pridador.catalog.detail.review.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.R

class ProsConsAdapter : ItemDelegate<ProsConsAdapter.ProsConsViewHolder, Pair<String, Boolean>> {

    override fun onCreateViewHolder(parent: ViewGroup): ProsConsViewHolder {
        return ProsConsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.review_pros_cons_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProsConsViewHolder, data: Pair<String, Boolean>) {
        holder.bind(data)
    }

    class ProsConsViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.text_tv)
        private val iconView: ImageView = view.findViewById(R.id.icon_iv)

        fun bind(data: Pair<String, Boolean>) {
            // Only leading whitespace is dropped, so "  Fast delivery" shows flush left while any
            // trailing spaces stay.
            textView.text = data.first.trimStart()
            iconView.setImageResource(
                when (data.second) {
                    true -> R.drawable.ic_review_pro
                    false -> R.drawable.ic_review_con
                }
            )
        }
    }
}
