/*
 * Sets up a DetectScrollWebView for the hosting activity and then drives it. Construction enables
 * JavaScript, disables caching, installs the given client and a touch listener that grabs focus.
 * It also adds a chrome client that handles file uploads, attaches the JavaScript bridge and
 * applies the app locale. A file upload takes two steps: onShowFileChooser stores the page's
 * callback and starts a chooser for a result. The activity must then pass that result back through
 * selectFile when it arrives with the same request code.
 */
package cz.pridador.base.web.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import app.res.values.StringResources
import cz.pridador.base.delegate.util.AppLocaleDelegate
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.ktx.isPreNougat
import cz.pridador.base.web.model.data.UrlPost
import cz.pridador.base.web.view.DetectScrollWebView

internal class WebViewController(
    val webView: DetectScrollWebView,
    private val activity: Activity,
    webViewClient: BaseWebViewClient,
    javaScriptHandler: JavaScriptHandler
) {

    /**
     * This holds the pending callback from the page's file input; at most one is held, and it is
     * non-null only while a chooser result is awaited.
     */
    internal var uploadFile: ValueCallback<Array<Uri>>? = null

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the WebView still handles scrolling and
        // clicks; the listener only makes sure the view holds focus.
        false
    }

    init {
        initialize(
            webViewClient,
            javaScriptHandler
        )
    }

    /**
     * The activity's result handling must compare against this value to route the result to
     * selectFile.
     */
    val selectFileRequestCode: Int
        get() = 1

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun initialize(
        webViewClient: BaseWebViewClient,
        javaScriptHandler: JavaScriptHandler
    ) {
        with(webView) {
            with(settings) {
                javaScriptEnabled =
                    true
                cacheMode =
                    WebSettings.LOAD_NO_CACHE
            }
            this.webViewClient = webViewClient
            requestFocus(View.FOCUS_DOWN)
            setOnTouchListener(touchListener)
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webChromeClient = object : WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap? {
                    return if (isPreNougat()) {
                        // Before Nougat, a blank 50x50 bitmap replaces the default video poster.
                        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                    } else {
                        super.getDefaultVideoPoster()
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {

                    // An earlier unanswered callback is told no file was chosen before it is
                    // replaced.
                    uploadFile?.onReceiveValue(null)

                    uploadFile = filePathCallback

                    val intent = fileChooserParams.createIntent()

                    val existVersion = webView.context.isIntentReceiverAvailable(intent)
                    if (existVersion) {
                        activity.startActivityForResult(intent, selectFileRequestCode)
                    } else {
                        // Returning false after dropping the callback tells WebView that no
                        // chooser was shown, so the callback is not waited on.
                        uploadFile = null
                        Toast.makeText(webView.context, StringResources.fileChooserUnavailable, Toast.LENGTH_LONG).show()
                    }
                    return existVersion
                }
            }

            // Page scripts reach the handler's annotated methods through the global object named
            // Android.
            addJavascriptInterface(javaScriptHandler, "Android")

            setLocale(context)
        }
    }

    fun loadPostUrl(urlPost: UrlPost) {
        // Null post data means a plain GET load; otherwise the bytes are sent as a POST body.
        if (urlPost.postData == null) {
            webView.loadUrl(urlPost.url)
        } else {
            webView.postUrl(urlPost.url, urlPost.postData)
        }
    }

    fun goBack() {
        webView.goBack()
    }

    fun selectFile(resultCode: Int, data: Intent?) {
        val selectedFile = uploadFile
        if (selectedFile == null) {
            return
        }

        // Only a RESULT_OK with a data uri is delivered as a file. Anything else answers null.
        val result = if (data != null && resultCode == Activity.RESULT_OK) data.data else null

        if (result != null) {
            selectedFile.onReceiveValue(arrayOf(result))
        } else {
            selectedFile.onReceiveValue(null)
        }

        // Clearing the callback after answering means each page callback is answered at most once.
        uploadFile = null
    }

    companion object {
        fun setLocale(
            context: Context
        ) {
            // This is called with the WebView's context after setup; from Nougat on, the app
            // locale is pushed into that context's resource configuration.
            if (!isPreNougat()) {
                val appLocaleDelegate =
                    AppLocaleDelegate(
                        ContextWrapper(context)
                    )
                appLocaleDelegate.changeAppLocale(
                    context.resources.configuration
                )
            }
        }
    }
}
