/*
 * Reports each scroll change of a WebView to a single optional listener, passing the new and
 * previous left and top offsets after the base class has handled the change.
 */
package cz.pridador.base.web.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class DetectScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WebView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    init {
        // Allows the view to take focus when touched in touch mode.
        isFocusableInTouchMode = true
    }

    private var scrollCallback: OnScrollChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollCallback?.onScrollChange(this, l, t, oldl, oldt)
    }

    fun setOnScrollChangedCallback(callback: OnScrollChangeListener?) {
        scrollCallback = callback
    }

    interface OnScrollChangeListener {
        fun onScrollChange(webView: WebView, l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
