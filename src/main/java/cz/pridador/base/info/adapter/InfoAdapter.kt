/*
 * Renders info boxes as one delegate of a list. Each box gets margins, a nested list of actions,
 * an image, a title, an HTML or pre-formatted description, and optional text and background
 * colors. Clicks on the box, its links and its actions come out through three shared flows owned
 * by the delegate. Holders are created with a shared view pool and an action callback, then
 * rebound with fresh click lambdas on every bind.
 */
package cz.pridador.base.info.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.info.model.data.Desc
import cz.pridador.base.info.model.data.Info
import cz.pridador.base.resource.Dimension
import cz.pridador.base.svg.util.HtmlImageGetter
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.onlybind.OnlyBindAdapter
import cz.pridador.base.widget.list.onlybind.OnlyBindHost
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.ui.HtmlLinks
import app.ui.HtmlLinks.LinkClickData
import app.navigation.resolve.NavigationReference
import resources.R

class InfoAdapter<T : Info> : ItemDelegate<InfoAdapter.InfoViewHolder<T>, InfoAdapter.InfoParams<T>> {

    /**
     * Each public flow is a read-only view of a private emitter; onNavigationClick carries both
     * nested action taps and links from formatted descriptions.
     */
    val onInfoClick: SharedFlow<T> get() = infoClicks.asSharedFlow()
    private val infoClicks = sharedLatest<T>()
    val onNavigationClick: SharedFlow<NavigationReference> get() = navigationClicks.asSharedFlow()
    private val navigationClicks = sharedLatest<NavigationReference>()
    val onUrlClick: SharedFlow<LinkClickData> get() = urlClicks.asSharedFlow()
    private val urlClicks = sharedLatest<LinkClickData>()

    /**
     * One pool serves the nested action lists of every holder this delegate creates, so action
     * views can be reused between info boxes.
     */
    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup): InfoViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_box, parent, false)
        // Wrapping the AppAction in AppActionReference lets action taps arrive on the same
        // navigation flow as formatted-text links.
        return InfoViewHolder(view, sharedPool) { actionReference ->
            navigationClicks.tryEmit(NavigationReference.AppActionReference(actionReference))
        }
    }

    /**
     * onUrlClick is never null here, so plain HTML descriptions bound through this delegate take
     * the HtmlLinks branch.
     */
    override fun onBindViewHolder(holder: InfoViewHolder<T>, data: InfoParams<T>) {
        holder.bind(
            infoParams = data,
            onUrlClick = { linkClickData ->
                urlClicks.tryEmit(linkClickData)
            },
            onInfoClick = {
                infoClicks.tryEmit(data.info)
            },
            onNavigationClick = {
                navigationClicks.tryEmit(it)
            }
        )
    }

    class InfoViewHolder<T : Info>(
        view: View,
        sharedPool: RecyclerView.RecycledViewPool,
        actionClick: (AppAction) -> Unit
    ) : RecyclerView.ViewHolder(view), OnlyBindHost<AppAction> {

        private val actionsAdapter = AppActionAdapter(
            view.findViewById(R.id.action_items_rv),
            sharedPool
        ) { actionReference ->
            actionClick(actionReference)
        }

        private val infoTextView = itemView.findViewById<TextView>(R.id.info_tv)
        private val imageView = itemView.findViewById<ImageView>(R.id.img_iv)
        private val container = itemView.findViewById<ViewGroup>(R.id.container)
        private val titleView = itemView.findViewById<TextView>(R.id.title_tv)

        fun bind(
            infoParams: InfoParams<T>,
            onUrlClick: ((LinkClickData) -> Unit)?,
            onInfoClick: ((T) -> Unit),
            onNavigationClick: ((NavigationReference) -> Unit)?,
        ) {
            // The cast requires the parent to supply MarginLayoutParams; margins are rewritten on
            // every bind so a recycled holder does not keep the previous item's spacing.
            val marginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.leftMargin = infoParams.leftMargin.asPx(itemView.context)
            marginLayoutParams.topMargin = infoParams.topMargin.asPx(itemView.context)
            marginLayoutParams.rightMargin = infoParams.rightMargin.asPx(itemView.context)
            marginLayoutParams.bottomMargin = infoParams.bottomMargin.asPx(itemView.context)
            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            itemView.layoutParams = marginLayoutParams

            val info = infoParams.info

            // Null actions bind an empty list, so a recycled holder drops the earlier item's
            // actions.
            bindItems(info.actions.orEmpty())

            // When desc is null, only margins and actions are bound, and the remaining views are
            // left as they are.
            infoParams.info.desc?.let { desc ->
                ImageRequestBuilder.with(imageView.context)
                    .load(info.imgUrl)
                    .hideIfNull()
                    .into(imageView)

                // The title is shown only for a non-empty string; null and "" both hide it with
                // GONE.
                if (info.title.isNullOrEmpty().not()) {
                    titleView.text = info.title
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }
                when (desc) {
                    is Desc.NotFormattedText -> {
                        val text = desc.value
                        // Flag 0 is HtmlCompat's legacy mode, img tags are resolved through
                        // HtmlImageGetter on the scope, and no tag handler is given.
                        val spanned = HtmlCompat.fromHtml(
                            text,
                            0,
                            HtmlImageGetter(scope, infoTextView),
                            null
                        )
                        infoTextView.text = spanned
                        // Without a callback, the platform LinkMovementMethod handles the URL
                        // spans; with one, the spanned text and the callback go to HtmlLinks
                        // instead.
                        if (onUrlClick == null) {
                            infoTextView.movementMethod = LinkMovementMethod()
                        } else {
                            HtmlLinks.createLinks(onUrlClick, infoTextView, spanned)
                        }
                    }
                    is Desc.FormattedText -> {
                        // The movement method is set before the text so that clickable spans built
                        // by toCharSequence respond to taps.
                        infoTextView.movementMethod = LinkMovementMethod()
                        val charSequence = desc.value.toCharSequence(infoTextView.context, onNavigationClick)
                        infoTextView.text = charSequence
                    }
                }
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // textColor must be a valid color string when present.
                if (!info.textColor.isNullOrEmpty()) {
                    infoTextView.setTextColor(Color.parseColor(info.textColor))
                }
                // Passing null when clicks are disabled removes any listener left by an earlier
                // bind.
                infoTextView.setOnClickListener(
                    if (info.isClickActionEnabled) {
                        View.OnClickListener { onInfoClick(info) }
                    } else {
                        null
                    }
                )
                if (!info.backgroundColor.isNullOrEmpty()) {
                    val baseColor = Color.parseColor(info.backgroundColor)
                    // The border uses a more saturated shade of the background color
                    val hsvColor = FloatArray(3)
                    Color.colorToHSV(baseColor, hsvColor)
                    // For example, a background with saturation 0.2 gets a border at 0.6; a grey
                    // with saturation 0 keeps the same color for its border.
                    hsvColor[1] *= 3f
                    val borderColor = Color.HSVToColor(hsvColor)
                    // The radius is 4dp converted to pixels, and it is repeated eight times
                    // because cornerRadii takes an x and y radius for each of the four corners.
                    val corner = Dimension.getDp(4).asPx(itemView.context)

                    val background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadii =
            floatArrayOf(
                corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(),
                corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat()
            )

                        setColor(baseColor)
                        // The border is 1dp wide, converted to pixels for the current context.
                        setStroke(
                            Dimension.getDp(1).asPx(itemView.context),
                            borderColor
                        )
                    }

                    itemView.background = background
                }
            }
        }

        /**
         * The OnlyBindHost calls are forwarded to the nested action adapter, which owns the action
         * RecyclerView.
         */
        override fun bindItems(items: List<AppAction>) = actionsAdapter.bindItems(items)
        override fun getOnlyBindAdapter(): OnlyBindAdapter<AppAction> = actionsAdapter.getOnlyBindAdapter()
    }

    /**
     * Margins are kept as Dimension values and converted to pixels only at bind time, using the
     * holder's context.
     */
    data class InfoParams<T : Info>(
        val leftMargin: Dimension,
        val topMargin: Dimension,
        val rightMargin: Dimension,
        val bottomMargin: Dimension,
        val info: T
    )
}
