/*
 * Shows the user's purchased books, or downloaded books when the offline switch is on, in a grid
 * whose rows come from a content-provider cursor loaded by loader 65, and refreshes that data from
 * the server with paged library task 1015. Task results arrive in onPostExecute, which stores the
 * server's row count in dataCount. onLoadFinished reads that count to choose between showing the
 * list, showing the empty placeholder, or starting another fetch. Tapping a book opens an
 * already-downloaded format, starts a download through a proxy detail screen, or runs one of the
 * activation flows. Task 4000 only toggles the progress dialog and may trigger a reload.
 */
package cz.pridador.reader.fragment.library;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import cz.pridador.base.api.analytics.api.model.AnalyticsEvent;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.ktx.ActivityAnimationsKt;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.base.widget.state.PlaceHolderView;
import cz.pridador.media.common.model.request.ActivateElectronicContent;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import cz.pridador.reader.activity.library.DetailBookActivity;
import cz.pridador.reader.activity.library.DetailBookProxyActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity;
import cz.pridador.reader.fragment.PagedListFragment;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;
import cz.pridador.reader.model.request.ReadingLibrary;

import java.util.Collections;
import java.util.List;

import app.activation.ProductActivationFragment;
import app.ui.library.LibraryListAdapter;
import router.CatalogHomepageNavigationRouter;
import app.configuration.ConfigurationProvider;
import callbacks.UserContentDeleter;
import app.reader.ReaderComponent;
import app.reader.download.BookType;
import app.download2.BaseDownloader;
import files.FileProvidersUtils;
import handlers.BookCursorLoadFinishedHandler;
import eltatix.KindleEmailFragment;
import callbacks.DownloadHandler;
import downloads.LoadMoreListener;
import app.logging.api.EventLogger;
import app.ui.ConnectivityUtils;
import app.ws.electronic.ActivationRequestFactory;
import resources.ids.ColorIds;
import resources.ids.DrawableIds;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;
import screen.name.ScreenNamed;
import app.navigation.content.ContentFactories;
import app.analytics2.AnalyticsTracker;

public class BookLibraryFragment extends PagedListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
		LoadMoreListener, DownloadHandler, LibraryListAdapter.BundleActionListener, ScreenNamed {

	/**
	 * Stays -1 until a library task returns a non-negative count, and reloadBooks sets it back to
	 * -1. onLoadFinished starts a server fetch only while it is negative, so a still-empty cursor
	 * after the server has answered shows the placeholder instead of fetching again.
	 */
	private int dataCount = -1;
	private LibraryListAdapter adapter;
	private View headerView;
	private TextView headerTextView;
	protected CatalogHomepageNavigationRouter shopRouter;
	protected SettingsProvider contentManager;
	protected EventLogger eventLogger;
	protected FileProvidersUtils activationHelper;
	protected ScreenFactory toolbarDelegateFactory;
	protected ConfigurationProvider appConfig;
	protected StackRouter navigationRouter;
	protected AnalyticsTracker analyticsSender;
	protected ServerRepository serverConfigRepository;
	protected UserContentDeleter taskProvider;

	/**
	 * The same instance is added in prepareDelegates and is shown or hidden around task 4000 in
	 * onPreExecute and onPostExecute.
	 */
	protected final ProgressDialogDelegate fragmentDelegate = new ProgressDialogDelegate(this);
	private final ProductActivationFragment.ActivationListener activationListener = this::onActivationResult;
	private final View.OnClickListener buttonClickListener = this::onHomepageButtonClick;

	@Override
	public void inject() {
		// The application context must implement ComponentProvider, or this cast throws
		// ClassCastException.
		ReaderComponent.ComponentProvider app = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
		app.getComponent(app).inject(this);
	}

	@Override
	public String getScreenName() {
		return "MyLibrary";
	}

	@Override
	protected List<FragmentDelegate> prepareDelegates(Bundle savedInstanceState) {
		List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
		// The toolbar, progress-dialog and factory-built toolbar delegates follow whatever the
		// superclass returns. toolbarDelegateFactory must already be injected when this runs.
		delegates.add(new BaseToolbarDelegate(this, AndroidStringResource.Companion.fromInt(StringIds.myLibrary), false, false));
		delegates.add(fragmentDelegate);
		delegates.add(toolbarDelegateFactory.createDefault(this, getString(StringIds.myLibrary), new ContentFactories(Collections.emptyList(), ViewIds.toolbarContainer)));
		return delegates;
	}

	private Bundle buildActivationBundle(Bundle itemData) {
		Bundle bundle = new Bundle();
		// productId is read as a String and parsed, so a missing or non-numeric value throws
		// NumberFormatException.
		ActivateElectronicContent content = new ActivateElectronicContent(Integer.parseInt(itemData.getString("productId")));
		bundle.putParcelable("ActivateElectronicContent", content);
		bundle.putInt("msgType", 1003);
		return bundle;
	}

	private void onActivationResult(boolean activated) {
		if (activated) {
			reloadBooks(false);
		}
	}

	private void onHomepageButtonClick(View v) {
		openHomepage();
	}

	private void onSwipeRefresh() {
		reloadBooks(false);
	}

	private void onEmptyViewClick(View v) {
		openHomepage();
	}

	private void startDetailProxyActivity(Intent intent) {
		// Only download-then-open requests are redirected to the proxy activity. setClass replaces
		// the DetailBookActivity target set by the caller, and setFlags overwrites any flags
		// already on the intent so the proxy is kept out of the back stack.
		if (intent.getBooleanExtra("isDownloadOpenAction", false)) {
			FragmentActivity activity = requireActivity();
			intent.setClass(getActivity(), DetailBookProxyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			ActivityAnimationsKt.startActivityWithFadeAnimation(activity, intent);
		} else {
			startActivity(intent);
		}
	}

	private void openBookDetail(Bundle itemData) {
		Intent intent = new Intent(getActivity(), DetailBookActivity.class);
		intent.putExtra("isShowFormatsOnly", true);
		intent.putExtras(itemData);

		// Large screens get the fade transition and other screens the default one.
		if (appConfig.configuration().isLargeScreen()) {
			FragmentActivity activity = requireActivity();
			ActivityAnimationsKt.startActivityWithFadeAnimation(activity, intent);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * With the offline switch on, the shop button is hidden and the texts describe an empty
	 * downloads list instead of an empty purchase list.
	 */
	private void updateEmptyView() {
		((PlaceHolderView) emptyView)
			.setButtonOnClickListener(buttonClickListener)
			.setButtonText(StringIds.shopButton)
			.setButtonVisibility(offlineSwitch.isChecked() ? View.GONE : View.VISIBLE)
			.setImageResource(DrawableIds.emptyLibrary)
			.setTitle(offlineSwitch.isChecked() ? StringIds.emptyDownloadedTitle : StringIds.emptyLibraryTitle)
			.setDescription(offlineSwitch.isChecked() ? StringIds.emptyDownloadedDescription : StringIds.emptyLibraryDescription);
	}

	private void openHomepage() {
		CatalogHomepageNavigationRouter router = shopRouter;
		FragmentActivity activity = requireActivity();
		router.homepage().execute(activity);
	}

	private boolean startLibraryTask(boolean isInitialLoad, boolean silentMode) {
		Bundle bundle = new Bundle();
		// Uses the current page field, so callers set page first, as reloadBooks does by resetting
		// it to 1.
		Parcelable request = new ReadingLibrary(page, 1, 0, isInitialLoad, silentMode);
		bundle.putParcelable("ReadingLibrary", request);
		bundle.putInt("msgType", 1015);
		startTask(bundle, this, facade);
		// Always true, so startTask's && chain depends only on the superclass result.
		return true;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String[] projection = {"_id", "intId", "name", "desc", "code", "isFree", "img", "drmType", "activationState", "orderId", "productId", "artist", "insTime", "drmType", "pdfUrl", "pdfReaderUrl", "epubUrl", "kindleUrl", "path"};
		// Only id 65 builds a loader, and any other id gets null. The URI is picked from the
		// offline switch at creation time, which is why hideErrorView restarts this loader.
		if (id == 65) {
			return new CursorLoader(requireActivity(), offlineSwitch.isChecked() ? Contract.Books.getAllDownloadedBooksUri() : Contract.Books.getPaidBooksUri(), projection, null, null, "positionInList ASC");
		}
		return null;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor the loader is about to release, so the adapter stops reading from it.
		adapter.setCursor(null);
	}

	@Override
	protected void hideErrorView() {
		super.hideErrorView();
		// Restarting rather than reusing loader 65 makes onCreateLoader run again, so it re-reads
		// the offline switch and queries the matching URI.
		LoaderManager.getInstance(this).restartLoader(65, null, this);
		headerTextView.setText(offlineSwitch.isChecked() ? StringIds.downloadedBooks : StringIds.purchasedBooks);
		updateEmptyView();
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// A null cursor only shows a toast and leaves the adapter, progress and empty view
		// unchanged.
		if (data == null) {
			Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.loadError), Toast.LENGTH_SHORT).show();
			return;
		}

		int loaderId = loader.getId();
		if (loaderId == 65) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFree", false);
			bundle.putBoolean("loadingNext", loadingNext);
			BookCursorLoadFinishedHandler bookCursorLoadFinishedHandler = new BookCursorLoadFinishedHandler(loader.getId(), data, bundle);

			boolean isHandled = bookCursorLoadFinishedHandler.handle(getActivity());
			adapter.setCursor(data);
			int cursorCount = data.getCount();

			// Parsed as (rows present && handled) || offline. With the switch on, even 0 rows take
			// this branch, which shows the placeholder and stops the progress without contacting
			// the server. Online with 5 rows that the handler rejects takes the else branch.
			if (cursorCount != 0 && isHandled || offlineSwitch.isChecked()) {
				emptyView.setVisibility(cursorCount == 0 ? View.VISIBLE : View.GONE);
				setAlignBottom(footerView, true);
				isRunning = false;
				progressView.setVisibility(View.GONE);
			} else {
				setAlignBottom(footerView, cursorCount != 0);
				page = 1;
				// Negative means no server answer since the last reset, so the empty view is
				// hidden while a fetch is started. Once onPostExecute stores a count, a later
				// empty cursor shows the placeholder, which ends the cycle.
				if (dataCount < 0) {
					emptyView.setVisibility(View.GONE);
					startTask();
				} else {
					emptyView.setVisibility(cursorCount == 0 ? View.VISIBLE : View.GONE);
				}
			}
			// The header, with its shop link and section title, is shown only when there is at
			// least one row.
			headerView.setVisibility(cursorCount == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onKindleClick(Bundle itemData) {
		boolean isFree = itemData.getBoolean("isFree");
		// The Kindle URL is passed only for items flagged free, and null otherwise.
		KindleEmailFragment.newInstance(itemData.getString("intId"), isFree ? itemData.getString("kindleUrl") : null)
			.show(getParentFragmentManager(), "eltaTixFragment");
	}

	@Override
	public void onShowFormatsClick(Bundle itemData) {
		openBookDetail(itemData);
	}

	@Override
	public void onBookClick(Bundle itemData) {
		Intent intent = new Intent(getActivity(), DetailBookActivity.class);
		intent.putExtras(itemData);
		intent.putExtra("isFree", false);
		String status = itemData.getString("activationState");

		// Each of the five format fields is offered to resolveFormat alone, in the order pdfUrl,
		// pdfReaderUrl, epubUrl, kindleUrl, drmType. At i = 2 the array is "", "", epubUrl, null,
		// null, so only the EPUB link can resolve. The first format already on the device is
		// opened and ends the loop.
		if (ProductActivationFragment.isActive(status)) {
			String[] formatArr = {itemData.getString("pdfUrl"), itemData.getString("pdfReaderUrl"), itemData.getString("epubUrl"), itemData.getString("kindleUrl"), itemData.getString("drmType")};
			String[] singleFormatArr = new String[5];
			boolean isConverted = false;

			// Try to open the book with one format at a time
			for (int i = 0; i < 5; i++) {
				singleFormatArr[i] = formatArr[i];
				BookType providerFormat = LibraryDetailFragment.resolveFormat(singleFormatArr[0], singleFormatArr[1], singleFormatArr[2], singleFormatArr[3], singleFormatArr[4]);

				if (providerFormat != null) {
					isConverted = LibraryDetailFragment.openIfDownloaded(itemData, providerFormat, requireActivity(), activationHelper);
					if (isConverted) {
						break;
					}
				}

				// Blanks this slot so the next pass resolves only its own format.
				singleFormatArr[i] = "";
			}

			// No local copy opened, so a download is needed. It needs free space and a connection,
			// then goes through the proxy activity flagged as a download-open action.
			if (!isConverted) {
				if (!BaseDownloader.hasFreeSpace(getActivity(), contentManager)) {
					return;
				}

				if (!ConnectivityUtils.INSTANCE.isOnline(requireContext())) {
					Toast.makeText(getActivity(), StringIds.noConnection, Toast.LENGTH_SHORT).show();
					return;
				}
				intent.putExtra("isDownloadOpenAction", true);
				startDetailProxyActivity(intent);
			}
		} else if (status.equals("Inactive")) {
			Bundle value = ProductActivationFragment.createStatusBundle(itemData.getInt("intId"), 7);
			startTask(value, this, new ActivationRequestFactory(serverConfigRepository, taskProvider));
		} else {
			String summaryUrl = getString(StringIds.activationTitle);
			String description = getString(StringIds.activationMessage);
			ProductActivationFragment product = ProductActivationFragment.newInstance(status, summaryUrl, description, buildActivationBundle(itemData));
			product.setFacade(getFacadeInstance());
			// On a successful activation the listener reloads the list with a visible refresh.
			product.setListener(activationListener);
			product.show(getParentFragmentManager(), "bookActivationFragment");
		}
	}

	@Override
	public void onItemOptionsClick() {
		analyticsSender.sendEvent(AnalyticsEvent.LibraryItemOptionsClick.INSTANCE);
	}

	public void reloadBooks(boolean silentMode) {
		// Offline mode never queries the server and only stops the swipe spinner.
		if (offlineSwitch.isChecked()) {
			swipeRefreshLayout.setRefreshing(false);
			return;
		}

		// Clears paging, the known server count and the running flag before the first-page
		// request. This lets onLoadFinished fetch again if the cursor comes back unusable.
		page = 1;
		dataCount = -1;
		isRunning = false;
		startLibraryTask(true, silentMode);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		createWsFragment(this, "bookLibraryTaskFragment");
		// Runs after the task fragment is created. initLoader reuses an existing loader 65 if one
		// is already present.
		getLoaderManager().initLoader(65, null, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutIds.fragmentBookLibrary, container, false);
		contentView.findViewById(ViewIds.libraryContent).setBackgroundColor(ContextCompat.getColor(inflater.getContext(), ColorIds.libraryBackground));
		swipeRefreshLayout = contentView.findViewById(ViewIds.swipeRefresh);
		swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
		// Starts with no cursor, which onLoadFinished supplies. The fragment is passed as every
		// listener the adapter takes.
		adapter = new LibraryListAdapter(getActivity(), null, 0, this, this, this);
		GridViewWithHeaderAndFooter list = contentView.findViewById(ViewIds.bookGrid);
		headerView = inflater.inflate(LayoutIds.libraryHeader, list, false);
		View headerLabel = headerView.findViewById(ViewIds.shopLink);
		((TextView) headerLabel.findViewById(ViewIds.label)).setText(StringIds.shopLink);
		headerLabel.setOnClickListener(this::onEmptyViewClick);

		View headerSubtitle = headerView.findViewById(ViewIds.headerTitle);
		headerTextView = headerSubtitle.findViewById(ViewIds.label);
		headerTextView.setText(StringIds.purchasedBooks);

		list.addHeaderView(headerView);
		list.setAdapter(adapter);
		createOfflineSwitch(inflater, container, savedInstanceState);
		bindViews(contentView);
		// Identifier stored for the superclass, with the task id as its suffix.
		parentId = "bookLibrary-1015";

		// Downloads are restored only on a fresh creation, not when the fragment is recreated from
		// saved state.
		if (savedInstanceState == null) {
			BaseDownloader.restoreDownloads(requireActivity().getContentResolver(), ReaderContractDownload.Downloads.CONTENT_URI, contentManager);
		}

		// Must be a PlaceHolderView, because updateEmptyView casts it to one.
		emptyView = contentView.findViewById(ViewIds.placeholder);
		updateEmptyView();
		Toolbar toolbar = contentView.findViewById(ViewIds.toolbar);
		Menu toolbarMenu = toolbar.getMenu();
		addSwitchToMenu(toolbarMenu);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The PDF viewer's cache directory is cleared every time the screen returns to the
		// foreground.
		PSPDFKitActivity.deleteCacheDirectory(true, requireActivity());

		// A silent reload runs only when no task is in progress and the device is online.
		if (!isRunning && ConnectivityUtils.INSTANCE.isOnline(getActivity())) {
			reloadBooks(true);
		}
	}

	@Override
	public void onPostExecute(int taskId, int result, Bundle taskData) {
		super.onPostExecute(taskId, result, taskData);

		// Tasks other than 1015 return early. Task 4000 hides the dialog and reloads only if
		// handleWaitingState returns true. The activity check skips that step when the fragment
		// has already been detached.
		if (taskId != 1015) {
			if (taskId == 4000) {
				fragmentDelegate.showingDialog(false);

				if (getActivity() != null) {
					if (ProductActivationFragment.handleWaitingState(result, taskData, getParentFragmentManager(), getActivity())) {
						reloadBooks(false);
					}
				}
			}
			return;
		}

		// Any non-zero result is sent to the event log as an error, with the stack trace carried
		// in taskData.
		if (result != 0) {
			eventLogger.sendEventLog(EventLogParams.Severity.ERROR, result, EventLogParams.ErrorType.READER_ALZA_API,
				getErrorMessage(taskData), taskData.getString("errorStackTrace"));
		}

		// getInt returns 0 for a missing key, so a result without dataCnt is stored as a count of
		// 0. Only an explicit negative value skips storing it and just hides the progress.
		int dataCount = taskData.getInt("dataCnt");
		if (dataCount < 0) {
			progressView.setVisibility(View.GONE);
		} else {
			this.dataCount = dataCount;
			handleLoadResult(result, taskData);
		}

		swipeRefreshLayout.setRefreshing(false);

		// In offline mode, errors are hidden and the placeholder depends only on whether the
		// adapter has rows.
		if (offlineSwitch.isChecked()) {
			errorView.setVisibility(View.GONE);
			emptyView.setVisibility(adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onPreExecute(int taskId, Bundle taskData) {
		super.onPreExecute(taskId, taskData);

		if (taskId != 1015) {
			if (taskId == 4000) {
				fragmentDelegate.showingDialog(true);
			}
		} else {
			// A swipe refresh already shows its own spinner, so the separate progress view is
			// hidden to avoid showing two indicators.
			showContent();

			if (swipeRefreshLayout.isRefreshing()) {
				progressView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean startTask() {
		// The library request is sent only when the superclass agrees to start, because &&
		// short-circuits.
		return super.startTask() && startLibraryTask(false, false);
	}
}
