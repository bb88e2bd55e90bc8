/*
 * Shows an error row whose background is tinted once per holder and whose reload button feeds taps
 * into one shared flow. A tap travels from the button listener through the holder's stored
 * callback into reloadClicks, and collectors receive it through onReloadClick. Binding only swaps
 * that callback, so the bound item's data is never read.
 */
package cz.pridador.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class ErrorItemAdapter(
    protected val backgroundColor: ColorResource = ColorResource.fromInt(R.color.defaultBackgroundColor),
) : ItemDelegate<ErrorItemAdapter.ErrorViewHolder, Any> {

    private val reloadClicks: MutableSharedFlow<Any> = sharedLatest()

    val onReloadClick: Flow<Any>
        get() = reloadClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ErrorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.error, parent, false)
        return ErrorViewHolder(view, backgroundColor)
    }

    /**
     * tryEmit does not suspend, so it can be called straight from a click listener; its Boolean
     * result is not checked.
     */
    override fun onBindViewHolder(holder: ErrorViewHolder, data: Any) =
        holder.bind(reloadClicks::tryEmit)

    open class ErrorViewHolder(view: View, backgroundColor: ColorResource) : RecyclerView.ViewHolder(view) {
        // Null until the first bind, so taps before then do nothing.
        private var onClick: ((Any) -> Unit)? = null

        init {
            with (view) {
                setBackgroundColor(backgroundColor.resolve(context))
                visibility = View.VISIBLE
                findViewById<View>(R.id.reload).setOnClickListener { onClick?.invoke(Unit) }
            }
        }

        fun bind(onClick: (Any) -> Unit) {
            this.onClick = onClick
        }
    }
}
