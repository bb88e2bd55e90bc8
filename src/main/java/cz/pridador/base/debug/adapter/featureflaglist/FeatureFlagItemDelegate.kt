/*
 * Inflates and binds one feature flag row, which has a title and a checkbox, and reports each
 * checkbox toggle as a pair of the flag key and its new state. Every bound holder receives the
 * delegate's single shared flow, so all rows publish to one stream, which subscribers see through
 * a read-only view.
 */
package cz.pridador.base.debug.adapter.featureflaglist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import cz.pridador.base.debug.R
import cz.pridador.base.debug.model.FeatureFlag
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FeatureFlagItemDelegate : ItemDelegate<FeatureFlagItemDelegate.FeatureFlagViewHolder, FeatureFlag> {

    /**
     * tryEmit never suspends. The one extra buffer slot holds a single toggle for a slow
     * collector. A toggle made while no collector is active is dropped, and so is one that arrives
     * while that slot is still full.
     */
    private val mutableFeatureFlagSwitched = MutableSharedFlow<Pair<FeatureFlagKey, Boolean>>(extraBufferCapacity = 1)

    val featureFlagSwitched: Flow<Pair<FeatureFlagKey, Boolean>> = mutableFeatureFlagSwitched

    override fun onCreateViewHolder(parent: ViewGroup): FeatureFlagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature_flag, parent, false)
        return FeatureFlagViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder, data: FeatureFlag) {
        holder.bind(data, mutableFeatureFlagSwitched)
    }

    class FeatureFlagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(R.id.title_tv)

        private val enabledCheckBox: CheckBox = view.findViewById(R.id.feature_enabled_chb)

        fun bind(item: FeatureFlag, featureFlagSwitched: MutableSharedFlow<Pair<FeatureFlagKey, Boolean>>) {
            itemView.context.let { context ->
                titleView.text = item.title.resolve(context)
                enabledCheckBox.text = item.desc.resolve(context)
            }

            with(enabledCheckBox) {
                // Detach the listener first so restoring the state of a recycled view emits nothing
                setOnCheckedChangeListener(null)
                // Setting the checked state from the model here keeps a recycled row from showing
                // the previous flag's state.
                isChecked = item.isEnabled
                setOnCheckedChangeListener { _, isChecked ->
                    featureFlagSwitched.tryEmit(item.key to isChecked)
                }
            }
        }
    }
}
