/*
 * Bridges calls from page JavaScript into a Kotlin Flow of JavaScriptState events. ajaxFinish and
 * onReceiveValue are exposed to the WebView and forward to a single stored callback.
 * onJavaScriptInvoked installs that callback for the life of one collection and clears it on
 * close, so a second collector replaces the first.
 */
package cz.pridador.base.web.util

import android.webkit.JavascriptInterface
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.web.model.data.JavaScriptState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.jsoup.Jsoup

class JavaScriptHandler {

    internal interface JavaScriptCallback {
        fun onAjaxFinished(url: String)
        fun onHtmlLoaded()
    }

    private var javaScriptCallback: JavaScriptCallback? = null

    private fun setJavaScriptCallback(callback: JavaScriptCallback?) {
        javaScriptCallback = callback
    }

    @JavascriptInterface
    fun ajaxFinish(url: String) {
        javaScriptCallback?.onAjaxFinished(url)
    }

    /**
     * Null input sends nothing, and non-null HTML only signals that loading finished; the content
     * itself is not passed on.
     */
    @JavascriptInterface
    fun onReceiveValue(htmlValue: String?) {
        if (htmlValue != null) {
            javaScriptCallback?.onHtmlLoaded()
        }
    }

    private fun findInMetaData(html: String, key: String): String {
        val tags = Jsoup.parse(html).getElementsByTag("meta")
        for (element in tags) {
            val metaString: String = element.toString()
            if (metaString.contains(key)) {
                return element.attr("content")
            }
        }
        return ""
    }

    fun onJavaScriptInvoked(): Flow<JavaScriptState> {
        return callbackFlow {

            setJavaScriptCallback(object : JavaScriptCallback {
                override fun onAjaxFinished(url: String) {
                    safeOffer(JavaScriptState.OnAjaxFinished(url))
                }

                override fun onHtmlLoaded() {
                    safeOffer(JavaScriptState.OnHtmlLoaded)
                }
            })

            // Clearing the callback on close turns later bridge calls into no-ops until a new
            // collector starts.
            awaitClose { setJavaScriptCallback(null) }
        }
    }
}
