/*
 * Hosts a RatingDrawable as a measurable, optionally touchable rating view. XML attributes are
 * read once in init to build the drawable, measuring and drawing defer to it, and rating reads and
 * writes go straight to its rating field. When interactive, touches become a whole rating passed
 * to two single-slot callbacks, filled either by the setters or by the touches()/clicks() flows.
 * The rating survives save and restore through SavedState.
 */
package cz.pridador.base.widget.misc.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cz.pridador.base.widget.misc.StyleableIds
import kotlin.math.ceil
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

class RatingIndicator @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private var clickCallback: ((Float) -> Unit)? = null

	private val ratingDrawable: RatingDrawable

	private var interactive = false

	private var touchCallback: ((Float) -> Unit)? = null

	init {
		var maxRating = 0
		var size = 0
		var icon = 0
		var background = 0
		var progress = 0
		var iconCount = 0
		var padding = 0
		var strokeWidth = 0
		var flex = 0
		var flexMaxIconSize = 0

		// Without attributes every value stays 0, so the drawable gets zero icons.
		if (attrs != null) {
			val res = context.obtainStyledAttributes(attrs, StyleableIds.RatingIndicator, 0, 0)
			// recycle in finally releases the TypedArray even if a lookup throws.
			try {
				maxRating = res.getInteger(StyleableIds.RatingIndicator_maxRating, 0)
				size = res.getDimensionPixelSize(StyleableIds.RatingIndicator_iconSize, 0)
				icon =
					res.getResourceId(StyleableIds.RatingIndicator_icon, 0)
				background = res.getColor(StyleableIds.RatingIndicator_backgroundColor, 0)
				progress = res.getColor(StyleableIds.RatingIndicator_progressColor, 0)
				iconCount = res.getInteger(StyleableIds.RatingIndicator_iconCount, 0)
				padding = res.getDimensionPixelSize(StyleableIds.RatingIndicator_padding, 0)
				strokeWidth = res.getDimensionPixelSize(StyleableIds.RatingIndicator_strokeWidth, 0)
				interactive = res.getBoolean(StyleableIds.RatingIndicator_interactive, false)
				flex = res.getInt(StyleableIds.RatingIndicator_flex, 0)
				flexMaxIconSize = res.getDimensionPixelSize(StyleableIds.RatingIndicator_flexMaxIconSize, 0)
			} finally {
				res.recycle()
			}
		}

		ratingDrawable = RatingDrawable(
			context, size, padding, icon, background, progress, iconCount,
			maxRating, strokeWidth, flex, flexMaxIconSize
		)
	}

	/**
	 * The cell width is intrinsic width / iconCount in integer division; x is divided by it,
	 * rounded up and clamped to 1..maxRating. Example: 24 px cells and x = 50 give ceil(2.08) = 3.
	 */
	private fun calculateClickedRating(ev: MotionEvent): Float {
		val eachStarSize = (ratingDrawable.intrinsicWidth / ratingDrawable.iconCount).toFloat()
		var ratio = ceil(ev.x / eachStarSize)

		if (ratio < 1) ratio = 1f
		else if (ratio > ratingDrawable.maxRating) ratio = ratingDrawable.maxRating.toFloat()
		return ratio
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		ratingDrawable.draw(canvas)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The desired size is the drawable's intrinsic size plus the view's own padding, then
		// reconciled with the parent's spec.
		val width = paddingLeft + paddingRight + ratingDrawable.intrinsicWidth
		val height = paddingBottom + paddingTop + ratingDrawable.intrinsicHeight
		setMeasuredDimension(
			resolveSizeAndState(width, widthMeasureSpec, 1),
			resolveSizeAndState(height, heightMeasureSpec, 0)
		)
	}

	override fun onRestoreInstanceState(state: Parcelable) {
		if (state !is SavedState) {
			super.onRestoreInstanceState(state)
			return
		}

		// The drawable's rating is written directly, not through the rating setter.
		super.onRestoreInstanceState(state.superStateCompat)
		ratingDrawable.rating = state.rating
	}

	override fun onSaveInstanceState(): Parcelable {
		val superState: Parcelable? = super.onSaveInstanceState()
		val savedState = SavedState(superState)
		savedState.rating = ratingDrawable.rating
		return savedState
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// The else belongs to the inner if. ACTION_UP reports to both callbacks; the codes 0..2
		// reaching the else are DOWN and MOVE, which report only to the touch callback, so a drag
		// keeps updating it.
		if (interactive) if (event.action == MotionEvent.ACTION_UP) {
			touchCallback?.invoke(calculateClickedRating(event))
			clickCallback?.invoke(calculateClickedRating(event))
			return true
		} else if (event.action in 0..2) {
			touchCallback?.invoke(calculateClickedRating(event))
			return true
		}
		return super.onTouchEvent(event)
	}

	fun touches(): Flow<Float> {
		// Collecting installs this flow as the only touch callback, replacing one set by
		// setRatingIndicatorTouchCallback, and closing sets it to null; debounce(10) emits a value
		// only after 10 ms without a newer one.
		return callbackFlow {
			touchCallback = {
				trySend(it)
			}
			awaitClose {
				touchCallback = null
			}
		}.debounce(10L)
	}

	fun clicks(): Flow<Float> {
		// Same single-slot scheme for releases, but without debounce.
		return callbackFlow {
			clickCallback = {
				trySend(it)
			}
			awaitClose {
				clickCallback = null
			}
		}
	}

	/**
	 * Depending on argument show or hide view (if rating <= 0f). Optional second argument could be used
	 * to deterimne view's visibility if rating is 0f. Default is View.INVISIBLE.
	 *
	 * Examples:
	 * ```
	 * ratingIndicator.setRatingOrHide(5f)
	 * ratingIndicator.setRatingOrHide(5f, View.INVISIBLE)
	 * ratingIndicator.setRatingOrHide(0f, View.VISIBLE)
	 * ```
	 *
	 * @param rating view's visibility and rating (min value is 0f, if is less, it's treated as 0f)
	 * @param visibilityIfZero if rating is 0f, choose view's visibility using this argument, default is View.INVISIBLE
	 */
	@JvmOverloads
	fun setRatingOrHide(rating: Float, visibilityIfZero: Int = View.INVISIBLE) {
		visibility = if (rating > 0f) View.VISIBLE else visibilityIfZero
		this.rating = rating
	}

	fun setRatingIndicatorClickCallback(callback: (Float) -> Unit) {
		this.clickCallback = callback
	}

	fun setRatingIndicatorTouchCallback(callback: (Float) -> Unit) {
		this.touchCallback = callback
	}

	var rating: Float
		get() = ratingDrawable.rating
		set(fl) {
			ratingDrawable.rating = fl
			// invalidate schedules onDraw, which redraws the drawable with the new value.
			invalidate()
		}

	/**
	 * value is compared with the integer flex attribute in RatingDrawable; 0 means the fixed
	 * layout and matches neither entry.
	 */
	enum class SpacingMode(val value: Int) {
		SPACE_BETWEEN(1),
		SPACE_AROUND(2)
	}

	/**
	 * rating is written after the superclass data and read back in the same order by the Parcel
	 * constructor, so the two must stay in step.
	 */
	private class SavedState : SuperStateSavedState {
		internal var rating : Float = 0f

		constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
			rating = source.readFloat()
		}

		constructor(superState: Parcelable?) : super(superState)


		override fun writeToParcel(out: Parcel, flags: Int) {
			super.writeToParcel(out, flags)
			out.writeFloat(rating)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
				override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState {
					return SavedState(parcel, loader)
				}

				override fun createFromParcel(parcel: Parcel): SavedState {
					return createFromParcel(parcel, null)
				}

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
