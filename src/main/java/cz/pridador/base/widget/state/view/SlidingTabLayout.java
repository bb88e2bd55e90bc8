package cz.pridador.base.widget.state.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cz.pridador.base.widget.state.StateColorIds;
import cz.pridador.base.widget.state.StateLayoutIds;
import cz.pridador.base.widget.state.StateStyleable;
import cz.pridador.base.widget.state.StateThemeIds;

import java.util.Objects;

/**
 * Pager sliding tab strip.
 */
@Deprecated
public class SlidingTabLayout extends HorizontalScrollView
{
	/**
	 * Supplies the colors drawn in the tab layout. Set with
	 * {@link #setCustomTabColorizer(TabColorizer)}.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	/**
	 * The index of the clicked child is used as the page index, which holds because updateTabs
	 * keeps one child per adapter item in order.
	 */
	private class TabClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			for (int i = 0; i < tabStrip.getChildCount(); i++)
			{
				if (v == tabStrip.getChildAt(i))
				{
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}

	private class SlidingTabPageListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * Remembered so onPageSelected only snaps the indicator when the pager is idle.
		 */
		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			final int tabCount = tabStrip.getChildCount();
			// The pager can report positions the strip has no tab for, such as before tabs are
			// built.
			if (tabCount == 0 || position < 0 || position >= tabCount)
				return;

			tabStrip.setIndicatorPosition(position, positionOffset);

			View selectedTitle = tabStrip.getChildAt(position);
			// Example: offset 0.5 on a 200 px wide tab scrolls 100 px further.
			int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;

			scrollToTab(position, extraOffset);

			ViewPager.OnPageChangeListener listener = SlidingTabLayout.this.pageChangeListener;
			if (listener != null)
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;

			ViewPager.OnPageChangeListener listener = SlidingTabLayout.this.pageChangeListener;
			if (listener != null)
				listener.onPageScrollStateChanged(state);
		}

		@Override
		public void onPageSelected(int position) {
			// While dragging or settling, onPageScrolled already moves the indicator, so snapping
			// here would make it jump.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE)
			{
				tabStrip.setIndicatorPosition(position, 0f);
				scrollToTab(position, 0);
			}

			ViewPager.OnPageChangeListener listener = SlidingTabLayout.this.pageChangeListener;
			if (listener != null)
				listener.onPageSelected(position);
		}
	}

	/** ViewPager. */
	protected ViewPager viewPager;

	/** Text appearance, ie color + style of tab titles. */
	private int tabTextAppearance = StateThemeIds.themeId;
	/** ID of layout for tab item. */
	protected int tabLayoutId;

	/** ID of tab title TextView. */
	protected int tabTitleId;

	/** OnPageChangeListener callback. */
	protected ViewPager.OnPageChangeListener pageChangeListener;

	/** Color of tab title. */
	private int tabTextColor;


	protected boolean fadeInActiveTabs = true;

	protected final TabStrip tabStrip;

	protected int minTabWidth;

	/**
	 * Sets the associated view pager. Note that the assumption here is that the pager content does not change once this method is called.
	 * <p/>
	 * @param viewPager the view pager
	 */
	public void setViewPager(ViewPager viewPager)
	{
		this.viewPager = viewPager;
		if (viewPager != null)
		{
			// The selection is set before the listener is added and tabs are built, so the first
			// layout shows the current page.
			tabStrip.setSelectedPosition(viewPager.getCurrentItem());
			viewPager.addOnPageChangeListener(new SlidingTabPageListener());
			updateTabs();
		}
	}

	private void updateTabs()
	{
		final PagerAdapter adapter = viewPager.getAdapter();
		final int childCount = tabStrip.getChildCount();
		// The pager must have an adapter before it is passed to setViewPager.
		Objects.requireNonNull(adapter);

		final int dataSize = adapter.getCount();
		if (childCount > adapter.getCount()) //have to remove some tabs
		{
			// Removes from the end: 5 tabs with 3 items removes the last 2.
			for(int i=dataSize;i<childCount;i++) tabStrip.removeViewAt(tabStrip.getChildCount() - 1);
		}
		if (childCount < adapter.getCount())	//add some tabs if we need
		{
			for(int i=childCount;i<dataSize;i++)
			{
				/* 1) Try with custom tab layout */
				View tabView = (tabLayoutId != 0) ? createCustomTabView(i) : null;
				/* 2) Try with default tab layout */
				if (tabView == null) {          tabView = createDefaultTabView(getContext());   }
				tabStrip.addView(tabView);
			}
		}

		// One listener is shared by all tabs; it finds the page from the clicked view.
		TabClickListener tabClickListener = new TabClickListener();
		int curPos = this.viewPager.getCurrentItem();

		for(int i=0;i<adapter.getCount();i++)	//update all
		{
			View tabView = tabStrip.getChildAt(i);

			// The title comes from tabTitleId, otherwise from the tab itself when it is a
			// TextView; with neither, requireNonNull throws.
			TextView tabTitleView = (tabTitleId != 0) ? (TextView) tabView.findViewById(tabTitleId) : null;
			if (tabTitleView == null && TextView.class.isInstance(tabView))
				tabTitleView = (TextView) tabView;
			Objects.requireNonNull(tabTitleView);

			tabTitleView.setText(adapter.getPageTitle(i));
			if (fadeInActiveTabs) tabView.setAlpha((i == curPos) ? 1.0f : 0.7f);    //selected tab has full alpha, other tabs are dimmer
			tabView.setActivated(i == curPos);
			tabView.setOnClickListener(tabClickListener);
		}
	}

	protected TextView createDefaultTabView(Context context)
	{
		// Inflated without a parent; the strip supplies layout params in addView.
		TextView textView = (TextView) View.inflate(context, StateLayoutIds.tabItemLayoutId, null);
		textView.setTextAppearance(context, tabTextAppearance);
		textView.setTextColor(tabTextColor);
		return textView;
	}

	/**
	 * Inflates the custom tab layout. This is called if a custom tab layout ID is set.
	 * <p/>
	 * Can be overriden to customize the tab view.
	 * <p/>
	 * @param position  index of the view in viewgroup
	 * @return          view
	 */
	public View createCustomTabView(int position)
	{
		return LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
	}

	protected void scrollToTab(int tabIndex, int positionOffset)
	{
		final int tabStripWidth = tabStrip.getChildCount();
		if (tabStripWidth == 0 || tabIndex < 0 || tabIndex >= tabStripWidth) return;

		/* Scroll so that the selected tab is in view. */
		View selectedChild = tabStrip.getChildAt(tabIndex);

		if (selectedChild != null)
		{
			int targetScrollX = selectedChild.getLeft() + positionOffset;
			// Leaves one minimum tab width of space before the selected tab, except for the first
			// tab at rest. At density 2 that is 240 px.
			if (tabIndex > 0 || positionOffset > 0) {   targetScrollX -= minTabWidth; }

			// Keeps the scroll position from going negative.
			targetScrollX = targetScrollX < 0 ? 0 : targetScrollX;  //avoid negatives

			scrollTo(targetScrollX, 0);
		}

		/* Fade in 'active' tabs and fade out other tabs (if they are currently selected or not). */
		if (positionOffset == 0)    //not scrolling now, ie user selected sth
		{
			for(int i=0;i<tabStripWidth;i++)
			{
				View tabChild = tabStrip.getChildAt(i);
				tabChild.setActivated( i==tabIndex );
				if (fadeInActiveTabs)    tabChild.setAlpha((i == tabIndex) ? 1.0f : 0.7f);   //selected tab has full alpha, other tabs are dimmer
			}
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Scrolls again on attach so the current tab is brought into view.
		if (viewPager != null)     scrollToTab(viewPager.getCurrentItem(), 0);
	}

	public void setBottomBarThickness(int thickness)    { tabStrip.setBottomBorderThickness(thickness); }

	/**
	 * Set the custom {@link TabColorizer} to be used.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer)        { tabStrip.setCustomTabColorizer(tabColorizer); }

	public void setDefaultColor(@ColorInt int color)
	{
		if (tabTextColor != color)
		{
			tabStrip.setDefaultColor(color);
			tabTextColor = color;

			final int childCount = tabStrip.getChildCount();
			// Every tab is cast to TextView, so custom tab layouts whose root is not a TextView
			// throw here.
			for(int i=0;i<childCount;i++) { ((TextView)tabStrip.getChildAt(i)).setTextColor(color); }
		}
	}

	/**
	 * Sets the colors to be used for the divider dividing the tabs.
	 */
	public void setDividerColors(@ColorInt int... colors)           { tabStrip.setDividerColors(colors); }
	public void setFadeInActiveTabs(boolean yes)                    { fadeInActiveTabs = yes; }
	/**
	 * Replaces rather than adds; only one listener receives forwarded pager events.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)       { this.pageChangeListener = listener; }

	/**
	 * Sets the colors to be used for indicating the selected tab.
	 */
	public void setSelectedIndicatorColors(@ColorInt int... colors) { tabStrip.setSelectedIndicatorColors(colors);}
	public void setTextAppearance(int style)                        { tabTextAppearance = style; }

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		/* Disable the Scroll Bar */
		setHorizontalScrollBarEnabled(false);

		/* Make sure that the Tab Strips fills this View */
		setFillViewport(true);

		// 120 dp converted to pixels.
		minTabWidth = (int) (getResources().getDisplayMetrics().density * 120);

		TypedArray a = context.obtainStyledAttributes(attrs, StateStyleable.slidingTabAttrs, 0, 0);

		int indicatorZHeight = (int) (getResources().getDisplayMetrics().density * 0);
		try {
			tabTextColor = a.getColor(StateStyleable.tabTextColorAttr, getResources().getColor(StateColorIds.defaultTabTextColorId));
			minTabWidth = a.getDimensionPixelSize(StateStyleable.minTabWidthAttr, minTabWidth);
		} finally {
			// Recycled in finally so the TypedArray is returned even if reading an attribute
			// throws.
			a.recycle();
		}
		tabStrip = new TabStrip(context, tabTextColor, indicatorZHeight);
		// Fill viewport lets the strip stretch to this view's width when tabs are narrower.
		addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs)    { this(context, attrs, 0); }
}
