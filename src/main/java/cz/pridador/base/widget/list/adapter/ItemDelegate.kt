/*
 * Describes how one view type is handled: create a holder, bind data to it, optionally bind with
 * payloads (falls back to a full bind), and optionally clean up when recycled.
 */
package cz.pridador.base.widget.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemDelegate<T: RecyclerView.ViewHolder, D> {

    fun onCreateViewHolder(parent: ViewGroup): T
    fun onBindViewHolder(holder: T, data: D)

    fun onBindViewHolder(holder: T, data: D, payloads: MutableList<Any>) {
        onBindViewHolder(holder, data)
    }

    fun onUnbind(holder: T) {}
}
