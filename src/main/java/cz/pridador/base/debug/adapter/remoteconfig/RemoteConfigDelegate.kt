/*
 * Inflates the remote config row layout and binds a RemoteConfigPair into it. The delegate creates
 * the view holders, and each holder writes the pair's key and value into its two text views.
 */
package cz.pridador.base.debug.adapter.remoteconfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.IdRes
import res.LayoutRes
import cz.pridador.base.debug.model.RemoteConfigPair
import cz.pridador.base.widget.list.adapter.ItemDelegate

public class RemoteConfigDelegate :
    ItemDelegate<RemoteConfigDelegate.RemoteConfigViewHolder, RemoteConfigPair> {

    override fun onCreateViewHolder(parent: ViewGroup): RemoteConfigViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_remote_config, parent, false)
            .let { RemoteConfigViewHolder(it) }

    /**
     * Binding is passed straight to the holder, so the holder alone decides what the row shows.
     */
    override fun onBindViewHolder(holder: RemoteConfigViewHolder, data: RemoteConfigPair) =
        holder.bind(data)

    class RemoteConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The views are looked up once per holder, so rebinding a recycled row only sets text.
        private val keyView: TextView = view.findViewById(IdRes.key_tv)
        private val valueView: TextView = view.findViewById(IdRes.value_tv)

        fun bind(item: RemoteConfigPair) {
            keyView.text = item.key
            valueView.text = item.value
        }
    }
}
