/*
 * Draws a row of rating icons from one tinted bitmap. The rating is scaled to icon units: whole
 * icons are painted in the progress colour, the rest in the background colour, and the fractional
 * icon gets a left-clipped progress overlay. With flex 0 every icon sits in a fixed cell of
 * padLeft + iconSize + padRight. Any other flex value sends draw through drawFlexed, which sizes
 * and spaces icons from the canvas width and rewrites iconSize, stepSize, gap and the offsets, so
 * intrinsic size after a flexed draw follows the last canvas.
 */
package cz.pridador.base.widget.misc.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import cz.pridador.base.utils.ktx.getBitmapResource
import kotlin.math.floor

class RatingDrawable @JvmOverloads constructor(
	private val context: Context,
	private var iconSize: Int,
	padding: Int,
	private val iconResource: Int,
	backgroundColor: Int,
	progressColor: Int,
	val iconCount: Int,
	val maxRating: Int,
	private val strokeWidth: Int,
	private val flex: Int = 0,
	private val flexMaxIconSize: Int = 0
) : Drawable() {

	/**
	 * SRC_ATOP keeps the bitmap's alpha shape and replaces its colour, so one icon resource serves
	 * both paints.
	 */
	private val backgroundPaint = Paint().apply {
		colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
		isAntiAlias = true
	}

	/**
	 * Reloaded at the flexed size on every drawFlexed call; in fixed mode it keeps the
	 * constructor's iconSize.
	 */
	private var bitmap: Bitmap =
		context.getBitmapResource(iconResource, iconSize, iconSize)

	private val progressPaint = Paint().apply {
		colorFilter = PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP)
	}

	/**
	 * In the same units as maxRating; draw maps it onto iconCount icons.
	 */
	var rating = 0f
	private var stepSize = 0f
	private var leftOffset = 0f
	private var rightOffset = 0f
	private var gap = 0f

	private var padTop = padding
	private var padBottom = padding
	private var padLeft = padding
	private var padRight = padding

	init {
		setBounds(
			0, 0, iconCount * (padLeft + iconSize + padRight),
			iconSize + padTop + padBottom
		)
	}

	override fun setAlpha(alpha: Int) {}

	override fun setColorFilter(cf: ColorFilter?) {}

	@Suppress("OVERRIDE_DEPRECATION")
	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}

	override fun draw(canvas: Canvas) {
		if (flex != 0) {
			drawFlexed(canvas)

		} else {
			// Example: rating 3.5, maxRating 5 and iconCount 5 give ratio 3.5, so icons 0 to 2 are
			// full and icon 3 is half filled.
			val ratio = rating / maxRating * iconCount
			val fullIcons = floor(ratio).toInt()

			for (b in 0 until iconCount) {
				// With a stroke, every icon is first drawn in the progress colour, so the inset
				// background icon drawn next leaves a progress-coloured rim strokeWidth wide.
				if (strokeWidth > 0 || b < fullIcons) {
					canvas.drawBitmap(
						bitmap, (b * (padLeft + iconSize + padRight) + padLeft).toFloat(),
						padTop.toFloat(), progressPaint
					)
				}

				// Empty and partial icons get the background icon, shrunk by strokeWidth on each
				// side; the partial overlay is drawn after it and so stays on top.
				if (b >= fullIcons) {
					canvas.drawBitmap(
						bitmap,
						Rect(0, 0, iconSize, iconSize),
						Rect(
							b * (padLeft + iconSize + padRight) + padLeft + strokeWidth,
							padTop + strokeWidth,
							b * (padLeft + iconSize + padRight) + padLeft + strokeWidth + iconSize - strokeWidth * 2,
							padTop + iconSize - strokeWidth
						),
						backgroundPaint
					)
				}
			}

			val inter = ratio - fullIcons
			// Source and destination both take only the left iconSize * inter pixels, so the fill
			// is clipped rather than scaled; iconSize 40 with inter 0.5 fills the left 20 px.
			if (inter > 0) {
				canvas.drawBitmap(
					bitmap, Rect(0, 0, (iconSize * inter).toInt(), iconSize),
					Rect(
						fullIcons * (padLeft + iconSize + padRight) + padLeft,
						padTop, (iconSize * inter).toInt() + fullIcons * (padLeft + iconSize + padRight) + padLeft,
						padTop + iconSize
					),
					progressPaint
				)
			}
		}
	}

	override fun getIntrinsicHeight(): Int {
		return iconSize + padTop + padBottom
	}

	override fun getIntrinsicWidth(): Int {
		return iconCount * (iconSize + padLeft + padRight)
	}

	/**
	 * Changes only the paddings used by drawing and intrinsic size; the bounds set in init keep
	 * their old size.
	 */
	fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
		padLeft = left
		padTop = top
		padRight = right
		padBottom = bottom
	}

	private fun drawFlexed(canvas: Canvas) {
		if (flexMaxIconSize == 0) {
			throw RuntimeException("Flex requires property flexMaxIconSize")
		}

		val ratio = rating / maxRating * iconCount
		val fullIcons = floor(ratio).toInt()
		val viewWidth = canvas.width.toFloat()
		val cellWidth = viewWidth / iconCount.toFloat()
		var flexSize = flexMaxIconSize.toFloat()
		// SPACE_AROUND: each step is flexMaxIconSize plus both paddings; if the equal cell (canvas
		// width / iconCount) is narrower, step shrinks to the cell and the icon to the cell minus
		// paddings, otherwise the leftover width is split into iconCount - 1 gaps.
		if (flex == RatingIndicator.SpacingMode.SPACE_AROUND.value) {
			stepSize = flexSize
			stepSize = stepSize + padLeft + padRight

			if (cellWidth < stepSize) {
				stepSize = cellWidth
				flexSize = cellWidth - padLeft - padRight
				gap = 0f
			} else {
				gap = (viewWidth - stepSize * iconCount) / (iconCount - 1).toFloat()
			}

			leftOffset = stepSize
			rightOffset = stepSize

		} else {
			// Other non-zero flex: first and last icons count one padding each, inner icons a full
			// step. Example: flexMaxIconSize 40, padding 4, 5 icons, 300 px canvas gives step 48,
			// offsets 44, total 48*3 + 88 = 232, gap 68 / 4 = 17; a wider total is shaved equally
			// from step and offsets.
			leftOffset = flexMaxIconSize.toFloat()
			rightOffset = flexMaxIconSize.toFloat()
			stepSize = flexMaxIconSize.toFloat()
			flexSize = flexMaxIconSize.toFloat()
			stepSize = stepSize + padLeft + padRight
			leftOffset += padRight
			rightOffset += padLeft
			val totalWidth = stepSize * (iconCount - 2) + leftOffset + rightOffset
			if (totalWidth > viewWidth) {
				val compressValue = (totalWidth - viewWidth) / iconCount.toFloat()
				stepSize -= compressValue
				leftOffset -= compressValue
				rightOffset -= compressValue
				flexSize = stepSize - padLeft - padRight
				gap = 0f
			} else {
				gap = (viewWidth - totalWidth) / (iconCount - 1).toFloat()
			}
		}

		// Overwriting iconSize makes the source rects below and getIntrinsicWidth/Height use the
		// flexed size.
		iconSize = floor(flexSize.toDouble()).toInt()
		bitmap = context.getBitmapResource(
			iconResource,
			floor(flexSize.toDouble()).toInt(),
			floor(flexSize.toDouble()).toInt()
		)

		for (b in 0 until iconCount) {
			if (strokeWidth > 0 || b < fullIcons) {
				if (b == 0) {
					canvas.drawBitmap(
						bitmap, getLeftFlexPosition(b), padTop.toFloat(),
						progressPaint
					)
				} else {
					canvas.drawBitmap(
						bitmap,
						getLeftFlexPosition(b),
						padTop.toFloat(),
						progressPaint
					)
				}
			}
			if (b >= fullIcons) {
				if (b == 0) {
					canvas.drawBitmap(
						bitmap,
						Rect(0, 0, iconSize, iconSize),
						Rect(
							getLeftFlexPosition(b, withStroke = true).toInt(), padTop + strokeWidth,
							getLeftFlexPosition(b, withStroke = true).toInt() + iconSize - strokeWidth * 2, iconSize + padTop - strokeWidth
						),
						backgroundPaint
					)
				} else {
					canvas.drawBitmap(
						bitmap,
						Rect(0, 0, iconSize, iconSize),
						Rect(
							getLeftFlexPosition(b, withStroke = true).toInt(), padTop + strokeWidth,
							getLeftFlexPosition(b, withStroke = true).toInt() + iconSize - strokeWidth * 2, iconSize + padTop - strokeWidth
						),
						backgroundPaint
					)
				}
			}
		}

		val inter = ratio - fullIcons
		if (inter > 0) {
			canvas.drawBitmap(
				bitmap, Rect(0, 0, (iconSize * inter).toInt(), iconSize),
				Rect(
					getLeftFlexPosition(fullIcons).toInt(),
					padTop,
					(iconSize * inter).toInt() + getLeftFlexPosition(fullIcons).toInt(),
					padTop + iconSize
				),
				progressPaint
			)
		}
	}

	private fun getLeftFlexPosition(position: Int): Float {
		return getLeftFlexPosition(position, false)
	}

	/**
	 * Icon 0 sits at additionalSpace, icon n at additionalSpace + leftOffset + (n - 1) steps + n
	 * gaps; in the SPACE_BETWEEN example above, icon 1 lands at 44 + 17 = 61. withStroke adds
	 * strokeWidth for the inset background icon, and padLeft is added in every mode except
	 * SPACE_BETWEEN.
	 */
	private fun getLeftFlexPosition(position: Int, withStroke : Boolean): Float {
		var additionalSpace = 0
		if (withStroke) additionalSpace += strokeWidth
		if (flex != RatingIndicator.SpacingMode.SPACE_BETWEEN.value) {
			additionalSpace += padLeft
		}
		return if (position == 0) {
			(additionalSpace).toFloat()
		} else {
			additionalSpace + (position - 1) * stepSize + gap * position + leftOffset
		}
	}

}
