/*
 * Draws one parameter row and reports link taps as a shared stream. The name is shown as parsed
 * HTML, and the description is shown with tappable links. The delegate owns a single flow. Each
 * holder it binds gets a callback that emits into that flow, and consumers subscribe through
 * urlClick.
 */
package cz.pridador.catalog.detail.common.adapter.detailparam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import app.resources.secondary.SecondaryLayoutIds
import app.resources.secondary.SecondaryViewIds
import app.ui.HtmlLinks
import app.ui.HtmlLinks.LinkClickData
import cz.pridador.base.api.detail.param.navigation.model.data.Param
import cz.pridador.base.utils.ktx.setCopyable
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.asSharedFlow

class ParamDelegate : ItemDelegate<ParamDelegate.ParamViewHolder, Param> {

    private val urlClickFlow = sharedLatest<LinkClickData>()

    /**
     * Exposes a read-only view, so only this delegate can emit. Each access wraps the same
     * underlying flow.
     */
    val urlClick get() = urlClickFlow.asSharedFlow()

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ParamViewHolder = ParamViewHolder(
        LayoutInflater.from(parent.context).inflate(SecondaryLayoutIds.itemLayoutId, parent, false),
    )

    override fun onBindViewHolder(holder: ParamViewHolder, data: Param) {
        // tryEmit does not suspend, so a tap is delivered straight from the UI callback without a
        // coroutine.
        holder.bind(data) { linkClickData -> urlClickFlow.tryEmit(linkClickData) }
    }

    class ParamViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameView =
            view.findViewById<TextView>(SecondaryViewIds.buttonId)
        private val descView = view.findViewById<TextView>(SecondaryViewIds.containerId)

        /**
         * The name is parsed as HTML here. The raw description goes both to setCopyable and to
         * HtmlLinks, which receives the tap callback.
         */
        fun bind(param: Param, urlClick: (LinkClickData) -> Unit) {
            nameView.text = param.name.parseAsHtml()
            descView.setCopyable(param.desc)
            HtmlLinks.createLinks(
                urlClick = urlClick,
                tv = descView,
                text = param.desc,
            )
        }
    }
}
