/*
 * Shows one product sticker: an icon from resources, a text badge on a tinted background, or an
 * icon loaded from a URL. setSticker first hides both child views and drops any tint and click
 * listener. It then shows only the views the given kind needs, so one instance can be rebound to
 * any sticker or to null. Clicks on a URL sticker go to the callback from setStickerClick, which
 * is read when the click happens.
 */
package cz.pridador.catalog.product.util.sticker

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import catalog.R
import cz.pridador.base.svg.util.ImageRequestBuilder
import app.sticker.Sticker

class StickerLayout : FrameLayout {

    private val iconView: ImageView
    private val textContainer: FrameLayout
    private val textView: TextView

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Inflates sticker_layout into this view itself, so the three children must exist in that
     * layout for the lookups below to succeed.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.sticker_layout, this)
        iconView = findViewById(R.id.img_iv)
        textContainer = findViewById(R.id.text_fl)
        textView = findViewById(R.id.text_tv)
    }

    private var clickListener: ((Sticker.UrlSticker) -> Unit)? = null

    fun setSticker(sticker: Sticker?) {
        // Reset before binding, so state left over from an earlier sticker, such as a tint or a
        // listener, does not carry into the next one.
        iconView.visibility = GONE
        iconView.imageTintList = null
        textContainer.visibility = GONE
        setOnClickListener(null)
        isClickable = false

        when (sticker) {
            is Sticker.ResSticker -> {
                iconView.visibility = VISIBLE
                iconView.setImageResource(sticker.iconResId)
                sticker.iconColorResId?.let {
                    iconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
                }
            }
            is Sticker.TextSticker -> {
                textContainer.visibility = VISIBLE
                ViewCompat.setBackgroundTintList(textContainer, ColorStateList.valueOf(ContextCompat.getColor(context, sticker.backgroundColorResId)))
                textView.visibility = VISIBLE
                textView.text = sticker.text
            }
            is Sticker.UrlSticker -> {
                iconView.visibility = VISIBLE
                ImageRequestBuilder.with(context)
                    .load(sticker.iconUrl)
                    .into(iconView)
                // setOnClickListener also makes the view clickable again, which undoes the reset
                // above.
                setOnClickListener { clickListener?.invoke(sticker) }
            }
            null -> {
                iconView.visibility = GONE
            }
        }
    }

    fun setStickerClick(click: (Sticker.UrlSticker) -> Unit) {
        clickListener = click
    }
}
