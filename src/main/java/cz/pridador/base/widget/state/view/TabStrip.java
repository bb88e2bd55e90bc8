/*
 * Lays tab views out in a row and paints beneath them an indicator for the selected tab, one-pixel
 * dividers between neighbours and an optional bottom border. The selected position and a
 * fractional offset come in through setIndicatorPosition, and every setter invalidates so onDraw
 * repaints. Colours come from a custom colorizer when one is set, otherwise from a built-in one
 * seeded with the default colour.
 */
package cz.pridador.base.widget.state.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

/**
 * The row of tab views inside {@link SlidingTabLayout}; draws the selected tab's indicator, the
 * dividers between tabs and the bottom border.
 */
public class TabStrip extends LinearLayout {

	/** Colorizer with one indicator colour and one divider colour for every tab. */
	public static class TabColorizer implements SlidingTabLayout.TabColorizer {
		private int indicatorColor;
		private int dividerColor;

		public void setIndicatorColor(@ColorInt int color) { indicatorColor = color; }

		public void setDividerColor(@ColorInt int color) { dividerColor = color; }

		@Override
		public int getIndicatorColor(int position) { return indicatorColor; }

		@Override
		public int getDividerColor(int position) { return dividerColor; }
	}

	/**
	 * Used whenever customColorizer is null; the two colour setters write into it.
	 */
	private final TabColorizer defaultColorizer = new TabColorizer();
	private SlidingTabLayout.TabColorizer customColorizer;
	private final Paint paint = new Paint();
	private final int indicatorThickness;
	private int bottomBorderThickness;
	private int defaultColor;
	private int selectedPosition;
	private float selectionOffset;

	public TabStrip(Context context, @ColorInt int defaultColor, int indicatorThickness) {
		super(context);
		// A LinearLayout skips onDraw by default; without this, nothing in onDraw would be
		// painted.
		setWillNotDraw(false);
		this.defaultColor = defaultColor;
		// A thickness of 0 or less falls back to 3 dp, e.g. 9 px at density 3.
		this.indicatorThickness = indicatorThickness > 0 ? indicatorThickness
				: (int) (getResources().getDisplayMetrics().density * 3);
		defaultColorizer.setIndicatorColor(defaultColor);
		defaultColorizer.setDividerColor(defaultColor);
	}

	private SlidingTabLayout.TabColorizer colorizer() {
		return customColorizer != null ? customColorizer : defaultColorizer;
	}

	public void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
		customColorizer = colorizer;
		invalidate();
	}

	/**
	 * Any call drops the custom colorizer, even with no colours. Only colors[0] is kept, and an
	 * empty call leaves the previous indicator colour.
	 */
	public void setSelectedIndicatorColors(@ColorInt int... colors) {
		customColorizer = null;
		if (colors.length > 0) defaultColorizer.setIndicatorColor(colors[0]);
		invalidate();
	}

	public void setDividerColors(@ColorInt int... colors) {
		customColorizer = null;
		if (colors.length > 0) defaultColorizer.setDividerColor(colors[0]);
		invalidate();
	}

	/**
	 * Changes only the bottom border colour; the built-in colorizer keeps the colours it was
	 * given.
	 */
	public void setDefaultColor(@ColorInt int color) {
		defaultColor = color;
		invalidate();
	}

	public void setBottomBorderThickness(int thickness) {
		bottomBorderThickness = thickness;
		invalidate();
	}

	public void setSelectedPosition(int position) {
		setIndicatorPosition(position, 0f);
	}

	public void setIndicatorPosition(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final SlidingTabLayout.TabColorizer colorizer = colorizer();

		// A position at or past the child count, e.g. before tabs are added, draws no indicator.
		if (childCount > 0 && selectedPosition < childCount) {
			View selected = getChildAt(selectedPosition);
			int left = selected.getLeft();
			int right = selected.getRight();
			// Between two pages the indicator slides towards the next tab by the offset.
			if (selectionOffset > 0f && selectedPosition < childCount - 1) {
				View next = getChildAt(selectedPosition + 1);
				// Linear blend of the two tabs' edges: at offset 0.25, with this tab's left at 0
				// and the next one's at 200, left becomes 50.
				left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
				right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
			}
			paint.setColor(colorizer.getIndicatorColor(selectedPosition));
			canvas.drawRect(left, height - indicatorThickness, right, height, paint);
		}

		// One divider on the right edge of each tab except the last, one pixel wide and full
		// height.
		for (int i = 0; i < childCount - 1; i++) {
			View child = getChildAt(i);
			paint.setColor(colorizer.getDividerColor(i));
			canvas.drawRect(child.getRight(), 0, child.getRight() + 1, height, paint);
		}

		// Drawn after the indicator, so where both are set the border covers the indicator's
		// bottom rows in defaultColor.
		if (bottomBorderThickness > 0) {
			paint.setColor(defaultColor);
			canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, paint);
		}
	}
}
