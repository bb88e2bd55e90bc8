/*
 * Renders a single button row in a delegate-based list and turns its clicks into a flow.
 * onCreateViewHolder inflates the layout chosen by the appearance, and onBindViewHolder passes the
 * args, the shared appearance and the delegate's click flow to the holder. Null args mean the row
 * is still loading, so a skeleton stands in for the button. Every holder made by one delegate
 * emits into the same flow, so collectors of buttonClick see clicks from all of its rows.
 */
package cz.pridador.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.model.data.ButtonArgs
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ButtonDelegate<T : Any>(
    private val appearance: ButtonAppearance = ButtonAppearance()
) : ItemDelegate<ButtonDelegate.ButtonViewHolder<T>, ButtonArgs<T>?> {
    /**
     * One buffer slot lets tryEmit keep a click while a collector is busy. A second click before
     * that one is taken is dropped, and with no collector at all the click is not kept.
     */
    private val buttonClicks = MutableSharedFlow<T>(extraBufferCapacity = 1)
    val buttonClick: Flow<T>
        get() = buttonClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ButtonViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(appearance.layoutId, parent, false)
        return ButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder<T>, args: ButtonArgs<T>?) {
        holder.bind(args, args == null, appearance, buttonClicks)
    }

    class ButtonViewHolder<T : Any>(val view: View) : RecyclerView.ViewHolder(view), ViewSizing {
        private val button = view.findViewById<Button>(ListIds.BUTTON_ID)
        private val skeleton = view.findViewById<SkeletonFrameLayout>(ListIds.SKELETON_ID)

        fun bind(
            args: ButtonArgs<T>?,
            isLoading: Boolean = args == null,
            appearance: ButtonAppearance,
            onClick: MutableSharedFlow<T>
        ) {
            itemView.setPadding(
                appearance.marginLeft,
                appearance.marginTop,
                appearance.marginRight,
                appearance.marginBottom
            )

            // INVISIBLE keeps the button's space, so the row height does not change while the
            // skeleton shows.
            if (isLoading) {
                skeleton.start()
                skeleton.visibility = View.VISIBLE
                button.visibility = View.INVISIBLE
            } else {
                skeleton.stop()
                skeleton.visibility = View.GONE
                button.visibility = View.VISIBLE
                button.text = args?.text
                    ?.resolve(view.context)
                    ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }

                appearance.drawableStart?.let { drawableRes ->
                    val drawable = ContextCompat.getDrawable(button.context, drawableRes)
                    button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }

                button.setOnClickListener {
                    // Reads the args captured at this bind, and rows whose onClickData is null
                    // emit nothing.
                    val data = args?.onClickData ?: return@setOnClickListener
                    onClick.tryEmit(data)
                }
            }
        }
    }
}
