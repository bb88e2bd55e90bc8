/*
 * Shows a fixed placeholder row whose title, optional description, image and optional action
 * button come from the adapter's constructor rather than from the bound item. Each view holder
 * wraps a PlaceHolderView built in code at full width. bind pushes the stored values into that
 * view and routes button taps into clicks, which collectors read through actionClick. Every row
 * made by one adapter therefore shows the same content and feeds the same click stream.
 */
package cz.pridador.base.widget.list

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.state.PlaceHolderView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PlaceHolderItemAdapter(
    private val title: Int,
    private val description: Int?,
    private val imageResource: Int,
    private val buttonLabel: Int? = null
) : ItemDelegate<PlaceHolderItemAdapter.PlaceHolderViewHolder, Any> {

    private val clicks: MutableSharedFlow<Unit> = sharedLatest()

    /**
     * Built once at construction, so every read returns the same read-only view of clicks.
     */
    val actionClick: SharedFlow<Unit> = clicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PlaceHolderViewHolder {
        val view = PlaceHolderView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return PlaceHolderViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceHolderViewHolder, data: Any) {
        holder.bind(
            title = title,
            description = description,
            imageResource = imageResource,
            buttonLabel = buttonLabel,
            actionClick = { clicks.tryEmit(Unit) }
        )
    }

    class PlaceHolderViewHolder(private val placeHolderView: PlaceHolderView) : RecyclerView.ViewHolder(placeHolderView), ViewSizing {

        init {
            // The button starts hidden until bind decides whether to show it.
            placeHolderView.setButtonVisibility(View.GONE).apply {
                setBackgroundResource(R.color.placeHolderBackground)
                visibility = View.VISIBLE
            }
        }

        fun bind(
            @StringRes title: Int,
            @StringRes description: Int?,
            @DrawableRes imageResource: Int,
            @StringRes buttonLabel: Int?,
            imageSize: Dimension? = null,
            actionClick: () -> Unit
        ) {
            with(placeHolderView.setDescription(description).setTitle(title).setImageResource(imageResource)) {
                // A null label hides the button and installs an empty listener. This way a
                // recycled holder that earlier showed a button cannot still forward taps to the
                // old callback.
                if (buttonLabel != null) {
                    setButtonText(buttonLabel)
                    setButtonVisibility(View.VISIBLE)
                    setButtonOnClickListener { actionClick() }
                } else {
                    setButtonVisibility(View.GONE)
                    setButtonOnClickListener { /* no operation */ }
                }

                // Without a size, setImageSize is not called and the image keeps whatever size the
                // view already had.
                imageSize?.run {
                    setImageSize(asPx)
                }
            }
        }
    }
}
