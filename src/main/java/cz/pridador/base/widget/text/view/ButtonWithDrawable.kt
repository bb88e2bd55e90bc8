/*
 * Builds a horizontal button that inflates a layout holding a title, a description, left and right
 * icons and a progress bar, and sets them up from XML attributes. initView reads the attributes
 * once. It sizes and tints the icons and sets up auto-sizing text. It then saves the icon and
 * left-container layout params and calls setLayoutParams. setText puts those saved params back
 * before running setLayoutParams again, which undoes the fresh params that icon-only mode gives
 * the right icon. setAction drives visibility, enabled state, labels and clicks from an AppAction,
 * and the other setters swap icons, re-tint them or show the spinner in place of the left icon.
 */
package cz.pridador.base.widget.text.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.text.FontResolver
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.action.model.data.AppAction

class ButtonWithDrawable @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) :
  LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

  private lateinit var textView: AppCompatTextView
  private lateinit var descriptionView: AppCompatTextView
  private var leftDrawable: Drawable? = null
  private var rightDrawable: Drawable? = null
  /**
   * Icon size in pixels; when the attributes are absent it defaults to the larger intrinsic size
   * of the two drawables, or 0 when there are none.
   */
  private var iconWidth = 0
  private var iconHeight = 0
  private lateinit var progressBar: ProgressBar
  private lateinit var leftImageView: ImageView
  private lateinit var rightImageView: ImageView
  private lateinit var leftContainer: LinearLayout
  private lateinit var textContainer: LinearLayout
  private lateinit var leftFrameLayout: FrameLayout
  private var centerContent = false
  /**
   * These saved params are set only at the end of initView, so they stay null when the view is
   * built without attributes, and setText then restores nothing.
   */
  private var rightLayoutParams: ViewGroup.LayoutParams? = null
  private var leftLayoutParams: ViewGroup.LayoutParams? = null
  private var leftContainerLayoutParams: ViewGroup.LayoutParams? = null
  /**
   * Applied to both the title and the description each time labels are set.
   */
  private var maxLines = Int.MAX_VALUE
  private var tintEnabled = true

  init {
    initView(context, attrs)
  }

  private fun initImageView(
    imageView: ImageView,
    drawable: Drawable?,
    colorFilter: ColorFilter,
    width: Int,
    height: Int,
  ) {
    // A null drawable hides its image view instead of leaving an empty slot.
    drawable?.let { drawable ->
      imageView.setImageDrawable(drawable)
      if (tintEnabled) imageView.colorFilter = colorFilter
      imageView.adjustViewBounds = true
      // The size is overridden only when both dimensions are positive; otherwise the inflated
      // layout params keep their own size.
      if (height > 0 && width > 0) {
        imageView.layoutParams.run {
          this.height = height
          this.width = width
        }
      }
    } ?: run {
      imageView.visibility = View.GONE
    }
  }

  private fun initView(context: Context, attrs: AttributeSet?) {
    LayoutInflater.from(context).inflate(R.layout.view_button_with_drawable, this)
    orientation = HORIZONTAL
    progressBar = findViewById(R.id.bwd_progress_bar)
    leftImageView = findViewById(R.id.left_iv)
    rightImageView = findViewById(R.id.right_iv)
    textView = findViewById(R.id.bwd_text_tv)
    descriptionView = findViewById(R.id.bwd_desc_tv)
    leftContainer = findViewById(R.id.left_container)
    textContainer = findViewById(R.id.text_container)
    leftFrameLayout = findViewById(R.id.left_fl)
    // Without attributes nothing below runs, so the labels, colors and icon layout stay as
    // inflated.
    if (attrs != null) {
      val typedArray =
        this.context.obtainStyledAttributes(attrs, R.styleable.ButtonWithDrawable, 0, 0)
      tintEnabled =
        typedArray.getBoolean(R.styleable.ButtonWithDrawable_buttonWithDrawable_tintEnabled, true)
      leftDrawable =
        typedArray.getDrawable(R.styleable.ButtonWithDrawable_buttonWithDrawable_leftSrc)
      rightDrawable =
        typedArray.getDrawable(R.styleable.ButtonWithDrawable_buttonWithDrawable_rightSrc)
      val defaultColor = ContextCompat.getColor(context, R.color.defaultButtonWithDrawableColor)
      val color =
        typedArray.getColor(R.styleable.ButtonWithDrawable_buttonWithDrawable_color, defaultColor)
      // Icons are tinted with this color, which falls back to the main color when the attribute is
      // missing.
      val selected = typedArray.getColor(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_textColorSelected,
        color
      )
      val colorFilter =
        PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_IN)
      // Example: a 24px-high left drawable and a 32px-high right one with no explicit height give
      // iconHeight 32.
      iconHeight = typedArray.getDimension(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_image_height,
        maxOf(leftDrawable?.intrinsicHeight ?: 0, rightDrawable?.intrinsicHeight ?: 0).toFloat()
      ).toInt()
      iconWidth = typedArray.getDimension(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_image_width,
        maxOf(leftDrawable?.intrinsicWidth ?: 0, rightDrawable?.intrinsicWidth ?: 0).toFloat()
      ).toInt()
      leftFrameLayout.visibility = if (leftDrawable != null) VISIBLE else GONE
      initImageView(leftImageView, leftDrawable, colorFilter, iconWidth, iconHeight)
      initImageView(rightImageView, rightDrawable, colorFilter, iconWidth, iconHeight)
      centerContent = typedArray.getBoolean(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_centerContent,
        false
      )
      progressBar.indeterminateTintList = ColorStateList.valueOf(color)
      textView.setTextColor(color)
      textView.isAllCaps = typedArray.getBoolean(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_allCaps,
        false
      )
      descriptionView.setTextColor(color)
      descriptionView.setTypeface(Typeface.DEFAULT)
      // On a screen with a text scale of 2, these are 28px and 24px, and auto-size then ranges
      // from the 12sp minimum up to textSize in 1px steps.
      val textSizeDefaultValue =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
      val textSizeDefaultValueMin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
      val textSize = typedArray.getDimension(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_textSize,
        textSizeDefaultValue
      )
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        textView,
        textSizeDefaultValueMin.toInt(),
        textSize.toInt(),
        1,
        TypedValue.COMPLEX_UNIT_PX
      )
      val text = typedArray.getString(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_text
      )
      val secondaryText = typedArray.getString(
        R.styleable.ButtonWithDrawable_buttonWithDrawable_secondaryText
      )
      maxLines =
        typedArray.getInt(R.styleable.ButtonWithDrawable_buttonWithDrawable_maxLines, Int.MAX_VALUE)
      isEnabled =
        typedArray.getBoolean(R.styleable.ButtonWithDrawable_buttonWithDrawable_enabled, true)
      typedArray.recycle()
      // Saved after initImageView has resized the icons, so a later setText restores the attribute
      // size.
      rightLayoutParams = rightImageView.layoutParams
      leftLayoutParams = leftImageView.layoutParams
      leftContainerLayoutParams = leftContainer.layoutParams
      setLayoutParams(text, secondaryText)
    }
  }

  /**
   * Applies the title and description, then picks the minimum height, gravity and icon placement
   * from which labels and drawables are present.
   */
  private fun setLayoutParams(name: String?, secondaryLabel: String?) {
    if (name.isNullOrBlank()) {
      // Icon-only button: center the right icon
      textView.visibility = GONE
      // A blank title makes the button icon-only, and the right icon gets new RelativeLayout
      // params centred in its parent (-1 is RelativeLayout.TRUE).
      rightImageView.layoutParams = RelativeLayout.LayoutParams(iconWidth, iconHeight).apply {
        addRule(RelativeLayout.CENTER_IN_PARENT, -1)
      }
      leftImageView.layoutParams?.apply {
        if (iconWidth > 0 && iconHeight > 0) {
          width = iconWidth
          height = iconHeight
        }
      }
    } else {
      textView.text = name
      textView.visibility = VISIBLE
      textView.maxLines = maxLines
    }
    if (secondaryLabel.isNullOrBlank()) {
      descriptionView.visibility = View.GONE
      // Example: 42dp is the minimum height with one line of text, and 64dp is used once a
      // description is shown.
      minimumHeight = FontResolver().dpToPixels(context, 42)
    } else {
      minimumHeight = FontResolver().dpToPixels(context, 64)
      descriptionView.text = secondaryLabel
      descriptionView.visibility = View.VISIBLE
      descriptionView.maxLines = maxLines
    }
    // With a description next to a left icon, or when centerContent is set, content is centred and
    // the left icon frame is pinned to the top.
    if ((!secondaryLabel.isNullOrBlank() && leftDrawable != null) || centerContent) {
      gravity = Gravity.START or Gravity.CENTER
      textContainer.gravity = Gravity.START or Gravity.CENTER
      leftFrameLayout.layoutParams = (leftFrameLayout.layoutParams as LayoutParams).apply {
        gravity = Gravity.TOP
      }
    }
    // The left container is repositioned only when a drawable exists and at least one icon view is
    // not GONE.
    if ((rightDrawable != null || leftDrawable != null) && (leftImageView.visibility != GONE || rightImageView.visibility != GONE)) {
      if (rightDrawable != null) leftContainer.layoutParams =
        (leftContainer.layoutParams as RelativeLayout.LayoutParams).apply {
          if (leftDrawable != null) {
            // With both drawables present, all three rules are added; with only a right drawable,
            // the container is aligned to the start and centred vertically.
            addRule(RelativeLayout.CENTER_IN_PARENT, -1)
          }
          if (rightDrawable != null) {
            addRule(RelativeLayout.ALIGN_PARENT_START, -1)
            addRule(RelativeLayout.CENTER_VERTICAL, -1)
          }
        }
    }
  }

  /**
   * The progress bar is left untouched.
   */
  fun changeDrawableVisibility(visibility: Int) {
    leftImageView.visibility = visibility
    leftFrameLayout.visibility = visibility
    rightImageView.visibility = visibility

  }

  /**
   * A null action hides and disables the button, and the click listener then does nothing.
   */
  fun setAction(action: AppAction?, onClick: (AppAction) -> Unit) {
    this@ButtonWithDrawable.visibility = if (action != null) View.VISIBLE else View.GONE
    this@ButtonWithDrawable.isEnabled =
      action != null && action.enabled
    setText(action?.name, action?.secondaryLabel)
    setOnClickListener { action?.let { s -> onClick(s) } }
  }

  fun setAllCaps(allCaps: Boolean) {
    textView.isAllCaps = allCaps
  }

  /**
   * Sets the tint even when tintEnabled is false.
   */
  fun setIconTint(colorRes: Int) {
    val leftColorFilter = PorterDuffColorFilter(
      ContextCompat.getColor(leftImageView.context, colorRes),
      PorterDuff.Mode.SRC_IN
    )
    leftImageView.colorFilter = leftColorFilter

    val rightColorFilter = PorterDuffColorFilter(
      ContextCompat.getColor(rightImageView.context, colorRes),
      PorterDuff.Mode.SRC_IN
    )
    rightImageView.colorFilter = rightColorFilter
  }

  /**
   * leftDrawable is not updated here, so setShowingProgress still decides left-icon visibility
   * from the XML drawable.
   */
  fun setLeftIcon(drawableId: Int) {
    leftImageView.setImageResource(drawableId)
    leftFrameLayout.visibility = VISIBLE
  }

  fun setRightIcon(drawableId: Int) {
    rightImageView.setImageResource(drawableId)
  }

  fun setRightIcon(url: String) {
    ImageRequestBuilder.with(context)
      .load(url)
      .into(rightImageView)
  }

  /**
   * As with setLeftIcon(Int), leftDrawable keeps its XML value.
   */
  fun setLeftIcon(url: String) {
    ImageRequestBuilder.with(context)
      .load(url)
      .into(leftImageView)
    leftFrameLayout.visibility = VISIBLE
  }

  /**
   * The spinner shares leftFrameLayout with the left icon; example: with no left drawable, true
   * shows the frame with only the spinner, and false hides the frame.
   */
  fun setShowingProgress(showProgress: Boolean) {
    leftImageView.visibility = if (leftDrawable != null && !showProgress) VISIBLE else GONE
    progressBar.visibility = if (showProgress) VISIBLE else GONE
    progressBar.isIndeterminate = showProgress
    leftFrameLayout.visibility = if (leftDrawable == null && !showProgress) GONE else VISIBLE
  }

  /**
   * Restoring the saved params first lets a button leave icon-only mode when a title appears.
   */
  fun setText(name: String?, label: String? = null) {
    rightLayoutParams?.let { rightImageView.layoutParams = it }
    leftLayoutParams?.let { leftImageView.layoutParams = it }
    leftContainerLayoutParams?.let { leftContainer.layoutParams = it }
    setLayoutParams(name, label)
  }

  /**
   * Icons are re-tinted only when tintEnabled. The icons shown and their visibility stay as they are.
   */
  fun setTextColor(color: Int) {
    textView.setTextColor(color)
    descriptionView.setTextColor(color)
    // The progress bar keeps the tint it was given from the XML color.
    val colorFilter =
      PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    if (tintEnabled) leftImageView.colorFilter = colorFilter
    if (tintEnabled) rightImageView.colorFilter = colorFilter
  }

}
