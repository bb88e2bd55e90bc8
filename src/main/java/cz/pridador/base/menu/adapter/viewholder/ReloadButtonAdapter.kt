/*
 * Provides a reload row whose root height and background colour come from the adapter's
 * constructor, and reports taps on its button as Unit emissions on a shared flow. The bound item
 * is ignored. Each bind applies the same height and colour and replaces the holder's callback,
 * which the button listener set at construction calls on each tap.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import kotlinx.coroutines.flow.asSharedFlow
import app.res.color.IdRes
import app.res.color.LayoutIds

class ReloadButtonAdapter(
    private val height: Dimension? = null,
    @ColorRes private val backgroundColorResId: Int = android.R.color.transparent
) : ItemDelegate<ReloadButtonAdapter.ReloadButtonViewHolder, Any?> {

    private val reloadClickFlow = sharedLatest<Unit>()
    val onReloadClick get() = reloadClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ReloadButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.menu_reload, parent, false)
        return ReloadButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReloadButtonViewHolder, item: Any?) {
        holder.bind(height, backgroundColorResId) { reloadClickFlow.tryEmit(Unit) }
    }

    class ReloadButtonViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewSizing {

        private var reloadClick: (() -> Unit)? = null

        private val root: View = view

        private val reloadButton: ButtonWithDrawable = view.findViewById<ButtonWithDrawable>(IdRes.reload_btn)
            .apply { setOnClickListener { reloadClick?.invoke() } }

        fun bind(height: Dimension?, @ColorRes backgroundColorResId: Int, onReloadClick: () -> Unit) = with(root) {
            // A null height falls back to WRAP_CONTENT, and otherwise the Dimension is converted
            // to pixels with this view's context. layoutParams is non-null here because inflating
            // with a parent and attachToRoot set to false assigns params from that parent.
            layoutParams.height = height?.asPx(context) ?: ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorResId))
            reloadClick = onReloadClick
        }
    }
}
