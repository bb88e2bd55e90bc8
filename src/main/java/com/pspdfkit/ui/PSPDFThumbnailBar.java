package com.pspdfkit.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.theming.ThumbnailBarThemeConfiguration;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.ColoredStrokeDrawable;
import com.pspdfkit.framework.CrossFadeDrawable;
import com.pspdfkit.framework.DocumentViewGroup;
import com.pspdfkit.framework.ErrorLoggingSubscriber;
import com.pspdfkit.framework.FlaggedRenderParams;
import com.pspdfkit.framework.GeometryUtils;
import com.pspdfkit.framework.GlobalState;
import com.pspdfkit.framework.CommonUtils;
import com.pspdfkit.framework.PDFLog;
import com.pspdfkit.framework.PageRenderer;
import com.pspdfkit.framework.ScreenUtils;
import com.pspdfkit.framework.ViewUtils;
import com.pspdfkit.listeners.OnVisibilityChangedListener;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Horizontal strip of page thumbnails, with one or two enlarged images overlaid on the selected
 * page or spread. Touching or dragging across it selects pages.
 */
public class PSPDFThumbnailBar extends DocumentViewGroup implements PSPDFViews.PSPDFView, PSPDFAnnotationManager.OnAnnotationUpdatedListener {

	private static final String LOG_TAG = "PSPDFKit.ThumbnailBar";


	private static final float NON_RENDERED_SELECTED_THUMBNAIL_ALPHA = 0.4f;
	private static final int PAGE_INDEX_NONE = -1;
	private static final int MAX_THUMBNAIL_COUNT = 25;


	private Paint thumbnailStrokePaint;

	private int thumbnailPaddingPx;
	private int viewPaddingPx;
	private static final int VIEW_PADDING_DP = 8;
	private static final int THUMBNAIL_PADDING_DP = 4;

	private int thumbnailWidth;
	private int thumbnailHeight;

	private int selectedThumbnailWidth;
	private int selectedThumbnailHeight;


	private int thumbnailCount = 0;
	ImageView leftSelectedImage;
	ImageView rightSelectedImage;

	private int currentPageIndex = PAGE_INDEX_NONE;
	private int currentPageSiblingIndex = PAGE_INDEX_NONE;

	private List<Integer> shownThumbnailPages;

	private Subscription currentPageDeferRenderingInitializationSubscription;
	private Subscription leftSelectedImageRenderSubscription;
	private Subscription rightSelectedImageRenderSubscription;

	private CompositeSubscription thumbnailSubscriptions = new CompositeSubscription();

	private boolean gotoPageCallQueried = false;
	private int gotoPageCalledQueriedTargetIndex = PAGE_INDEX_NONE;

	private PSPDFDocument document;
	private ArrayList<AnnotationType> excludedAnnotationTypes;

	private GestureDetector detector;

	private int pageColor;
	private boolean invertColors;
	private boolean toGrayscale;
	private ThumbnailBarThemeConfiguration themeConfig;
	private OnPageChangedListener onPageChangedListener;

	private boolean useDoublePageMode = false;

	private boolean firstPageSingle = false;

	@SuppressWarnings("unused")
	public interface OnPageChangedListener {
		void onPageChanged(PSPDFThumbnailBar thumbnailBar, int pageNumber);
	}

	public PSPDFThumbnailBar(Context context) {
		this(context, null, R.attr.pspdf__thumbnailBarStyle);
	}

	public PSPDFThumbnailBar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.pspdf__thumbnailBarStyle);
	}

	public PSPDFThumbnailBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(21)
	public PSPDFThumbnailBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	@SuppressWarnings("unused")
	public final void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
		this.onPageChangedListener = onPageChangedListener;
	}

	@SuppressWarnings("unused")
	OnPageChangedListener getOnPageChangedListener() {
		return onPageChangedListener;
	}

	/**
	 * Apply changes that where made to themeConfig.
	 */
	private void applyTheme() {
		// Set default if no config is present.
		if (themeConfig == null) {
			themeConfig = new ThumbnailBarThemeConfiguration.Builder(getContext()).build();
		}

		// The thumbnail sizes may change, so renders sized for the old theme are dropped.
		cancelAllRenderingSubscriptions();

		// Set theme.
		setBackgroundColor(themeConfig.getBackgroundColor());
		thumbnailStrokePaint.setColor(themeConfig.getThumbnailBorderColor());
		thumbnailWidth = themeConfig.getThumbnailWidth();
		thumbnailHeight = themeConfig.getThumbnailHeight();

		// The selected image extends one padding beyond a thumbnail on each side: 60 + 2 * 8 = 76.
		selectedThumbnailWidth = thumbnailWidth + (thumbnailPaddingPx * 2);
		selectedThumbnailHeight = thumbnailHeight + (thumbnailPaddingPx * 2);
	}

	/**
	 * Sets thumbnail bar theme configuration.
	 * When null it is reset to the default configuration.
	 *
	 * @param themeConfig Thumbnail theme configuration.
	 */
	public void setThemeConfiguration(ThumbnailBarThemeConfiguration themeConfig) {
		this.themeConfig = themeConfig;
		applyTheme();
	}

	private void init(Context context) {
		detector = new GestureDetector(context, new GestureListener());
		detector.setIsLongpressEnabled(false);

		float screenDensity = context.getResources().getDisplayMetrics().density;
		thumbnailStrokePaint = new Paint();
		thumbnailStrokePaint.setStyle(Paint.Style.STROKE);
		thumbnailStrokePaint.setStrokeWidth(screenDensity);

		// dp is converted to px with truncation. At density 2.625, 4 dp gives 10 px.
		thumbnailPaddingPx = (int) (THUMBNAIL_PADDING_DP * screenDensity);
		viewPaddingPx = (int) (VIEW_PADDING_DP * screenDensity);

		setClipToPadding(false);
		applyTheme();
	}

	private boolean isPageOnTheLeft(int index) {
		// Index 0 is always a left page. With the first page shown alone, odd indices start
		// spreads (0 | 1-2 | 3-4); otherwise even indices do (0-1 | 2-3).
		return index % 2 == (firstPageSingle ? 1 : 0) || index == 0;
	}

	@Override
	public void setDocument(PSPDFDocument pspdfDocument, final PSPDFConfiguration configuration, EventBus eventBus) {
		// A gone bar ignores the document entirely, including its configuration.
		if (getVisibility() == GONE) {
			return;
		}

		document = pspdfDocument;


		pageColor = configuration.getBackgroundColor();
		invertColors = configuration.isInvertColors();
		toGrayscale = configuration.isToGrayscale();
		currentPageIndex = 0;
		excludedAnnotationTypes = CommonUtils.getRenderConfiguration(getContext(), configuration).getExcludedAnnotationTypes();
		useDoublePageMode = configuration.getLayoutMode() == PageLayoutMode.DOUBLE ||
				(configuration.getLayoutMode() == PageLayoutMode.AUTO && ScreenUtils.isTablet(getContext()));
		firstPageSingle = configuration.isFirstPageAlwaysSingle();
		// Without a single first page, page 0 starts paired with page 1.
		if (!firstPageSingle && pspdfDocument.getPageCount() > 1) {
			currentPageSiblingIndex = 1;
		}

		removeAllViews();

		// Before layout the width is zero, which would give zero thumbnail slots, so thumbnail
		// creation waits for the first global layout.
		if (getWidth() > 0 && getHeight() > 0) {
			createThumbnailsAfterLayout();
			updateCurrentlySelectedPageView(true);
		} else {
			// Defer to onGlobalLayout
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself so the thumbnails are built only once per
					// setDocument.
					ViewUtils.removeGlobalLayoutListenerCompat(getViewTreeObserver(), this);
					createThumbnailsAfterLayout();
					updateCurrentlySelectedPageView(true);
				}
			});
		}
	}

	private void createThumbnailsAfterLayout() {
		if (document == null) {
			return;
		}
		removeChildViews();

		// The number of thumbnails that fit between the view paddings. With a width of 1000,
		// viewPaddingPx 16, thumbnailWidth 60 and thumbnailPaddingPx 8, this is 968 / 68 = 14.
		int maxChildRenderCount = (getWidth() -  viewPaddingPx - viewPaddingPx) / (thumbnailWidth + thumbnailPaddingPx);

		if (useDoublePageMode) {
			shownThumbnailPages = selectDoublePagesToShowInThumbnails(document.getPageCount(), maxChildRenderCount, firstPageSingle);
		} else {
			shownThumbnailPages = selectPagesToShowInThumbnails(document.getPageCount(), maxChildRenderCount);
		}

		// Create all child image views with correctly sized drawables.
		final Context context = getContext();

		thumbnailCount = 0;
		for (final int childRenderedIndex : shownThumbnailPages) {
			final ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

			ViewUtils.setLayoutDirectionLtr(imageView);

			// Create placeholder images
			Size pageSize = document.getInternal().getPageSize(childRenderedIndex);
			// XOR with 0x00FFFFFF inverts each RGB channel and keeps alpha. For example,
			// 0xFFFFFFFF becomes 0xFF000000.
			int pageColorToUse = invertColors
					? pageColor ^ 0x00FFFFFF // XOR with 100 per cent white to invert the colors.
					: pageColor;
			GradientDrawable placeholder = new ColoredStrokeDrawable(pageColorToUse, (int) pageSize.width, (int) pageSize.height, thumbnailStrokePaint);
			placeholder.setBounds(0, 0, (int) pageSize.width, (int) pageSize.height);
			imageView.setImageDrawable(placeholder);

			// Setup a generic description for accessibility.
			final String text = getResources().getString(R.string.pspdf__page_with_number, childRenderedIndex + 1);
			imageView.setContentDescription(text);

			// Thumbnails must be the first children, in the same order as shownThumbnailPages.
			// Offset lookup and onLayout address them with getChildAt(listIndex). Adding them in
			// layout avoids a layout request per child.
			addViewInLayout(imageView, getChildCount(), new ViewGroup.LayoutParams(thumbnailWidth, thumbnailHeight), true);
			Subscription renderSubscription = renderThumbnailIntoImageView(imageView, childRenderedIndex, true);
			thumbnailSubscriptions.add(renderSubscription);

			thumbnailCount++;
		}

		ViewGroup.LayoutParams childLayoutParameters = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// The selected images are added after all thumbnails, so they draw on top of them and sit
		// beyond index thumbnailCount - 1.
		leftSelectedImage = new ImageView(context);
		leftSelectedImage.setVisibility(View.INVISIBLE); // Initially invisible.
		ViewUtils.setLayoutDirectionLtr(leftSelectedImage);
		leftSelectedImage.setAdjustViewBounds(true);
		leftSelectedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		leftSelectedImage.setImageDrawable(new ColorDrawable(pageColor));
		leftSelectedImage.setFocusable(false);
		leftSelectedImage.setFocusableInTouchMode(false);
		addViewInLayout(leftSelectedImage, getChildCount(), childLayoutParameters);

		// Add second selected page
		if (useDoublePageMode) {
			rightSelectedImage = new ImageView(context);
			rightSelectedImage.setVisibility(View.INVISIBLE); // Initially invisible.
			ViewUtils.setLayoutDirectionLtr(rightSelectedImage);
			rightSelectedImage.setAdjustViewBounds(true);
			rightSelectedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			rightSelectedImage.setImageDrawable(new ColorDrawable(pageColor));
			rightSelectedImage.setFocusable(false);
			rightSelectedImage.setFocusableInTouchMode(false);
			addViewInLayout(rightSelectedImage, getChildCount(), childLayoutParameters);
		}

		requestLayout();
	}

	/**
	 * Computes the size of the page when it is fitted into the given width and height,
	 * keeping its aspect ratio.
	 * @param pageIndex Page index.
	 * @param width ImageView width.
	 * @param height ImageView height.
	 * @return size of page, or null if there is no document or the page index is invalid.
	 */
	private Size getRenderedThumbnailImageSize(int pageIndex, int width, int height) {
		if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
			return null;
		}
		Size pageSize = document.getPageSize(pageIndex);
		// Fit inside while keeping the aspect ratio. A 600x800 page in 76x96 gives min(0.127,
		// 0.12) = 0.12, which is 72x96.
		float scale = Math.min(width / pageSize.width, height / pageSize.height);
		return new Size(pageSize.width * scale, pageSize.height * scale);
	}

	private void updateCurrentlySelectedPageView(final boolean wipeCurrentImmediately) {
		if (document == null) { return; }
		if (leftSelectedImage == null) { return; }
		if (getChildCount() == 0) { return; }

		// Do not place the selected images when current page is not initialized.
		if (currentPageIndex == PAGE_INDEX_NONE) {
			return;
		}

		// Cancel running animations of the selected images.
		ViewCompat.animate(leftSelectedImage).cancel();
		if (rightSelectedImage != null) {
			ViewCompat.animate(rightSelectedImage).cancel();
		}

		if (currentPageDeferRenderingInitializationSubscription != null) {
			currentPageDeferRenderingInitializationSubscription.unsubscribe();
		}

		cancelAllRenderingSubscriptions();

		final Size leftPageSize = document.getInternal().getPageSize(currentPageIndex);

		if (leftPageSize == null) {
			return;
		}

		Size rightPageSize = null;
		if (currentPageSiblingIndex != PAGE_INDEX_NONE && currentPageSiblingIndex < document.getPageCount()) {
			rightPageSize = document.getInternal().getPageSize(currentPageSiblingIndex);
		}

		if (wipeCurrentImmediately) {
			Drawable placeholder = new ColoredStrokeDrawable(invertColors ? pageColor ^ 0x00FFFFFF : pageColor,
					(int) leftPageSize.width, (int) leftPageSize.height, thumbnailStrokePaint);
			leftSelectedImage.setImageDrawable(placeholder);
			if (rightSelectedImage != null && rightPageSize != null) {
				placeholder = new ColoredStrokeDrawable(invertColors ? pageColor ^ 0x00FFFFFF : pageColor,
						(int) rightPageSize.width, (int) rightPageSize.height, thumbnailStrokePaint);
				rightSelectedImage.setImageDrawable(placeholder);
			}
		}

		// defer runs its function as soon as subscribe is called. Cross-fading is used only when
		// the old image was not replaced by a placeholder.
		currentPageDeferRenderingInitializationSubscription = Observable.defer(new Func0<Observable<Object>>() {
			@Override
			public Observable<Object> call() {
				leftSelectedImageRenderSubscription = renderThumbnailIntoImageView(leftSelectedImage, currentPageIndex, !wipeCurrentImmediately);
				if (rightSelectedImage != null && currentPageSiblingIndex != PAGE_INDEX_NONE) {
					rightSelectedImageRenderSubscription = renderThumbnailIntoImageView(rightSelectedImage, currentPageSiblingIndex, !wipeCurrentImmediately);
				}
				return Observable.just(new Object());
			}
		}).subscribe();

		int translation = useDoublePageMode ? getDoublePageThumbnailOffsetX(currentPageIndex) : getThumbnailOffsetX(currentPageIndex);
		final boolean leftSelectedVisible = currentPageIndex < 0 || translation < 0;
		leftSelectedImage.setContentDescription(getResources().getString(R.string.pspdf__page_with_number, currentPageIndex + 1));
		leftSelectedImage.setTranslationX(translation);
		leftSelectedImage.setVisibility(leftSelectedVisible ? INVISIBLE : VISIBLE);
		// The selected image stays dimmed until its render arrives. onNext then fades it to full
		// alpha.
		leftSelectedImage.setAlpha(NON_RENDERED_SELECTED_THUMBNAIL_ALPHA);

		if (rightSelectedImage != null) {
			final boolean rightSelectedVisible = currentPageSiblingIndex == PAGE_INDEX_NONE;
			rightSelectedImage.setContentDescription(getResources().getString(R.string.pspdf__page_with_number, currentPageSiblingIndex + 1));
			rightSelectedImage.setTranslationX(translation);
			rightSelectedImage.setVisibility(rightSelectedVisible ? INVISIBLE : VISIBLE);
			rightSelectedImage.setAlpha(NON_RENDERED_SELECTED_THUMBNAIL_ALPHA);
		}
	}

	/**
	 * Cancel any outstanding thumbnail render jobs and release them.
	 */
	private void cancelAllRenderingSubscriptions() {
		if (leftSelectedImageRenderSubscription != null) {
			leftSelectedImageRenderSubscription.unsubscribe();
			leftSelectedImageRenderSubscription = null;
		}
		if (rightSelectedImageRenderSubscription != null) {
			rightSelectedImageRenderSubscription.unsubscribe();
			rightSelectedImageRenderSubscription = null;
		}
	}

	/**
	 * Render thumbnail into given image view.
	 * Either it has to be a child of this group, or it has to be the leftSelectedImage or rightSelectedImage.
	 *
	 * @param imageView             image view to render into.
	 * @param pageIndex             page to render.
	 * @param shouldCrossFadeRender should the newly rendered thumbnail image cross fade with the preexisting image?
	 */
	private Subscription renderThumbnailIntoImageView(final ImageView imageView, final int pageIndex,
													  final boolean shouldCrossFadeRender) {
		if (document == null) {
			return Observable.empty().subscribe();
		}

		// Calculate the rendered bitmap size from the page's aspect ratio and the thumbnail height.
		Size pageSize = document.getInternal().getPageSize(pageIndex);
		double aspectRatioWidth = (double) pageSize.width / pageSize.height;
		// The bitmap is sized to the thumbnail height. A 600x800 page at a height of 96 gives
		// 72x96. The minimum of 1 keeps the width above zero for very narrow pages.
		int rWidth = Math.max((int) (thumbnailHeight * aspectRatioWidth), 1);
		final long renderStartTime = SystemClock.uptimeMillis();

		final Drawable currentDrawable = imageView.getDrawable();

		// Release the bitmap currently attached to the view.
		GlobalState.getBitmapPool().release((Bitmap) imageView.getTag(R.id.pspdf__tag_key_bitmap));

		// Obtain a new bitmap and attach it to the image view.
		Bitmap renderBitmap = GlobalState.getBitmapPool().obtain(rWidth, thumbnailHeight);
		imageView.setTag(R.id.pspdf__tag_key_bitmap, renderBitmap);
		imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);

		FlaggedRenderParams params = new FlaggedRenderParams.FlaggedRenderParamsBuilder(document.getInternal(), pageIndex)
				.setPageIndex(10)
				.setBitmap(renderBitmap).setRotation(renderBitmap.getWidth())
				.setDensity(renderBitmap.getHeight()).setScale(pageColor)
				.setFlagA(invertColors).setFlagB(toGrayscale).setAnnotationTypes3(excludedAnnotationTypes).build();

		// A pending render holds the view only weakly, so a removed view can be collected.
		final WeakReference<ImageView> weakImageView =
				new WeakReference<>(imageView);

		Observable<Bitmap> renderedPage = PageRenderer.renderPage(params);
		return renderedPage
				.observeOn(rx.schedulers.Schedulers.io())
				.map(new AddBorderToBitmap(thumbnailStrokePaint))
				.map(new ConvertToDrawable(imageView.getResources(), shouldCrossFadeRender, renderStartTime, currentDrawable))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ErrorLoggingSubscriber<Drawable>() {
					@Override
					public void onError(Throwable e) {
						PDFLog.error(7, LOG_TAG, e, "Failed to render thumbnail image!");
					}

					@Override
					public void onNext(Drawable fastBitmapDrawable) {
						ImageView targetImageView = weakImageView.get();
						if (targetImageView == null) { return; }

						// Only a result for a page that is still selected repositions and fades in
						// a selected image.
						final boolean isLeftSelectedImage = targetImageView == leftSelectedImage && pageIndex == currentPageIndex;
						final boolean isRightSelectedImage = targetImageView == rightSelectedImage && pageIndex == currentPageSiblingIndex;

						final boolean isTargetImageCurrentlySelectedPage = isLeftSelectedImage || isRightSelectedImage;

						targetImageView.setImageDrawable(fastBitmapDrawable);
						if (isTargetImageCurrentlySelectedPage) {
							float offsetX = useDoublePageMode ? getDoublePageThumbnailOffsetX(currentPageIndex) : getThumbnailOffsetX(currentPageIndex);
							if (targetImageView == leftSelectedImage) {
								Size size = getRenderedThumbnailImageSize(currentPageIndex, selectedThumbnailWidth, selectedThumbnailHeight);
								// In double-page mode the left page moves right and the right page
								// moves left by half the unused width, so the spread meets in the
								// middle. A selected width of 76 and a rendered width of 72 give 2
								// px.
								float xOffset = (size != null && useDoublePageMode) ? (selectedThumbnailWidth - size.width) / 2 : 0;
								leftSelectedImage.setTranslationX(offsetX + xOffset);
							} else {
								Size size = getRenderedThumbnailImageSize(currentPageSiblingIndex, selectedThumbnailWidth, selectedThumbnailHeight);
								float xOffset = (size != null && useDoublePageMode) ? (selectedThumbnailWidth - size.width) / 2 : 0;
								rightSelectedImage.setTranslationX(offsetX - xOffset);
							}
							ViewCompat.animate(targetImageView).alpha(1.0f).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator());
						}
					}
				});


	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is fixed to the thumbnail height plus the paddings.
		int heightMeasureSpecUsed = MeasureSpec.makeMeasureSpec(thumbnailHeight + viewPaddingPx * 2 + getPaddingBottom(), MeasureSpec.EXACTLY);

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpecUsed);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (document == null) {
			return;
		}

		// Position children horizontally in the view.
		int parentContentWidth = r - l - viewPaddingPx * 2;
		// In double-page mode, pages of a pair touch, so only one gap is counted per pair. Six
		// thumbnails give 5 / 2 = 2 gaps, versus 5 gaps in single-page mode.
		int numberOfWholeSizedGaps = Math.max(0, thumbnailCount - 1) / (useDoublePageMode ? 2 : 1);
		int contentWidth = thumbnailCount * thumbnailWidth + numberOfWholeSizedGaps * thumbnailPaddingPx;
		// Centers the row. The offset is negative when the content is wider than the view.
		int leftOffset = (parentContentWidth - contentWidth) / 2;

		int visibleChildIdx = 0;
		for (int i = 0; i < thumbnailCount; i++) {
			View child = getChildAt(i);

			// Skip reserved selected view.
			if (child == leftSelectedImage || child == rightSelectedImage) {
				continue;
			}

			int childLeft = 0;
			if (useDoublePageMode) {
				if (isPageOnTheLeft(i)) {
					// A gap is added before each new pair. For child index 2, ceil(2 / 2) = 1 gap;
					// for index 3, which is a right page, ceil(2 / 2) = 1 gap as well.
					childLeft = viewPaddingPx + leftOffset + thumbnailWidth * visibleChildIdx
							+ (int) Math.ceil(visibleChildIdx / 2f) * thumbnailPaddingPx;
				} else {
					// In case of double page mode - two thumbnails are taking the same space
					// so we need to compensate for that subtracting 1 from current index visible index.
					childLeft = viewPaddingPx + leftOffset + thumbnailWidth * visibleChildIdx
							+ (int) Math.ceil((visibleChildIdx - 1) / 2f) * thumbnailPaddingPx;
				}
			} else {
				childLeft = viewPaddingPx + leftOffset + (thumbnailWidth + thumbnailPaddingPx) * visibleChildIdx;
			}

			int childRight = childLeft + thumbnailWidth;
			child.layout(childLeft, viewPaddingPx, childRight, viewPaddingPx + thumbnailHeight);

			visibleChildIdx++;
		}

		// Position selected page.
		if (leftSelectedImage != null) {
			leftSelectedImage.getLayoutParams().width = selectedThumbnailWidth;
			leftSelectedImage.getLayoutParams().height = selectedThumbnailHeight;
			int leftRight = 0 + selectedThumbnailWidth;
			int topBottom = viewPaddingPx - thumbnailPaddingPx + selectedThumbnailHeight;
			// The selected images are laid out at x = 0, and their horizontal position comes only
			// from translationX. Vertically they start one padding above the thumbnails.
			leftSelectedImage.layout(0, viewPaddingPx - thumbnailPaddingPx, leftRight, topBottom);
			boolean leftSelectedImageNewlyVisible = leftSelectedImage.getVisibility() != VISIBLE;
			boolean rightSelectedImageNewlyVisible = false;

			if (rightSelectedImage != null) {
				rightSelectedImage.getLayoutParams().width = selectedThumbnailWidth;
				rightSelectedImage.getLayoutParams().height = selectedThumbnailHeight;
				rightSelectedImage.layout(leftRight, viewPaddingPx - thumbnailPaddingPx, leftRight + selectedThumbnailWidth, topBottom);
				rightSelectedImageNewlyVisible = rightSelectedImage.getVisibility() != VISIBLE && currentPageSiblingIndex != PAGE_INDEX_NONE;
			}

			// This places the selected images and starts their renders once they become due.
			if (leftSelectedImageNewlyVisible || rightSelectedImageNewlyVisible) {
				// One of the selected images is not visible yet, so update it
				// immediately with the placeholder drawable.
				updateCurrentlySelectedPageView(true);
			}
		}
	}

	@Override
	public PSPDFViews.Type getPSPDFViewType() {
		return PSPDFViews.Type.VIEW_THUMBNAIL_BAR;
	}

	@Override
	public boolean isDisplayed() {
		return false;
	}

	@Override
	protected boolean fitSystemWindows(Rect insets) {
		// On older platforms a copy is passed so that super does not change the caller's rect.
		// Returning false leaves the insets for other views.
		super.fitSystemWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new Rect(insets) : insets);
		return false;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		PSPDFThumbnailBar.SavedState savedState = new PSPDFThumbnailBar.SavedState(parcelable);

		// Only the theme configuration is saved; the document and page are set again from outside.
		savedState.themeConfig = this.themeConfig;

		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());

		this.themeConfig = savedState.themeConfig;
		applyTheme();
	}

	static class SavedState extends BaseSavedState {
		ThumbnailBarThemeConfiguration themeConfig;

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeParcelable(themeConfig, 0);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		SavedState(Parcel in) {
			super(in);
			themeConfig = in.readParcelable(ThumbnailBarThemeConfiguration.class.getClassLoader());
		}
	}

	private void removeChildViews() {
		// Unsubscribe old drawtasks.
		thumbnailSubscriptions.unsubscribe();
		thumbnailSubscriptions = new CompositeSubscription();

		// Remove old views
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			if (child instanceof ImageView) {
				((ImageView) child).setImageDrawable(null);
				Bitmap oldBitmap = (Bitmap) child.getTag(R.id.pspdf__tag_key_bitmap);
				if (oldBitmap != null) {
					GlobalState.getBitmapPool().release(oldBitmap);
				}
				child.setTag(R.id.pspdf__tag_key_page_index, PAGE_INDEX_NONE);
			}
		}
		removeAllViewsInLayout();
	}

	/**
	 * Maps touches on the thumbnail bar to the page that lies under the touched position.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private GestureListener() {
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return scrollToPage((int) e.getX());
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return scrollToPage((int) e2.getX());
		}

		private boolean scrollToPage(int thumbnailXPos) {
			if (document == null || getChildCount() == 0) { return false; }

			int numberOfWholeSizedGaps = Math.max(0, thumbnailCount - 1) / (useDoublePageMode ? 2 : 1);
			int contentWidth = thumbnailCount * thumbnailWidth + numberOfWholeSizedGaps * thumbnailPaddingPx;

			// Remove offset for the content width.
			int leftOffset = (getWidth() - contentWidth) / 2;

			// Find the page by scaling the touch position within the content width
			// to the page count of the document.
			int pageCount = document.getPageCount();

			final int childAreaWidth = contentWidth;
			// The touch position is mapped onto the page range. With a content width of 500 and
			// 100 pages, that is 5 px per page, so x = 237 past the offset selects page 47.
			float scaleFactorX = childAreaWidth / (float) pageCount;
			int touchPosX = Math.max(thumbnailXPos - leftOffset, 0);
			int newSelectedIndex = (int) Math.min(touchPosX / scaleFactorX, pageCount - 1);

			if (useDoublePageMode) {
				// We never navigate to right page.
				if (!isPageOnTheLeft(newSelectedIndex) && newSelectedIndex > 0) {
					newSelectedIndex--;
				}
			}
			// Repeated onDown/onScroll events over the same target page fire only once, because
			// the last requested target is remembered.
			if (newSelectedIndex != currentPageIndex && gotoPageCalledQueriedTargetIndex != newSelectedIndex) {
				gotoPageCalledQueriedTargetIndex = newSelectedIndex;

				if (onPageChangedListener != null) {
					// The flag is cleared first so the call below moves the selection at once. It
					// is then set so that page-change events arriving before the target page are
					// ignored.
					gotoPageCallQueried = false;
					onPageChanged(document, newSelectedIndex);
					gotoPageCallQueried = true;
					onPageChangedListener.onPageChanged(PSPDFThumbnailBar.this, newSelectedIndex);
				}
				return true;
			} else {
				return true;
			}
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Keeps parents from intercepting drags across the bar.
		getParent().requestDisallowInterceptTouchEvent(true);
		return detector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return detector.onTouchEvent(event);
	}

	@Override
	public void removeOnVisibilityChangedListener(OnVisibilityChangedListener listener) {

	}

	@Override
	public void addOnVisibilityChangedListener(OnVisibilityChangedListener listener) {

	}

	@Override
	public void clearDocument() {
		document = null;
		cancelAllRenderingSubscriptions();
		removeChildViews();
		removeAllViews();
	}

	@Override
	public void onPageChanged(PSPDFDocument document, int page) {
		// While a thumbnail-initiated jump is pending, incoming page changes are ignored. Only the
		// event for the requested page clears the flag, and the selection was already moved when
		// the jump started.
		if (gotoPageCallQueried) {
			if (gotoPageCalledQueriedTargetIndex == page) {
				gotoPageCallQueried = false;
				gotoPageCalledQueriedTargetIndex = PAGE_INDEX_NONE;
			}
		} else {
			// Cancel pending requests and start animation for the selected view.
			if (currentPageDeferRenderingInitializationSubscription != null) {
				currentPageDeferRenderingInitializationSubscription.unsubscribe();
			}

			if (useDoublePageMode) {
				if (page == 0) {
					this.currentPageIndex = 0;
					// Double-page mapping without a single first page: page 4 or 5 gives 4 and 5.
					// With a single first page: page 3 or 4 gives 3 and 4. The sibling is
					// PAGE_INDEX_NONE when the left page is the last one.
					this.currentPageSiblingIndex = firstPageSingle || document.getPageCount() <= 1 ? PAGE_INDEX_NONE : 1;
				} else if (page == 1 && !firstPageSingle) {
					this.currentPageIndex = 0;
					this.currentPageSiblingIndex = document.getPageCount() <= 1 ? PAGE_INDEX_NONE : 1;
				} else if (firstPageSingle ^ (page % 2 == 0)) {
					this.currentPageIndex = page;
					this.currentPageSiblingIndex = document.getPageCount() - 1 > currentPageIndex ? currentPageIndex + 1 : PAGE_INDEX_NONE;
				} else {
					this.currentPageIndex = page - 1;
					this.currentPageSiblingIndex = page;
				}
			} else {
				this.currentPageIndex = page;
				this.currentPageSiblingIndex = PAGE_INDEX_NONE;
			}

			updateCurrentlySelectedPageView(true);

		}
	}


	int getThumbnailOffsetX(int index) {
		if (shownThumbnailPages == null || getChildCount() == 0) {
			return 0;
		}

		// Try to guess the correct offset based on first and last shown page bitmap.
		int shownPageIndex = Collections.binarySearch(shownThumbnailPages, index);
		if (shownPageIndex >= 0) {
			// The requested index is one of the shown pages, so position accordingly.
			return getChildAt(shownPageIndex).getLeft() - thumbnailPaddingPx;
		} else {
			// The shown index is between two shown pages, so we position the selected page between the two pages.
			//
			// insertionIndex has the position index but in negated form (binary search invariant).
			int leftPageIdx = -shownPageIndex - 2;
			if (leftPageIdx < 0) {
				// We are left from the first visible page on the start of the document.
				return 0;
			}

			int rightPageIdx = leftPageIdx + 1;
			if (rightPageIdx < shownThumbnailPages.size()) {
				// Figure out where between the two visible pages the selected page would be.
				int leftX = getChildAt(leftPageIdx).getLeft();
				int rightX = getChildAt(rightPageIdx).getLeft();
				int xDiff = rightX - leftX;
				int rightPageIdxDiff = shownThumbnailPages.get(rightPageIdx) - shownThumbnailPages.get(leftPageIdx);
				int selectedPageDiff = index - shownThumbnailPages.get(leftPageIdx);
				// Linear interpolation between the two shown pages, with the multiplication done first.
				// With leftX 100, rightX 168, shown pages 10 and 20 and index 13, this gives 68 *
				// 3 = 204, then 204 / 10 = 20, so the result is 120 - padding.
				int leftOffsetOfSelectedPage = xDiff * selectedPageDiff / rightPageIdxDiff;
				return leftX + leftOffsetOfSelectedPage - thumbnailPaddingPx;
			} else {
				// There is no right page index?
				// Thus we are way right from the last visible page - at the end of document.
				return getChildAt(leftPageIdx).getLeft() - thumbnailPaddingPx;
			}
		}
	}

	int getDoublePageThumbnailOffsetX(int index) {
		if (shownThumbnailPages == null || getChildCount() == 0) {
			return 0;
		}

		// Translate to handle single page
		if (!isPageOnTheLeft(index)) {
			index--;
		}

		// Try to guess the correct offset based on first and last shown page bitmap.
		int shownPageIndex = Collections.binarySearch(shownThumbnailPages, index);
		if (shownPageIndex >= 0) {
			// The requested index is one of the shown pages, so position accordingly.
			return getChildAt(shownPageIndex).getLeft() - thumbnailPaddingPx * 2;
		} else {
			// The shown index is between two shown pages, so we position the selected page between the two pages.
			//
			// insertionIndex points to the position of the element that is larger than searched index,
			// thus we need to move lower to find proper offset.
			// However, having single page in thumbnails can cause negative index (in case of page 0 (single), 1 pair 2-3)
			// then we need to move right.
			int leftPageIdx = -shownPageIndex - 3;
			if (leftPageIdx < -1) {
				// We are left from the first visible page on the start of the document.
				return 0;
			}

			int rightPageIdx;
			if (leftPageIdx == -1) {
				leftPageIdx = 0;
				rightPageIdx = 1;
			} else {
				rightPageIdx = leftPageIdx + 2;
			}

			// Entry leftPageIdx + 2 must exist for a following spread; otherwise the selection is
			// pinned to the last shown spread.
			if (leftPageIdx + 2 < shownThumbnailPages.size()) {
				// Figure out where between the two visible pages the selected page would be.
				int leftX = getChildAt(leftPageIdx).getLeft();
				int rightX = getChildAt(rightPageIdx).getLeft();
				int xDiff = rightX - leftX;
				int rightPageIdxDiff = shownThumbnailPages.get(rightPageIdx) - shownThumbnailPages.get(leftPageIdx);
				int selectedPageDiff = index - shownThumbnailPages.get(leftPageIdx);
				int leftOffsetOfSelectedPage = xDiff * selectedPageDiff / rightPageIdxDiff;
				return leftX + leftOffsetOfSelectedPage - thumbnailPaddingPx * 2;
			} else {
				// There is no right page index?
				// Thus we are way right from the last visible page - at the end of document.
				return getChildAt(leftPageIdx).getLeft() - thumbnailPaddingPx * 2;
			}
		}
	}

	static List<Integer> selectPagesToShowInThumbnails(int documentPageCount, int maxThumbnailCount) {
		// A width of zero before layout yields zero slots, which gives an empty bar.
		if (maxThumbnailCount == 0 || documentPageCount == 0) {
			PDFLog.error(LOG_TAG, "Tried to render thumbnails before layout!");
			return Collections.emptyList();
		}
		// Only show max of MAX_THUMBNAIL_COUNT.
		int actualThumbnailCount = Math.min(maxThumbnailCount, MAX_THUMBNAIL_COUNT);

		ArrayList<Integer> pagesToShow = new ArrayList<>(actualThumbnailCount);

		// All pages fit, so every index is shown in order.
		if (documentPageCount <= actualThumbnailCount) {
			// If we have no more pages than thumbnail slots, add all of them to the array.
			for (int i = 0; i < documentPageCount; i++) {
				pagesToShow.add(i);
			}
			return pagesToShow;
		}

		if (actualThumbnailCount == 1) {
			pagesToShow.add(0);
			return pagesToShow;
		}

		final int documentLastPage = documentPageCount - 1;
		final int validThumbnailCount = actualThumbnailCount - 1;

		// Pages are sampled evenly, and the last page is always appended. With 100 pages and 10
		// slots, spacePerPage is 99 / 9 = 11, giving 0, 11, ..., 88 and then 99. spacePerPage is
		// above 1 here, so entries never repeat.
		float spacePerPage = (float) documentLastPage / validThumbnailCount;
		for (int i = 0; i < validThumbnailCount; i++) {
			int renderedPageIndex = (int) Math.ceil(spacePerPage * i);
			renderedPageIndex = GeometryUtils.clamp(renderedPageIndex, 0, documentLastPage);
			pagesToShow.add(renderedPageIndex);
		}

		if (!pagesToShow.contains(documentLastPage)) {
			pagesToShow.add(documentLastPage);
		}

		return pagesToShow;
	}

	static List<Integer> selectDoublePagesToShowInThumbnails(int documentPageCount, int maxThumbnailCount, boolean singleLeftPage) {
		if (maxThumbnailCount == 0 || documentPageCount == 0) {
			PDFLog.error(LOG_TAG, "Tried to render thumbnails before layout!");
			return Collections.emptyList();
		}

		// Only show max of MAX_THUMBNAIL_COUNT.
		final int numOfAvailableSlotsForPages = Math.min(maxThumbnailCount, MAX_THUMBNAIL_COUNT);
		final List<Integer> pagesToShow = new ArrayList<>(numOfAvailableSlotsForPages);

		// Always add first left page.
		pagesToShow.add(0); // Slots: 1

		// Add right page for first pair - we should be always able to display that.
		int numberOfAllocatedSlots;
		if (!singleLeftPage && documentPageCount > 1) {
			pagesToShow.add(1); // Slots: 2
			numberOfAllocatedSlots = 2;
		} else {
			numberOfAllocatedSlots = 1;
		}

		if (numOfAvailableSlotsForPages < numberOfAllocatedSlots) {
			PDFLog.error(LOG_TAG, "Not enough space in thumbnail bar to even display the first page.");
			return Collections.emptyList();
		}

		// Add last page pair if available.
		boolean lastPageAlone = (documentPageCount % 2) == (singleLeftPage ? 1 : 0);
		final int lastPageCandidate = documentPageCount - (lastPageAlone ? 2 : 1);
		if (lastPageCandidate > pagesToShow.get(pagesToShow.size() - 1)) {
			final int remainingSlots = numOfAvailableSlotsForPages - numberOfAllocatedSlots;
			final int spaceNeeded = lastPageAlone ? 2 : 1;
			if (remainingSlots >= spaceNeeded) {
				pagesToShow.add(lastPageCandidate); // Slots: 3
				numberOfAllocatedSlots++;

				if (lastPageAlone) {
					// The last page forms a pair with its predecessor, add both.
					pagesToShow.add(lastPageCandidate + 1); // Slots: 4
					numberOfAllocatedSlots++;
				}
			} else {
				PDFLog.error(LOG_TAG, "Not enough space in thumbnail bar to display last page and its pair.");
				return pagesToShow;
			}
		}

		int remainingSlots = numOfAvailableSlotsForPages - numberOfAllocatedSlots;
		// Round down odd numbers.
		if (remainingSlots % 2 == 1) {
			remainingSlots--;
		}

		if (remainingSlots == 0) {
			// If there are no remaining slots for page pairs, return.
			return pagesToShow;
		}

		// Distribute remaining page pairs
		float step = (documentPageCount * 2f) / (remainingSlots + numberOfAllocatedSlots);
		float probe = 0;
		while (true) {
			probe += step;
			int pageCandidate = (int) Math.ceil(probe);

			if (pageCandidate >= documentPageCount) {
				// We reached the end of the document.
				break;
			}

			if (!pagesToShow.contains(pageCandidate) && !pagesToShow.contains(pageCandidate + 1)) {
				// We found a fresh page candidate
				pagesToShow.add(pageCandidate);
				pagesToShow.add(pageCandidate + 1);
				numberOfAllocatedSlots += 2;
			}

			if (numberOfAllocatedSlots >= numOfAvailableSlotsForPages) {
				// We are running out of slots.
				break;
			}
		}

		// Pairs were appended after the last page pair, so sorting restores ascending order for
		// binarySearch and child order.
		Collections.sort(pagesToShow);
		return pagesToShow;
	}

	static final class AddBorderToBitmap implements Func1<Bitmap, Bitmap> {
		private final Paint strokePaint;

		AddBorderToBitmap(Paint strokePaint) {
			this.strokePaint = strokePaint;
		}

		@Override
		public final Bitmap call(Bitmap bitmap) {
			Canvas canvas = new Canvas(bitmap);
			// The border is drawn directly onto the rendered bitmap with the thumbnail stroke
			// paint.
			canvas.drawRect(0f, 0f, bitmap.getWidth(), bitmap.getHeight(), strokePaint);
			return bitmap;
		}
	}

	static final class ConvertToDrawable implements Func1<Bitmap, Drawable> {
		private final boolean crossFade;
		private final Resources resources;
		private final long renderStartTime;
		private final Drawable placeholder;

		ConvertToDrawable(Resources resources, boolean crossFade, long renderStartTime, Drawable placeholder) {
			this.resources = resources;
			this.crossFade = crossFade;
			this.renderStartTime = renderStartTime;
			this.placeholder = placeholder;
		}

		@Override
		public final Drawable call(Bitmap bitmap) {
			if (crossFade) {
				// The cross-fade only animates when rendering took longer than 150 ms; faster
				// results replace the image without animation.
				boolean animate = SystemClock.uptimeMillis() - renderStartTime > 150; // only animate slow rendering
				return new CrossFadeDrawable(resources, bitmap, placeholder, animate);
			} else {
				return new BitmapDrawable(resources, bitmap);
			}
		}
	}

	@Override
	public void onAnnotationUpdated(Annotation annotation) {
		onPageUpdated(annotation.getPageIndex());
	}

	/**
	 * Re-renders every view whose tagged page index matches the updated page.
	 */
	private void onPageUpdated(int pageIndex) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView v = (ImageView) getChildAt(i);

			if ((int) v.getTag(R.id.pspdf__tag_key_page_index) != pageIndex) {
				continue;
			}

			thumbnailSubscriptions.add(renderThumbnailIntoImageView(v, pageIndex, false));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		thumbnailSubscriptions.unsubscribe();
		thumbnailSubscriptions = new CompositeSubscription();
		if (leftSelectedImageRenderSubscription != null) {
			leftSelectedImageRenderSubscription.unsubscribe();
		}
		if (rightSelectedImageRenderSubscription != null) {
			rightSelectedImageRenderSubscription.unsubscribe();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (document != null && w > 0 && h > 0) {
			// A new width changes how many thumbnails fit, so the row is rebuilt.
			if (oldw != w || oldh != h) {
				createThumbnailsAfterLayout();
				updateCurrentlySelectedPageView(true);
			}
		}
	}

	@SuppressWarnings("deprecation") // Never changes it's display state
	@Override
	public void hide() {

	}

	@SuppressWarnings("deprecation") // Never changes it's display state
	@Override
	public void show() {

	}
}
