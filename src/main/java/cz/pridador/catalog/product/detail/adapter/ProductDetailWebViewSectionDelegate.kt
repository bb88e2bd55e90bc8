/*
 * Shows a web page inside a RecyclerView item and resizes the item to the page's content height.
 * On bind, the holder loads the URL only if it changed. It points the web client's navigation
 * callback at the delegate's shared flow and collects the client's web state events. Those events
 * are capped, conflated and mapped to the current content height, and only positive, changed
 * heights reach the collector that makes the web view visible and sets the item height.
 */
package cz.pridador.catalog.product.detail.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.SingleInstanceCollector
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.model.data.WebClientEvent
import cz.pridador.base.web.util.BaseWebViewClient
import cz.pridador.base.web.util.WebViewController
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class ProductDetailWebViewSectionDelegate :
    ItemDelegate<ProductDetailWebViewSectionDelegate.ProductDetailWebViewSectionViewHolder, String> {

    /**
     * One buffer slot lets tryEmit from the web client succeed without suspending. Commands beyond
     * it are dropped while a collector is busy.
     */
    private val navigationClicks = MutableSharedFlow<NavCommandWithFinish>(extraBufferCapacity = 1)

    val navigationClick: SharedFlow<NavCommandWithFinish>
        get() = navigationClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailWebViewSectionViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_detail_web_description, parent, false)
        return ProductDetailWebViewSectionViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ProductDetailWebViewSectionViewHolder, data: String) {
        holder.bind(data, navigationClicks)
    }

    @SuppressLint("SetJavaScriptEnabled")
    class ProductDetailWebViewSectionViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), ViewSizing {

        /**
         * Holds the last loaded URL, so rebinding the same URL does not reload the page.
         */
        private var url: String? = null

        /**
         * The web client calls this through a null-safe invoke, so commands that arrive before the
         * first bind are ignored.
         */
        private var navigationCallback: ((NavCommandWithFinish) -> Unit)? = null

        private val webView: WebView = view.findViewById(R.id.desc_wv)

        private val progressContainer: View = view.findViewById(R.id.progress_rl)

        private val webViewClient: BaseWebViewClient by lazy {
            BaseWebViewClient(context = view.context) { command -> navigationCallback?.invoke(command) }
        }

        // shows the web view and resizes the item to the loaded content height
        private val webViewLoadedCollector = SingleInstanceCollector<Int> {
            // The content height is treated as dp and converted to pixels for the item's height.
            webView.isVisible = true
            with(itemView) {
                updateLayoutParams<RecyclerView.LayoutParams> {
                    height = Dimension.getDp(it).asPx
                }
            }
        }

        init {
            with(webView) {
                with(settings) {
                    javaScriptEnabled = true
                }
                WebViewController.setLocale(context)
                // The qualified this is needed because inside with(webView) the bare name would
                // refer to the WebView's own client property rather than the holder's lazy client.
                webViewClient = this@ProductDetailWebViewSectionViewHolder.webViewClient
            }
            with(progressContainer) {
                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        fun bind(url: String, navigationClick: MutableSharedFlow<NavCommandWithFinish>) {
            if (this.url != url) {
                this.url = url
                webView.loadUrl(url)
            }
            // The callback is replaced on each bind so commands go to the flow passed most
            // recently.
            navigationCallback = {
                navigationClick.tryEmit(it)
            }
            // Events are capped at the constant count, and conflate keeps only the newest if the
            // collector lags. Heights of zero are dropped and repeats are skipped. For example,
            // heights 0, 1200, 1200, 1500 reach the collector as 1200, then 1500.
            webViewClient.onWebStateChanged.emitItemIfNotEmittedInTime(
                WebClientEvent.OnPageFinished,
                (MAX_WEB_VIEW_HEIGHT_TIMEOUT).toLong(),
                0L
            )
                .take(MAX_WEB_VIEW_VALUE_CHANGES_COUNT)
                .conflate()
                .map { webView.contentHeight }
                .filter { it > 0 }
                .distinctUntilChanged()
                .collectInScope(scope, webViewLoadedCollector)
        }
    }

    /**
     * The timeout is passed to emitItemIfNotEmittedInTime together with OnPageFinished, and the
     * count limits how many web state events bind ever processes.
     */
    private companion object {
        // maximal time for onPageFinished callback
        const val MAX_WEB_VIEW_HEIGHT_TIMEOUT = 5000

        // maximal changes count of webView.contentHeight
        const val MAX_WEB_VIEW_VALUE_CHANGES_COUNT = 100
    }
}
