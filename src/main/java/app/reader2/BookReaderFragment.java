/*
 * Shows a PDF in a reader screen. onCreate builds the presenter, onCreateView inflates a layout
 * chosen for it, and once the native library starts, the document opens in the background.
 * onBookLoaded then wires the page seek bar and the contents button. Each page change from the
 * presenter runs through onPageChanged, which updates the seek bar, page labels, search arrows and
 * bookmark repository. Positions and bookmarks go to a content provider, and also to the server as
 * message type 1005 when sync is on and the device is online. Action-mode callbacks add, recolor,
 * edit or remove annotations through the presenter and AnnotationManager.
 */
package app.reader2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.radaee.pdf.Page;

import bookmark.BookmarkRepository;
import bookmark.PageBookmarkItem;
import position.FilePosition;
import position.PageBookmark;
import app.reader.ReaderComponent;
import app.reader.fragment.BaseReaderFragment;
import app.reader.fragment.InputDialogFragment;
import app.reader.fragment.NoteDialog;
import app.reader.fragment.ReaderPanel;
import app.reader.listeners.ReaderUiCallbacks;
import app.notes.AnnotationManager;
import app.notes.Annotation2;
import bookmark.Bookmark2;
import util.StringUtils;
import toc.Chapter;
import app.ui.ConnectivityUtils;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.request.EbookReaderBookmark;
import reader.KeyboardHelper;
import reader.BookmarkQueries;
import reader.LayoutResolver;
import reader.ReadingTheme;
import reader.ThemeColors;
import reader.search.FindResultsNavigator;
import reader.search.SearchItem2;
import reader.search.SearchResultsCallback;
import resources.ids.ColorIds;
import resources.ids.MenuIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;
import app.pdfview.PdfExportPresenter;
import app.pdfview.PdfPresenter;
import app.pdfview.ViewContract;
import document.PageRef;
import document.PdfFile;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Fields such as currentPage, pageCount, actionMode, lastPosition, readerDelegateHolder and
 * syncWithServer are inherited from BaseReaderFragment. The callbacks below use them to pass state
 * between each other.
 */
public class BookReaderFragment extends BaseReaderFragment implements ReaderUiCallbacks {

	/**
	 * Created in onActivityCreated once the native library starts. onPageChanged reads its visible
	 * flag when asking the search navigator which arrows to show.
	 */
	protected ControlsVisibility controlsListener;
	/**
	 * Controls are hidden before loadNextPart or loadPreviousPart starts a search and shown again
	 * by onLoadingResult.
	 */
	private ControlsHolder controlsHolder;
	/**
	 * Text of the note last clicked; the edit dialog compares the new text against it to skip
	 * unchanged edits.
	 */
	protected String noteText;
	protected ViewContract readerPresenter;
	/**
	 * Set by onTextSelected and used by copy, highlight and add-note actions.
	 */
	protected String selectedText;
	private AnnotationManager noteManager;
	private View bottomPanel;
	/**
	 * True from loadNextPart or loadPreviousPart until onLoadingResult.
	 */
	protected boolean loading = false;

	/**
	 * While dragging, only the label follows the thumb; the presenter jumps only when the touch is
	 * released.
	 */
	protected SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			// The refresh flag is raised before the jump is requested.
			pendingRefresh = true;

			readerPresenter.goToPage(seekBar.getProgress());

			// Progress is zero-based, so the label adds one: progress 4 in a 120-page book shows
			// "5 / 120".
			pageNumberView.setText(String.format(Locale.ROOT, "%d / %d", seekBar.getProgress() + 1, pageCount));

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Updates the label live while dragging, without navigating.
			pageNumberView.setText(String.format(Locale.ROOT, "%d / %d", progress + 1, pageCount));

		}
	};

	/**
	 * Attached to nextButton in onBookLoaded.
	 */
	protected View.OnClickListener tocClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			openContents();
		}
	};

	/**
	 * Registered on settingsDialog in onCreate.
	 */
	protected ReaderPanel.PanelListener panelListener = new ReaderPanel.PanelListener() {
		@Override
		public void onThemeSelected(ReadingTheme theme) {

			// Choosing the current theme again does nothing, so the activity is not recreated for
			// no change.
			if (theme != deviceSettings.getTheme()) {

				readerPresenter.applyTheme(theme);
				recreateActivity();
			}
		}

		@Override
		public void onBrightnessChanged(int brightness, boolean fromAuto) {
			setBrightness(brightness, fromAuto);
		}

		@Override
		public void onFullscreenChanged(final boolean fullscreen) {

			// in fullscreen the top padding takes the status bar height
			final View rootView = getView();
			if (rootView != null) {
				// Posting defers the padding change to the view's message queue instead of
				// applying it inside the panel callback.
				rootView.post(new Runnable() {
					@Override
					public void run() {
						// Only the top padding changes: status bar height in pixels when
						// fullscreen, zero otherwise.
						rootView.setPadding(rootView.getPaddingLeft(), fullscreen ? readerStatus.configuration().getStatusBarHeight().getPx() : 0, rootView.getPaddingRight(), rootView.getPaddingBottom());
					}
				});

			}
		}
	};

	public static BookReaderFragment newInstance(Bundle arguments) {

		BookReaderFragment fragment = new BookReaderFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	/**
	 * @return paragraph, word and character index of the saved reading position, or null
	 */
	private int[] queryReadingPosition(Context context) {

		// Uses -1, the same intId that insertBookmark writes for the saved reading position. It
		// reads the first matching row only and returns null when there is no cursor or no row.
		Cursor cursor = BookmarkQueries.queryBookmark(-1, bookId, new String[]{"paragraphIndex", "wordIndex", "charIndex"}, context.getContentResolver());

		int[] result = null;
		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			result = new int[]{cursor.getInt(cursor.getColumnIndex("paragraphIndex")),
				cursor.getInt(cursor.getColumnIndex("wordIndex")),
				cursor.getInt(cursor.getColumnIndex("charIndex"))};
		}

		// Closing sits outside the count check, so empty cursors are closed too.
		if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	public static PageBookmark queryPage(final int bookId, final Context context) {

		// Integer.MIN_VALUE marks "no row found", so a stored page 0 is still returned as a
		// bookmark.
		int pageIndex = Integer.MIN_VALUE;

		Cursor cursor = BookmarkQueries.queryBookmark(-1, bookId, new String[]{"page", "synced"}, context.getContentResolver());

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			pageIndex = cursor.getInt(cursor.getColumnIndex("page"));
		}

		if (cursor != null) {
			cursor.close();
		}


		if (pageIndex != Integer.MIN_VALUE) {
			return new PageBookmark(pageIndex);
		}

		return null;
	}

	private PageRef createDisplayStyle() {

		// The preference is a numeric string defaulting to "3"; Integer.valueOf throws
		// NumberFormatException on non-numeric text.
		int style = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("display_book_style", "3"));
		ReadingTheme theme = deviceSettings.getTheme();

		return new PageRef(style, theme);
	}

	/**
	 * Writes a reading-position row with intId -1 and synced 0 under the bookmarks URI plus the
	 * book uid. For uid 42 the URI is CONTENT_URI/42. Paragraph, word and char indexes are added
	 * only when readingPosition is non-null.
	 */
	public static void insertBookmark(final Context context, FilePosition position, int[] readingPosition, int bookUid) {

		ContentValues values = new ContentValues();
		values.put("intId", -1);
		values.put("page", position.getPage());

		if (readingPosition != null) {

			values.put("paragraphIndex", readingPosition[0]);
			values.put("wordIndex", readingPosition[1]);
			values.put("charIndex", readingPosition[2]);
		}

		values.put("synced", 0);
		values.put("parent", bookUid);

		context.getContentResolver().insert(Uri.withAppendedPath(Contract.Bookmarks.CONTENT_URI, String.valueOf(bookUid)), values);
	}

	/**
	 * Ends the touch that is still pending on the reader view.
	 */
	private void sendTouchUp() {

		// Builds a synthetic ACTION_UP at 0,0 whose event time is 100 ms after its down time. The
		// event is recycled after dispatch to return it to the pool.
		long eventTime = SystemClock.uptimeMillis() + 100;
		MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), eventTime, MotionEvent.ACTION_UP, 0, 0, 0);
		readerPresenter.getView().dispatchTouchEvent(touchEvent);
		touchEvent.recycle();
	}

	/**
	 * Opens the note dialog in mode 2, prefilled with the clicked note's text, then starts the
	 * note action mode for remove and recolor.
	 */
	@Override
	public void onNoteClicked(String text) {

		noteText = text;
		lastPosition = 2;
		readerDelegateHolder = NoteDialog.newInstance(2, text);
		readerDelegateHolder.setPositiveClickListener(noteDialogClickListener);
		readerDelegateHolder.show(getChildFragmentManager(), "TextNoteFragment");
		showNoteActionMode();
	}

	@Override
	public void onPageLoaded(int page) {
	}

	@Override
	public void onReaderSwitched() {
		readerPresenter.saveCurrentPage();
	}

	@Override
	public void refreshPage() {
	}

	/**
	 * The server gets only the page; paragraph, word and char are sent as -1 because this reader
	 * tracks pages.
	 */
	@Override
	protected void saveReadingState() {

		final FilePosition source = readerPresenter.getCurrentPageBookmark();

		if (localSavePosEnabled) {
			saveBookmark(source);
		}

		if (syncWithServer) {
			sendReaderData(source.getPage(), -1, -1, -1);
		}
	}

	/**
	 * Draws the bookmark icon on the current page before returning the item titled with text.
	 */
	@Override
	protected Bookmark2 createLocator(String text) {

		readerPresenter.addBookmarkIcon(settingsBitmap, currentPage);

		return new PageBookmarkItem(currentPage, text);
	}

	/**
	 * Does nothing when sync is off. When sync is on and the device is online, it sends a 1005
	 * task; when offline, it writes the bookmark locally instead.
	 */
	@Override
	protected void storeLocator(Bookmark2 locator) {

		if (syncWithServer) {

			if (ConnectivityUtils.INSTANCE.isOnline(requireContext())) {

				Bundle request = new Bundle();
				request.putParcelable("EbookReaderBookmark", new EbookReaderBookmark(bookId, locator.getPage(), locator.getTitle(), -1, -1, -1));
				request.putInt("msgType", 1005);
				startTask(KeyboardHelper.createTask(request), this, facade);
			}
			else {

				// Offline bookmarks get a locally made negative id from the clock instead of a server id.
				final int intId = (int) (System.currentTimeMillis() | 0x80000000L);
				// The cast keeps the low 32 bits of the clock with bit 31 forced on, so intId is
				// negative at any time.
				BookmarkQueries.insertBookmark(intId, bookId, locator, requireActivity().getContentResolver());
			}
		}


	}

	/**
	 * True when a bookmark exists for the current page; onPageChanged passes it to the presenter
	 * when rendering the bookmark icon.
	 */
	@Override
	protected boolean isDefaultSearch() {
		return findBookmark(currentPage) != null;
	}



	@Override
	protected void restoreReadingState() {

		readerPresenter.endFind();
	}

	/**
	 * Sequence: notify the base class, render the bookmark mark, then sync the seek bar and
	 * labels. Search arrows update only while a navigator exists, and the repository is told last.
	 */
	@Override
	public void onPageChanged(int position) {

		super.onAttachedToFragment(position);

		// Magazine previews skip the bookmark icon rendering.
		if(!(this instanceof MagazinePreviewFragment)) {
			readerPresenter.startRenderBookmark(isDefaultSearch(), settingsBitmap);
		}

		progressSeekBar.setProgress(position);

		pageNumberView.setText(String.format(Locale.ROOT, "%d / %d", position + 1, pageCount));

		if (readerController != null) {

			pageCountView.setText(String.format(getString(StringIds.page) + " %d/%d", currentPage + 1, pageCount));

			// navigate returns two flags: index 0 drives the next arrow, index 1 the previous
			// arrow.
			boolean[] visible = readerController.navigate(controlsListener.visible);

			nextImage.setVisibility(visible[0] ? View.VISIBLE : View.INVISIBLE);
			previousImage.setVisibility(visible[1] ? View.VISIBLE : View.INVISIBLE);
		}

		bookmarkRepository.bookPageChanged(pageCount, position);
	}

	@Override
	protected int currentPageIndex() {
		return readerPresenter.getNextPage();
	}

	/**
	 * Despite the name, it shows no dialog: it jumps to the saved page, or does nothing when none
	 * is stored.
	 */
	@Override
	protected void showBookmarkDialog() {

		PageBookmark bookmark = queryPage(getBookId(), requireActivity());

		if (bookmark != null) {

			readerPresenter.goToPage(bookmark.getPage());
		}

	}

	@Override
	public void goToPage(int position) {

		readerPresenter.goToPage(position);
	}

	/**
	 * The destroy callbacks set actionMode to null, so a new mode starts only if finishing the old
	 * one cleared the reference.
	 */
	@Override
	public void showNoteActionMode() {

		if (actionMode != null) {
			actionMode.finish();
		}

		if (actionMode == null) {
			actionMode = hostActivity.startSupportActionMode(noteActionCallback);
		}
	}

	@Override
	public void onPageReady() {

		readerPresenter.restorePage();
	}

	/**
	 * The presenter builds the annotation from the current selection. A null result shows a
	 * failure toast instead of storing it. The dialog and action mode close either way.
	 */
	protected void addNote(String title) {

		final app.notes.Bookmark2 annotation = readerPresenter.addNoteAnnotation(title, selectedText);

		if (annotation != null) {
			noteManager.addAnnotation(readableFile, annotation);
		}
		else {
			Toast.makeText(getActivity(), getString(StringIds.note_create_failed), Toast.LENGTH_SHORT).show();
		}

		readerDelegateHolder.dismiss();
		actionMode.finish();

	}

	/**
	 * Suggests the existing bookmark title for this page, or a default title, in an input dialog.
	 * Confirming stores the title in the repository and then sends it to the server.
	 */
	@Override
	public void addBookmark() {

		final BookmarkRepository repository = BookmarkRepository.getInstance();
		final String defautTitle = defaultBookmarkTitle(requireActivity(), null, currentPage);

		Bookmark2 bookmark = findBookmark(currentPage);
		String suggestedName = bookmark != null ? bookmark.getTitle() : defautTitle;

		final InputDialogFragment dialog = InputDialogFragment.newInstance(getString(StringIds.add_bookmark), null, suggestedName, getString(StringIds.save));

		dialog.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {

				String title = ((EditText) dialog.getDialog().findViewById(ViewIds.input_text)).getText().toString();
				if (StringUtils.isBlank(title)) {
					// A blank title falls back to the page word plus the one-based page, so
					// currentPage 9 gives "... 10".
					title = getString(StringIds.page) + " " + String.valueOf(currentPage + 1);
				}
				repository.setBookmarkTitle(readableFile, currentPage, title);

				PageBookmarkItem item = new PageBookmarkItem(currentPage, title);
				sendBookmark(item);

			}
		});

		dialog.setDismissListener(dialogDismissListener);
		dialog.show(getChildFragmentManager(), "BookmarkDialog");

		// Ends the touch that opened this action, since the dialog takes over input.
		sendTouchUp();
	}

	@Override
	protected boolean hasBookmarks() {

		return readerPresenter.hasSavedPage();
	}

	/**
	 * setNoteText returns Long.MIN_VALUE on failure. Otherwise the matching annotation, if found,
	 * gets the new text and is saved. The dialog closes in both cases.
	 */
	protected void updateNote(String title) {

		long annotationId = readerPresenter.setNoteText(title);

		if (annotationId != Long.MIN_VALUE) {

			Annotation2 annotation = noteManager.findBookmark(readableFile, annotationId);
			if (annotation != null) {
				annotation.setText(title);
				noteManager.updateAnnotation(readableFile, annotation);
			}
		}
		else {
			Toast.makeText(getActivity(), getString(StringIds.note_update_failed), Toast.LENGTH_SHORT).show();
		}

		readerDelegateHolder.dismiss();
	}

	/**
	 * Only one action mode at a time: an open one, including a note mode, blocks the highlight
	 * mode.
	 */
	@Override
	public void showHighlightActionMode() {

		if (actionMode != null) {
			return;
		}

		actionMode = hostActivity.startSupportActionMode(highlightActionCallback);
		readerPresenter.getView().setSelected(true);

	}

	/**
	 * With sync on, it scans positionStore for the current page and casts the match, so that store
	 * is expected to hold PageBookmarkItem objects. Otherwise it asks the repository for this file
	 * and page.
	 */
	protected PageBookmarkItem findBookmark(int index) {

		if (syncWithServer) {

			for (Bookmark2 bookmark : positionStore.getBookmarks()) {

				if (bookmark.getPage() == currentPage) {
					return (PageBookmarkItem) bookmark;
				}
			}

			return null;
		}

		return (PageBookmarkItem) BookmarkRepository.getInstance().getBookmark(readableFile, currentPage);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		bottomPanel = view.findViewById(ViewIds.bottom_panel);
		pageNumberView = view.findViewById(ViewIds.pageNumber);

	}

	/**
	 * The application context must implement ComponentProvider, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void inject() {
		ReaderComponent.ComponentProvider viewsProvider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
		ReaderComponent component = viewsProvider.getComponent(viewsProvider);

		component.inject(this);
	}

	/**
	 * Clears the loading flag set by loadNextPart or loadPreviousPart and shows the controls
	 * again, after a toast if loading failed.
	 */
	@Override
	public void onLoadingResult(boolean success) {

		loading = false;

		if (!success) {
			Toast.makeText(MediaBaseApplication.getContext(), StringIds.loading_failed, Toast.LENGTH_SHORT).show();
		}

		controlsHolder.showControls();
	}

	/**
	 * For a PdfFile the value comes from getPageCount, otherwise from getIndex; onAttach stores it
	 * in bookId.
	 */
	protected final int getBookId() {
		return readableFile instanceof PdfFile ? ((PdfFile) readableFile).getPageCount() : readableFile.getIndex();
	}

	@Override
	public void onRefresh() {
		toggleChrome();
	}

	@Override
	protected boolean isBookmarkEnabled() {
		// True only when the current page position reports page 0.
		return readerPresenter.getCurrentPageBookmark().getPage() == 0;
	}

	/**
	 * Forwards show and hide to an optional listener; each call is a no-op while no listener is
	 * set.
	 */
	public static class ControlsHolder {

		private ControlsListener listener;

		void showControls() {

			if (listener != null) {
				listener.onShow();
			}
		}

		void hideControls() {

			if (listener != null) {
				listener.onHide();
			}
		}

		public interface ControlsListener {

			void onHide();

			void onShow();
		}
	}

	/**
	 * The two states are mirror images. Hidden shows the bottom panel without arrows or page
	 * count; shown is the reverse.
	 */
	public class ControlsVisibility implements ControlsHolder.ControlsListener {

		public boolean visible = false;

		@Override
		public void onHide() {

			previousImage.setVisibility(View.INVISIBLE);
			nextImage.setVisibility(View.INVISIBLE);
			pageCountView.setVisibility(View.GONE);

			bottomPanel.setVisibility(View.VISIBLE);
		}

		@Override
		public void onShow() {

			previousImage.setVisibility(View.VISIBLE);
			nextImage.setVisibility(View.VISIBLE);
			pageCountView.setVisibility(View.VISIBLE);

			bottomPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Pairs with onLoadingResult, which clears the flag and restores the controls.
	 */
	public void loadPreviousPart() {

		loading = true;
		controlsHolder.hideControls();
		readerPresenter.findPrevious();
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Unlike storeLocator, it has no offline fallback and sends 0 rather than -1 for the position
	 * fields.
	 */
	protected void sendBookmark(Bookmark2 bookmark) {

		if (syncWithServer && ConnectivityUtils.INSTANCE.isOnline(requireContext())) {

			Bundle request = new Bundle();
			request.putParcelable("EbookReaderBookmark", new EbookReaderBookmark(bookId, bookmark.getPage(), bookmark.getTitle(), 0, 0, 0));
			request.putInt("msgType", 1005);
			startTask(KeyboardHelper.createTask(request), this, facade);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Integer.MIN_VALUE marks an unknown book id, in which case loader 2501 is not started.
		if (syncWithServer && bookId != Integer.MIN_VALUE) {
			getLoaderManager().initLoader(2501, null, this);
		}

		// The controls objects and any restored search navigator exist only if the native library
		// starts. Otherwise an error is shown and the host activity finishes.
		if (readerPresenter.initNativeLib(getActivity())) {

			loadDocument(true);

			controlsListener = new ControlsVisibility();
			controlsHolder = new ControlsHolder();

			if (searchExpanded) {
				// Restores the navigator with no results when search was expanded before.
				readerController = new FindResultsNavigator(this, null, searchResultListener);
				readerController.enable();
			}

		} else {
			showToastError(2);
			getActivity().finish();
		}

	}

	protected void loadDocument(boolean allowRetry) {
		readerPresenter.startOpenTask(this, getFragmentManager(), readableFile.getPath(), allowRetry);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Computed here so bookId is ready before onCreate and onActivityCreated use it.
		bookId = getBookId();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before onCreateView, which needs the presenter to choose the layout and bind
		// the view.
		createPresenter();

		settingsDialog.setPanelListener(panelListener);
		noteManager = AnnotationManager.getInstance();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);


		// The layout depends on the presenter type.
		View view = inflater.inflate(LayoutResolver.getLayoutId(readerPresenter), container, false);

		// Views are found first because updateControls and bindView work on them.
		initViews(view);
		updateControls();
		readerPresenter.bindView(view);

		return view;
	}

	@Override
	public void onDestroy() {

		// Releases the presenter while it is still referenced, then drops the other references.
		releasePresenter(true);

		controlsListener = null;
		controlsHolder = null;
		readerPresenter = null;
		noteManager = null;

		super.onDestroy();
	}

	protected void createPresenter() {

		// Protected so subclasses can supply a different presenter; auto-centering is switched on
		// for every document opened here.
		readerPresenter = new PdfPresenter(requireActivity(), this, readableFile);
		readerPresenter.setAutoCenter(true);

	}

	/**
	 * Null-safe and repeatable, since it nulls the field after closing; export presenters need one
	 * more release call.
	 */
	protected void releasePresenter(boolean refresh) {

		if (readerPresenter != null) {

			readerPresenter.closeDocument(refresh);
			readerPresenter.releaseThumbnailRenderer();

			if (readerPresenter instanceof PdfExportPresenter) {
				((PdfExportPresenter) readerPresenter).release();
			}

			readerPresenter = null;
		}
	}

	protected void saveBookmark(FilePosition position) {

		// Skipped when detached, because the content resolver comes from the activity.
		FragmentActivity activity = getActivity();

		if (activity == null) {
			return;
		}

		// Re-reads the stored paragraph, word and char indexes, so the new row keeps them
		// alongside the new page.
		insertBookmark(activity, position, queryReadingPosition(activity), bookId);
	}

	@Override
	public void onPostExecute(int type, int code, Bundle intent) {
		super.onPostExecute(type, code, intent);

		// 1005 is the bookmark upload and 1017 the book load; code 0 means success for both.
		switch (type) {

			case 1005:

				if (code == 0) {
					sendPosition(false);
				}

				break;

			case 1017:
				onBookLoaded(code == 0 ? true : false);
				break;

		}
	}

	@Override
	public void onPreExecute(int type, Bundle extras) {
		super.onPreExecute(type, extras);

		switch (type) {

			// A progress dialog is shown only while a book loads.
			case 1017:
				super.showProgressDialog();
				break;
		}
	}

	@Override
	public void onActivityResultHook(int requestCode, int resultCode, Intent data) {

		// Result codes from child screens: 1 chapter, 2 bookmark, 3 note, 4 display style, 7
		// orientation. Codes 1 to 3 expect data with the matching extra.
		if (resultCode == 1) {

			Chapter chapter = data.getParcelableExtra("chapter");

			readerPresenter.goToChapter(chapter);
		}
		else if (resultCode == 2) {

			Bookmark2 bookmark = data.getParcelableExtra("bookmark");

			readerPresenter.goToBookmark((PageBookmarkItem) bookmark);
		}
		else if (resultCode == 4) {

			int style = Integer.valueOf(preferences.getString("display_book_style", "3"));

			readerPresenter.setViewMode(style);
		}
		else if (resultCode == 3) {

			app.notes.Bookmark2 note = data.getParcelableExtra("note");

			readerPresenter.goToPage(note.getPage());
		}
		else if (resultCode == 7) {

			BaseReaderFragment.applyOrientation(hostActivity, preferences);
		}
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// No search while typing; only submitted queries search.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		lastLocator = query;
		// Any previous search is ended before the new one starts, and the keyboard is hidden
		// first.
		readerPresenter.endFind();

		KeyboardHelper.hideKeyboard(searchView, hostActivity);
		readerPresenter.startSearch(searchCallback, query);
		searchView.clearFocus();

		return false;
	}

	/**
	 * Results replace the navigator with one holding them, and cancellation resets it.
	 */
	public SearchResultsCallback searchCallback = new SearchResultsCallback() {
		@Override
		public void onResults(List<SearchItem2> results) {

			refreshPage();

			searchExpanded = true;
			readerController = new FindResultsNavigator(BookReaderFragment.this, results, searchResultListener);

		}

		@Override
		public void onCancelled() {

			readerController.reset();
			searchExpanded = false;
		}

		@Override
		public void onStarted() {
		}
	};

	public FindResultsNavigator.NavigationListener searchResultListener = new FindResultsNavigator.NavigationListener() {

		@Override
		public void onReset() {

			// Leaves search mode: reading menu back, find marks cleared, current page re-rendered
			// without them.
			showReadingMenu();
			hideControls();
			showLoading();

			readerPresenter.endFind();
			readerPresenter.renderCurrentPage(false);
		}

		@Override
		public void onUpdate(boolean hasPrev, boolean hasNext) {

			// Arrows follow whether earlier or later matches exist.
			showHideMenu();
			KeyboardHelper.hideKeyboard(hostActivity);
			showControls();
			hideOverlay();

			previousImage.setVisibility(hasPrev ? View.VISIBLE : View.INVISIBLE);
			nextImage.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
			pageCountView.setText(String.format(getString(StringIds.page) + " %d/%d", currentPage + 1, pageCount));
		}
	};

	@Override
	protected boolean closeReader() {

		// Passes true only for files whose index is positive; the method always returns false.
		readerPresenter.closeDocument(readableFile.getIndex() > 0);
		return false;
	}

	protected void hideOverlay() {
		loadingView.setVisibility(View.GONE);
	}

	protected void updateTitle() {

		updateTitles(readerPresenter.getTitle(), readerPresenter.getAuthor());

	}

	@Override
	public void onBookLoaded(boolean loaded) {

		// On success it opens the document and styles it. It also reads the page count and wires
		// the seek bar and contents button. The base class is notified whether or not loading
		// succeeded.
		if (loaded) {

			readerPresenter.openDocument();
			readerPresenter.applyDisplayStyle(createDisplayStyle());

			updateTitle();

			pageCount = readerPresenter.getPageCount();
			// Progress is zero-based, so 120 pages give a range of 0 to 119.
			progressSeekBar.setMax(pageCount - 1);
			pageNumberView.setText(String.format(Locale.ROOT, "%d / %d", 1, pageCount));
			progressSeekBar.setOnSeekBarChangeListener(seekListener);
			nextButton.setOnClickListener(tocClickListener);
		}

		super.onBookLoaded(loaded);
	}

	/**
	 * Shows the loading view, unless a search was expanded, in which case the controls are shown.
	 */
	public void updateControls() {

		if (!searchExpanded) {
			showLoading();
		}
		else {
			showControls();
		}
	}

	protected void openContents() {

		List<Chapter> chapters = readerPresenter.getItems();
		Intent intent = new Intent(hostActivity, BookContentActivity.class);
		// The chapter list is passed as Serializable, so the presenter's list must be
		// serializable.
		intent.putExtra("chapters", (Serializable) chapters);
		intent.putExtra("readableFile", readableFile);
		intent.putExtra("title", readerPresenter.getTitle());
		intent.putExtra("isMagazine", false);

		// Server bookmarks are attached only when sync is on; the chosen item returns through
		// onActivityResultHook.
		if (syncWithServer) {
			intent.putExtra("bookmarks", BookmarkQueries.getBookmarks(readableFile.getIndex(), readableFile.getType(), requireActivity().getContentResolver()));
		}

		startActivityForResult(intent, 0);
	}

	@Override
	protected FilePosition createPageCache() {
		return readerPresenter.getFilePosition();
	}

	/**
	 * Pairs with onLoadingResult, which clears the flag and restores the controls.
	 */
	public void loadNextPart() {

		loading = true;
		controlsHolder.hideControls();
		readerPresenter.findNext();
	}

	protected View.OnClickListener noteDialogClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// lastPosition 1 creates a note from the selection. Mode 2, set by onNoteClicked, edits
			// the clicked note.
			if (lastPosition == 1) {

				EditText editText = (EditText) readerDelegateHolder.getDialog().findViewById(ViewIds.input_text);
				String title = editText.getText().toString();

				if (TextUtils.isEmpty(title)) {
					Toast.makeText(getActivity(), getString(StringIds.note_empty), Toast.LENGTH_SHORT).show();
				}
				else {
					addNote(title);
				}
			}
			else if (lastPosition == 2) {

				EditText editText = (EditText) readerDelegateHolder.getDialog().findViewById(ViewIds.input_text);
				String title = editText.getText().toString();

				if (TextUtils.isEmpty(title)) {
					Toast.makeText(getActivity(), getString(StringIds.note_empty), Toast.LENGTH_SHORT).show();
				}
				else {

					// compareTo is zero for equal strings; an unchanged text just closes the
					// dialog without touching the annotation.
					if (title.compareTo(noteText) != 0) {

						updateNote(title);
					}
					else {
						readerDelegateHolder.dismiss();
					}
				}

			}

			// Runs even after the empty-text toast, which leaves the dialog open.
			KeyboardHelper.hideKeyboard(hostActivity);
			toggleChrome();

		}
	};

	/**
	 * Drives the text-selection menu: copy, markup, color choice and add note.
	 */
	protected ActionMode.Callback highlightActionCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {

			mode.getMenuInflater().inflate(MenuIds.text_selection, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

			// no markup or notes where annotations are unsupported or in magazines
			if (!readerPresenter.canSave() || BookReaderFragment.this instanceof MagazinePreviewFragment) {
				menu.findItem(ViewIds.markup_highlight).setVisible(false);
				menu.findItem(ViewIds.highlight_color_menu).setVisible(false);
				menu.findItem(ViewIds.markup_underline).setVisible(false);
				menu.findItem(ViewIds.markup_squiggly).setVisible(false);
				menu.findItem(ViewIds.markup_strikeout).setVisible(false);
				menu.findItem(ViewIds.add_note).setVisible(false);
			}

			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			int id = item.getItemId();

			if (id == ViewIds.copy_text) {

				KeyboardHelper.copyToClipboard(getActivity(), selectedText);
				Toast.makeText(getActivity(), getString(StringIds.copied_to_clipboard), Toast.LENGTH_SHORT).show();
				mode.finish();
				return true;
			}
			else if (id == ViewIds.markup_highlight) {

				// Markup types passed to markSelection: 0 highlight, 1 underline, 2 strikeout, 4
				// squiggly.
				addHighlight(0);
				mode.finish();
				return true;

			}
			else if (id == ViewIds.markup_underline) {

				addHighlight(1);
				mode.finish();
				return true;

			}
			else if (id == ViewIds.markup_strikeout) {

				addHighlight(2);
				mode.finish();
				return true;
			}
			else if (id == ViewIds.markup_squiggly) {

				addHighlight(4);
				mode.finish();
				return true;

			}
			else if (id == ViewIds.action_color_1) {

				// Color items only set the shared highlight color for later markups. They keep the
				// mode open so a markup can be chosen next.
				Page.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlight_1);
				ThemeColors.highlightColor = Page.highlightColor;

				return true;

			}
			else if (id == ViewIds.action_color_2) {

				Page.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlight_2);
				ThemeColors.highlightColor = Page.highlightColor;

				return true;

			}
			else if (id == ViewIds.action_color_3) {

				Page.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlight_3);
				ThemeColors.highlightColor = Page.highlightColor;

				return true;

			}
			else if (id == ViewIds.action_color_4) {

				Page.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlight_4);
				ThemeColors.highlightColor = Page.highlightColor;

				return true;

			}
			else if (id == ViewIds.action_color_5) {

				Page.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlight_5);
				ThemeColors.highlightColor = Page.highlightColor;

				return true;

			}
			else if (id == ViewIds.action_color_6) {

				Page.highlightColor = ContextCompat.getColor(getActivity(), ColorIds.highlight_6);
				ThemeColors.highlightColor = Page.highlightColor;

				return true;

			}
			else if (id == ViewIds.add_note) {

				// Mode 1 creates a note from the selection. The action mode stays open here, and
				// addNote finishes it.
				lastPosition = 1;
				readerDelegateHolder = NoteDialog.newInstance(lastPosition);
				readerDelegateHolder.setPositiveClickListener(noteDialogClickListener);
				readerDelegateHolder.show(getChildFragmentManager(), "TextNoteFragment");
				return true;
			}
			else {
				return false;
			}
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

			// actionMode is cleared before the synthetic touch-up, so later code can start a new
			// mode.
			readerPresenter.clearSelection();
			actionMode = null;

			long eventTime = SystemClock.uptimeMillis() + 100;
			MotionEvent touchEvent =  MotionEvent.obtain(SystemClock.uptimeMillis(), eventTime, MotionEvent.ACTION_UP, 0, 0, 0);

			readerPresenter.getView().dispatchTouchEvent(touchEvent);
			toggleChrome();

			touchEvent.recycle();

		}

		// Stores the markup with the current highlight color, page and the id returned by the
		// presenter.
		public void addHighlight(int markupType) {
			long annotationId = readerPresenter.markSelection(markupType);
			app.notes.Bookmark2 annotation = new app.notes.Bookmark2(selectedText, Page.highlightColor, currentPage, annotationId);
			AnnotationManager.getInstance().addAnnotation(readableFile, annotation);
		}
	};

	/**
	 * Drives the menu for a clicked annotation: remove it or recolor it.
	 */
	protected ActionMode.Callback noteActionCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(MenuIds.annotation_edit, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			int id = item.getItemId();

			if (id == ViewIds.remove_annotation) {

				// Long.MIN_VALUE means nothing was removed. On success the page is re-rendered and
				// the annotation dropped from the manager.
				long annotationId = readerPresenter.removeClickedBookmark();

				if (annotationId == Long.MIN_VALUE) {
					Toast.makeText(getActivity(), getString(StringIds.note_remove_failed), Toast.LENGTH_SHORT).show();
				}
				else{

					readerPresenter.renderCurrentPage(false);
					noteManager.removeBookmark(readableFile, annotationId);
				}

				actionMode.finish();

				return true;

			}
			else if (id == ViewIds.action_color_1) {

				// Here a color recolors the clicked annotation instead of setting the default for
				// new markups.
				changeHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlight_1));
				readerPresenter.renderCurrentPage(false);
				actionMode.finish();
				return true;

			}
			else if (id == ViewIds.action_color_2) {

				changeHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlight_2));
				readerPresenter.renderCurrentPage(false);
				actionMode.finish();
				return true;

			}
			else if (id == ViewIds.action_color_3) {

				changeHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlight_3));
				readerPresenter.renderCurrentPage(false);
				actionMode.finish();
				return true;

			}
			else if (id == ViewIds.action_color_4) {

				changeHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlight_4));
				readerPresenter.renderCurrentPage(false);
				actionMode.finish();
				return true;

			}
			else if (id == ViewIds.action_color_5) {

				changeHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlight_5));
				readerPresenter.renderCurrentPage(false);
				actionMode.finish();
				return true;

			}
			else if (id == ViewIds.action_color_6) {

				changeHighlightColor(ContextCompat.getColor(getActivity(), ColorIds.highlight_6));
				readerPresenter.renderCurrentPage(false);
				actionMode.finish();
				return true;

			}
			else {
				return false;
			}
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

			long eventTime = SystemClock.uptimeMillis() + 100;
			MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), eventTime, MotionEvent.ACTION_UP, 0, 0, 0);
			readerPresenter.getView().dispatchTouchEvent(touchEvent);
			touchEvent.recycle();
			toggleChrome();
			actionMode = null;

		}

		public void changeHighlightColor(int selectedColor) {

			// Long.MIN_VALUE signals failure; otherwise the stored annotation, if found, gets the
			// new color and is saved.
			long annotationId = readerPresenter.recolorBookmark(selectedColor);

			if (annotationId != Long.MIN_VALUE) {

				Annotation2 annotation = noteManager.findBookmark(readableFile, annotationId);

				if (annotation != null) {
					annotation.setColor(selectedColor);
					noteManager.updateAnnotation(readableFile, annotation);
				}

			}
			else {
				Toast.makeText(getActivity(), getString(StringIds.annotation_update_failed), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onTextSelected(String text) {
		selectedText = text;
	}
}
