/*
 * Frame layout that shows a placeholder made of an image, a title, a description and an action
 * button. It implements StateViewBuilder, so callers set it up with chained setters that each
 * return this view. The init block reads the compact XML attribute and inflates the matching
 * layout. It then hides the view and looks up the four child views by ID, so every setter relies
 * on both layouts containing those IDs. The setters change only content or child visibility;
 * showing the view itself is left to the caller.
 */
package cz.pridador.base.widget.state

import android.content.Context
import android.text.SpannableString
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.widget.state.view.StateViewBuilder

class PlaceHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    StateViewBuilder {


    /** Returns the [Context] associated with this view. */
    override fun requireContext(): Context = context

    private val compact: Boolean
    private val imageView: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val actionButton: Button

    init {
        // With no XML attributes, no typed array is obtained and compact falls back to false.
        val arr = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.PlaceHolderView, 0, 0)
        }
        compact = arr?.getBoolean(R.styleable.PlaceHolderView_compact, false) ?: false
        // The typed array is recycled right after its single attribute is read.
        arr?.recycle()

        // The compact layout is inflated straight into this view. The full layout is inflated
        // unattached and then added as one child.
        if (compact) {
            setBackgroundResource(R.drawable.state_view_bg_drawable_gray)
            LayoutInflater.from(context).inflate(R.layout.layout_placeholder_compact, this)
        } else {
            setBackgroundResource(R.color.bg_n0)
            addView(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_placeholder, this, false
                )
            )
        }
        visibility = View.GONE

        // An ID set in XML is kept. Only views without one get the default place_holder_view ID.
        if (id == 0) id = R.id.place_holder_view

        imageView = findViewById(R.id.img_iv)
        titleView = findViewById(R.id.no_items_tv)
        descriptionView = findViewById(R.id.no_item_small_tv)
        actionButton = findViewById(R.id.action_btn)
    }

    override fun setImageVisibility(visibility: Int): PlaceHolderView {
        imageView.visibility = visibility
        return this
    }

    override fun setButtonOnClickListener(listener: View.OnClickListener?): PlaceHolderView {
        actionButton.setOnClickListener(listener)
        return this
    }

    override fun setButtonOnClickListener(onClick: (() -> Unit)?): PlaceHolderView {
        // The lambda is always wrapped. A null lambda therefore installs a listener that does
        // nothing, rather than clearing the listener.
        setButtonOnClickListener(View.OnClickListener { onClick?.invoke() })
        return this
    }

    override fun setButtonText(label: String?): PlaceHolderView {
        actionButton.text = label
        return this
    }

    override fun setButtonText(labelRes: Int): PlaceHolderView {
        actionButton.setText(labelRes)
        return this
    }

    override fun setButtonVisibility(visibility: Int): PlaceHolderView {
        actionButton.visibility = visibility
        return this
    }

    override fun setImage(imageResource: ImageResource): PlaceHolderView {
        imageResource.resolve(imageView)
        return this
    }

    override fun setImageResource(@DrawableRes resId: Int): PlaceHolderView {
        imageView.setImageResource(resId)
        return this
    }

    /**
     * This changes the existing layout params in place, so the image must already have params from
     * the inflated layout.
     */
    override fun setImageSize(placeholderSize: Int): PlaceHolderView {
        imageView.layoutParams.height = placeholderSize
        imageView.layoutParams.width = placeholderSize
        return this
    }

    override fun setImageUrl(imageUrl: String?): PlaceHolderView {
        ImageRequestBuilder.with(context).load(imageUrl).into(imageView)
        return this
    }

    override fun setTitle(title: String?): PlaceHolderView {
        titleView.text = title
        return this
    }

    override fun setTitle(@StringRes titleRes: Int): PlaceHolderView {
        titleView.setText(titleRes)
        return this
    }

    override fun setDescription(description: String?): PlaceHolderView {
        descriptionView.text = description
        return this
    }

    /**
     * Each call replaces the movement method, so leaving it out resets it to null.
     */
    fun setDescription(description: SpannableString?, movement: MovementMethod? = null): PlaceHolderView {
        descriptionView.text = description
        descriptionView.movementMethod = movement
        return this
    }

    override fun setDescription(@StringRes descriptionRes: Int?): PlaceHolderView {
        // A null resource ID leaves the current description unchanged.
        descriptionRes?.let { descriptionView.setText(descriptionRes) }
        return this
    }
}
