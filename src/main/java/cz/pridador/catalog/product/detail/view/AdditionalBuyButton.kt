/*
 * Builds a card-style purchase button by inflating the additional_buy_button layout into this
 * FrameLayout, then filling its title, description, price and icon from optional XML attributes.
 * The constructor first reads every attribute into local defaults, then looks up the child views,
 * and only then applies the values through the public setters. The same setters can be called
 * later from code to change the button. Colors, the icon and the background are all passed as
 * resource IDs, which each setter resolves against the view's context.
 */
package cz.pridador.catalog.product.detail.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import catalog.R
import cz.pridador.base.widget.misc.view.CardViewCompat

class AdditionalBuyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The card whose color setBackground changes; it and the four views below are looked up once
     * after inflation and reused by every setter.
     */
    private val rootView: CardViewCompat
    private val titleView: TextView
    private val descriptionView: TextView
    private val priceView: TextView
    private val iconView: ImageView

    init {
        // Inflating with this as the parent attaches the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.additional_buy_button, this)
        var title = ""
        var description = ""
        var price = ""
        // -1 marks a color that was not given; getResourceId returns the same -1 when the
        // attribute is absent, so no color is applied and the layout's own color stays.
        var titleColor = -1
        var descriptionColor = -1
        var priceColor = -1
        var icon = 0
        var iconColor = -1
        // Unlike the colors, the background always has a value, so the card is painted with this
        // default color even when no attribute is set.
        var background = R.color.additional_buy_button_background
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.AdditionalBuyButton,
                0,
                0
            )
            title = obtainStyledAttributes.getString(
                R.styleable.AdditionalBuyButton_titleText
            ) ?: ""
            description = obtainStyledAttributes.getString(
                R.styleable.AdditionalBuyButton_descriptionText
            ) ?: ""
            price = obtainStyledAttributes.getString(
                R.styleable.AdditionalBuyButton_priceText
            ) ?: ""
            titleColor = obtainStyledAttributes.getResourceId(
                R.styleable.AdditionalBuyButton_titleColor,
                -1
            )
            descriptionColor = obtainStyledAttributes.getResourceId(
                R.styleable.AdditionalBuyButton_descriptionColor,
                -1
            )
            priceColor = obtainStyledAttributes.getResourceId(
                R.styleable.AdditionalBuyButton_priceColor,
                -1
            )
            icon = obtainStyledAttributes.getResourceId(
                R.styleable.AdditionalBuyButton_icon,
                0
            )
            iconColor = obtainStyledAttributes.getResourceId(
                R.styleable.AdditionalBuyButton_iconColor,
                -1
            )
            background = obtainStyledAttributes.getResourceId(
                R.styleable.AdditionalBuyButton_background,
                background
            )
            // The typed array must be recycled once read; every value has already been copied into
            // locals above.
            obtainStyledAttributes.recycle()
        }
        // These casts throw if an id in the layout belongs to a different view type.
        this.rootView = findViewById<View>(R.id.root_cv) as CardViewCompat
        this.titleView = findViewById<View>(R.id.title_tv) as TextView
        this.descriptionView = findViewById<View>(R.id.description_tv) as TextView
        this.priceView = findViewById<View>(R.id.price_tv) as TextView
        this.iconView = findViewById<View>(R.id.icon_iv) as ImageView
        this.titleView.setText(title)
        this.descriptionView.setText(description)
        // 8 is View.GONE and 0 is View.VISIBLE, so a blank description such as " " takes up no
        // space at all instead of leaving an empty line.
        this.descriptionView.setVisibility(if (description.isBlank()) 8 else 0)
        this.priceView.setText(price)
        // Only IDs of 0 or more are applied; a real resource ID is positive, so -1 never reaches
        // ContextCompat.getColor.
        if (titleColor >= 0) {
            setTitleColor(titleColor)
        }
        if (descriptionColor >= 0) {
            setDescriptionColor(descriptionColor)
        }
        if (priceColor >= 0) {
            setPriceColor(priceColor)
        }
        setBackground(background)
        // The icon is set even when it is the default 0.
        setIcon(icon)
        if (iconColor >= 0) {
            setIconColor(iconColor)
        }
        // Lets child views draw past this layout's padding and bounds.
        setClipToPadding(false)
        setClipChildren(false)
    }

    fun setTitle(title: String) {
        titleView.setText(title)
    }

    /**
     * Takes a color resource ID, not an ARGB value; it is resolved with ContextCompat.getColor,
     * which throws if no color resource has that ID.
     */
    fun setTitleColor(titleColor: Int) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), titleColor))
    }

    fun setDescription(description: String) {
        descriptionView.setText(description)
        descriptionView.setVisibility(if (description.isBlank()) 8 else 0)
    }

    fun setDescriptionColor(descriptionColor: Int) {
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), descriptionColor))
    }

    fun setPrice(price: String) {
        priceView.setText(price)
    }

    fun setPriceColor(priceColor: Int) {
        priceView.setTextColor(ContextCompat.getColor(getContext(), priceColor))
    }

    fun setIcon(iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    fun setIconColor(iconColor: Int) {
        iconView.setImageTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    getContext(),
                    iconColor
                )
            )
        )
    }

    /**
     * Overloads View.setBackground with an Int color resource ID; it colors the inner card, not
     * this FrameLayout.
     */
    fun setBackground(backgroundRes: Int) {
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundRes))
    }
}
