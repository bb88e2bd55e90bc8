/*
 * Shows the attachments of one magazine, either as a dialog or as an embedded view, with one
 * download row for each owned attachment. The "docId" argument selects the magazine. Loader 64
 * reads that magazine's attachment rows from the content provider. When there are none, the
 * fragment asks the server for the list (msgType 1012) if the device is online, and shows the
 * error view if not. Tapping a row that has no file asks for a download URL (1014), then clicks
 * the row again so the download starts. Opening a downloaded file either starts a decryption task
 * (1022) or builds a reader intent directly. onPreExecute and onPostExecute drive the progress and
 * error views for each message type.
 */
package cz.pridador.reader.fragment.magazine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import callbacks.IntentProvider;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.FileNameSanitizer;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.DownloadRowHolder;
import cz.pridador.reader.fragment.BaseNoFreeSpaceFragment;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;
import cz.pridador.reader.model.request.AttachmentData;
import cz.pridador.reader.model.request.MagazineAttachments;
import cz.pridador.reader.reader.model.ReadableFileException;
import util.device.DeviceIds;
import ui.dialog.AlertDialogs;
import document.DecryptFileTask;
import document.FileLocation;
import document.PdfFile;
import app.reader.download.BookDownloader;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.UriHelper;
import files.FileProvidersUtils;
import app.reader.ReaderComponent;
import app.logging.api.EventLogger;
import app.media.download.MediaDownloadController;
import app.ui.ConnectivityUtils;
import app.pdfpreview.PreviewDatabase;
import reader.ReaderIntents;
import resources.ids.DrawableIds;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;
import screen.name.ScreenNamed;
import com.russhwolf.settings.Settings;
import util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.List;

public class MagazineAttachmentsFragment extends BaseNoFreeSpaceFragment
		implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>, ScreenNamed {

	/**
	 * Package-private so MagazineAttachmentsFieldWiring can set it. It carries the 1012 and 1014
	 * requests.
	 */
	ServerMsgSender facade;
	/**
	 * Set by MagazineAttachmentsFieldWiring. logger goes into PdfFile.Builder and receives
	 * decryption failures, downloader goes into each MediaDownloadController, mediaUtil gates
	 * downloads in handleUrlLoaded, and cryptoProvider is passed to the open-book intent.
	 */
	protected EventLogger logger;
	protected IntentProvider downloader;
	/**
	 * Supplies the installation id. That id is sent with download requests and is also the
	 * Blowfish key that unlocks each stored attachment key, so both uses must read the same value.
	 */
	protected Settings.Factory keyStore;
	protected SettingsProvider mediaUtil;
	protected FileProvidersUtils cryptoProvider;

    /**
     * If a listener is set, it receives the open intent in place of startActivity. After a
     * decrypted PDF is opened, it receives null instead.
     */
    public interface OnIntentReadyListener {

		void onIntentReady(Intent intent);
	}

	/**
	 * Read from the arguments in createView. It names the magazine for the loader URI, the row
	 * deletion, the 1012 request and each row's bindRow call.
	 */
	private int docId;
	private String name;
	private FragmentManager fragmentManager;
	private ViewGroup container;
	private View errorView;
	private View progressView;
	/**
	 * Keyed by the attachment's local intId. onDelete and handleUrlLoaded use this map to find a
	 * row again.
	 */
	private SparseArray<DownloadRowHolder> downloadViews;
	private IdCounter idCounter;
	/**
	 * Stays true until createView first runs while online. Because setRetainInstance(true) keeps
	 * this object, cached rows are deleted at most once per fragment instance, not on every
	 * recreation.
	 */
	private boolean firstLoad = true;
	private OnIntentReadyListener listener;
	/**
	 * Added to the delegates in prepareDelegates and shown while the 1014 and 1022 tasks run.
	 */
	protected final ProgressDialogDelegate progressDelegate = new ProgressDialogDelegate(this);

	/**
	 * Retry button handler. It drops the cached rows for this magazine and then asks the server
	 * for the list again.
	 */
	private View.OnClickListener deleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			deleteAttachmentRows(docId);
			requestAttachmentList();
		}
	};

	private View.OnClickListener tagClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag was stored by addAttachmentView. Its attachmentId is the local intId, which
			// requestAttachmentDownload sends as the AttachmentData id.
			DownloadTag tag = (DownloadTag) v.getTag(ViewIds.download_tag);
			String name = tag.name;
			int attachmentId = tag.attachmentId;
			requestAttachmentDownload(v.getContext(), name, attachmentId);
		}
	};

	private DownloadRowHolder.DownloadController downloadCallbacks = new DownloadRowHolder.DownloadController() {

		@Override
		public void onNoFreeSpace() {
			// The flag keeps the toast to one showing until the flag is cleared. setBusy writes
			// the same flag.
			if (!getNoFreeSpaceShown()) {
				Toast.makeText(MediaBaseApplication.getContext(), StringIds.no_free_space, Toast.LENGTH_SHORT).show();
				setNoFreeSpaceShown(true);
			}
		}

		@Override
		public void onDelete(String documentId) {
			// Removes the previews, the download entry and the stored key row, then restores
			// tagClickListener so the next tap requests a fresh URL. Integer.valueOf throws for a
			// non-numeric id.
			PreviewDatabase previewDatabase = PreviewDatabase.getInstance(getActivity().getContentResolver());
			previewDatabase.deletePreviews(Integer.valueOf(documentId));
			MediaDownloadController downloadController = new MediaDownloadController(getActivity(), downloader);
            downloadController.deleteDownload(documentId);
            int contentTypeId = ContentType.MAGAZINE_ATTACHMENT.getId();
			// The URI has the form Key URI/<type id>/<documentId>, the same shape getDecryptionKey
			// queries.
			Uri delUri = Uri.withAppendedPath(Uri.withAppendedPath(Contract.Key.CONTENT_URI,
					String.valueOf(contentTypeId)), documentId);
			MagazineAttachmentsFragment.this.requireActivity().getContentResolver().delete(delUri, null, null);
			DownloadRowHolder holder = downloadViews.get(Integer.valueOf(documentId));
			if (holder != null) {
				holder.setRowClickListener(tagClickListener);
			}
		}

		@Override
		public void openDownloaded(String documentId, String attId, String url, int mediaType) {
			openAttachment(documentId, url, mediaType);
		}

		@Override
		public void cancelDownload2(String attId, String url) {
			// The activity may already be detached when a cancel arrives, so without it nothing is
			// cancelled.
			if (getActivity() != null) {
				MediaDownloadController downloadController = new MediaDownloadController(getActivity(), downloader);
                downloadController.cancelDownload(attId, url);
			}
		}

		@Override
		public boolean isAlreadyQueued(String documentId, String attId, boolean isDocument) {
			// Passes true as the last argument whatever isDocument says.
			return BookDownloader.getInstance(MagazineAttachmentsFragment.this.requireActivity()).isQueued(documentId, attId, true);
		}

		@Override
		public void setBusy(boolean deleting) {
			// Because busy state shares the no-free-space flag, the no-free-space toast is
			// suppressed while busy.
			setNoFreeSpaceShown(deleting);
		}
	};

	/**
	 * Builds one row and adds it to the container. Here filePath is the URL from the downloads
	 * table, and an empty value marks the attachment as not yet downloaded. The name is sanitized
	 * once, and that result is used for the labels, the tag and the file name.
	 */
	private void addAttachmentView(LayoutInflater inflater, String name, int attachmentId, String filePath, String thumbUrl, String attServerId,
			String tagId) {
		String sanitizedName = FileNameSanitizer.sanitize(name);
		DownloadRowHolder holder = new DownloadRowHolder(getActivity(), downloadCallbacks, ReaderContractDownload.Downloads.CONTENT_URI,
				"cz.pridador.reader.downloader.action.CHECK_STATUS", LayoutIds.download_row);
		View downloadView = holder.createView(inflater, container);
		holder.setCompletedIcon(DrawableIds.ic_downloaded);
		holder.setCompletedLabel(sanitizedName);
		holder.setIdleLabel(sanitizedName);
		holder.setIdleIcon(DrawableIds.ic_download);
		holder.loadThumbnail(thumbUrl);
		container.addView(downloadView);
		downloadViews.put(attachmentId, holder);
		// For example, with tagId "A1" the file name is the sanitized name, then "_A1", then
		// ".pdf".
		String fileName = sanitizedName + '_' + tagId;
		holder.bindRow(String.valueOf(attachmentId), String.valueOf(docId), fileName + ".pdf", "", filePath,
				ContentType.MAGAZINE_ATTACHMENT, idCounter.next(), 51);
		DownloadTag downloadTag = new DownloadTag(sanitizedName, attachmentId);
		// The caller passes the attachment code as attServerId, so that code is what gets stored
		// as attId. secondaryId stays null.
		downloadTag.setIds(attServerId, null);
		downloadView.setTag(ViewIds.download_tag, downloadTag);
		// Rows without a downloaded file request the download on click
		if (StringUtils.isEmpty(filePath)) {
			holder.setRowClickListener(tagClickListener);
		}
	}

	/**
	 * The keys path, drmType and intId are the ones onPostExecute reads back for msgType 1022 to
	 * build the open intent.
	 */
	private void startPdfDecryption(String filePath, String key, String attachmentId, int mediaType) {
		Bundle params = new Bundle();
		params.putInt("msgType", 1022);
		params.putInt("drmType", mediaType);
		params.putString("path", filePath);
		params.putString("intId", attachmentId);
		DecryptFileTask decryptionTask = new DecryptFileTask(filePath, key);
		startTask(params, this, decryptionTask);
	}

	/**
	 * Uses the same MagazineAttachments/<id> URI the loader queries, so the deletion clears
	 * exactly the rows the list shows.
	 */
	private void deleteAttachmentRows(int documentId) {
		Uri uri = Uri.withAppendedPath(Contract.MagazineAttachments.CONTENT_URI, String.valueOf(documentId));
		getActivity().getContentResolver().delete(uri, null, null);
	}

	/**
	 * documentId is the attachment's intId taken from the row tag. handleUrlLoaded later reads it
	 * back as data.id to find the row.
	 */
	private void requestAttachmentDownload(Context context, String docName, int documentId) {
		Bundle params = new Bundle();
		AttachmentData request = new AttachmentData(documentId, null, DeviceIds.getInstallationId(keyStore), DeviceIds.getAndroidId(context));
		params.putParcelable("AttachmentData", request);
		params.putString("name", docName);
		params.putInt("msgType", 1014);
		startTask(params, this, facade);
	}

	/**
	 * The key is fetched before mediaType is checked, so a missing or undecryptable key throws
	 * ReadableFileException for every media type. Only type 52 attaches the key to the file as a
	 * FileLocation.
	 */
	private Intent buildOpenIntent(String filePath, String attachmentId, int mediaType) throws ReadableFileException {
		String key = getDecryptionKey(Integer.valueOf(attachmentId));
		int attachmentIdInt = Integer.valueOf(attachmentId);
		// Either element is null when no internal row exists for the id.
		String[] attachmentInfo = queryAttachmentInfo(attachmentIdInt);
		String attachmentName = attachmentInfo[0];
		String attachmentCode = attachmentInfo[1];
		PdfFile.Builder builder = (PdfFile.Builder) new PdfFile.Builder(filePath, logger).setDocumentId(attachmentIdInt)
				.setTitle(attachmentName).setInternalId(attachmentIdInt).setMagazineName(name).setCode(attachmentCode);
		if (mediaType == 52) {
			FileLocation location = new FileLocation(1, key);
			builder.setLocation(location);
		}
		return ReaderIntents.createOpenBookIntent(builder.build(), 2, "application/pdf", System.currentTimeMillis(), cryptoProvider);
	}

	/**
	 * Reads the hex "key" column for this attachment, decodes it and Blowfish-decrypts it with the
	 * installation id. A null or empty cursor, or a GeneralSecurityException, becomes
	 * ReadableFileException with a user-facing message. Any other exception propagates unchanged.
	 */
	private String getDecryptionKey(int attachmentId) throws ReadableFileException {
		Cursor cursor = getActivity().getContentResolver().query(
				Uri.withAppendedPath(Contract.Key.CONTENT_URI, ContentType.MAGAZINE_ATTACHMENT.getId() + "/" + attachmentId), new String[] { "key" },
				null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			throw new ReadableFileException("Cannot get key", StringIds.cannot_get_key);
		}
		cursor.moveToFirst();
		String secretKey = cursor.getString(cursor.getColumnIndex("key"));
		cursor.close();
		try {
			return DeviceIds.decryptBlowfish(DeviceIds.getInstallationId(keyStore), DeviceIds.fromHex(secretKey));
		} catch (Exception e) {
			if (e instanceof GeneralSecurityException) {
				throw new ReadableFileException("Cannot get key", StringIds.cannot_get_key);
			}
			throw e;
		}
	}

	/**
	 * Returns {name, code} from the first matching row, or two nulls when there is none.
	 */
	private String[] queryAttachmentInfo(int attachmentId) {
		Uri uri = Uri.withAppendedPath(Contract.MagazineAttachmentInternal.CONTENT_URI, String.valueOf(attachmentId));
		Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { "name", "code" }, null, null, null);

		String attachmentName = null;
		String attachmentCode = null;
		if (cursor.moveToFirst()) {
			attachmentName = cursor.getString(cursor.getColumnIndex("name"));
			attachmentCode = cursor.getString(cursor.getColumnIndex("code"));
		}
		cursor.close();
		return new String[] { attachmentName, attachmentCode };
	}

	/**
	 * Returns "" when the downloads table has no row for the id. addAttachmentView treats that as
	 * "not downloaded" and arms the download click.
	 */
	private String queryAttachmentUrl(int attachmentId) {
		Uri uri = UriHelper.appendPathToUri(ReaderContractDownload.Downloads.CONTENT_URI, String.valueOf(attachmentId));
		Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { "url" }, null, null, null);
		String url = "";
		if (cursor.moveToFirst()) {
			url = cursor.getString(cursor.getColumnIndex("url"));
		}
		cursor.close();
		return url;
	}

	private void initLoader() {
		// Id 64 must match the checks in onCreateLoader and onLoadFinished. initLoader reuses an
		// existing loader with that id rather than starting a new one.
		getLoaderManager().initLoader(64, null, this);
	}

	@Override
	public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
		switch (id) {
			case 64: {
				String[] projection = new String[] { "_id", "intId", "attId", "name", "isFree", "isOwned", "img", "parent", "code", "url" };

				Uri queryUri = Uri.withAppendedPath(Contract.MagazineAttachments.CONTENT_URI, String.valueOf(docId));

				return new androidx.loader.content.CursorLoader(getActivity(), queryUri, projection, null, null, null);
			}
			default:
				return null;
		}
	}

	/**
	 * Shared by the dialog and embedded paths. The "docId" and "name" arguments must be present
	 * before any loader or server call runs.
	 */
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.fragment_magazine_attachments, container, false);
		fragmentManager = getFragmentManager();
		docId = getArguments().getInt("docId");
		name = getArguments().getString("name");
		errorView = rootView.findViewById(ViewIds.error_layout);
		View retryButton = errorView.findViewById(ViewIds.retry_button);
		retryButton.setOnClickListener(deleteClickListener);
		progressView = rootView.findViewById(ViewIds.progress_layout);
		this.container = rootView.findViewById(ViewIds.attachments_container);
		downloadViews = new SparseArray<DownloadRowHolder>();
		idCounter = new IdCounter(10000);
		// Traced: on a first call while online, rows are deleted, firstLoad becomes false, and the
		// progress view is hidden at once. On a first call while offline, nothing is deleted and
		// progress stays visible until the load finishes.
		if (ConnectivityUtils.INSTANCE.isOnline(requireContext()) && firstLoad) {
			firstLoad = false;
			// Delete db records of all rows for this magazine from Magazine attachment table.
			deleteAttachmentRows(docId);
		}
		if (!firstLoad)
			progressView.setVisibility(View.GONE);
		return rootView;
	}

	/**
	 * Sends msgType 1012 for this magazine and always returns true.
	 */
	protected boolean requestAttachmentList() {
		Bundle params = new Bundle();
		params.putParcelable("MagazineAttachments", new MagazineAttachments(docId));
		params.putInt("msgType", 1012);
		startTask(params, this, facade);
		return true;
	}

	@Override
	protected ServerMsgSender getFacadeInstance() {
		return facade;
	}

	/**
	 * Example: a "code" argument of 7 gives "MyMagazinesAttachment-7". A missing code gives the
	 * suffix 0, and missing arguments give null.
	 */
	@Override
	public String getScreenName() {
		Bundle args = getArguments();
		String name = null;
		if (args != null) {
			int code = args.getInt("code");
			name = "MyMagazinesAttachment-" + code;
		}
		return name;
	}

	@Override
	public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
		// With rows present, the whole list is rebuilt. With none, the list is requested if
		// online, otherwise the error view is shown.
		if (loader.getId() == 64) {
			if (data.getCount() != 0) {
				data.moveToFirst();
				LayoutInflater inflater = getActivity().getLayoutInflater();
				// Clears old rows so a reload does not duplicate them. The new rows take the old
				// rows' loader ids again, so restartLoader replaces the old rows' loaders.
				downloadViews.clear();
				idCounter = new IdCounter(10000);
				container.removeAllViews();
				data.getCount();
				while (!data.isAfterLast()) {
					// Rows whose isOwned column is not 1 get no view.
					if (data.getInt(data.getColumnIndex("isOwned")) == 1) {
						String name = data.getString(data.getColumnIndex("name"));
						String attId = data.getString(data.getColumnIndex("attId"));
						String img = data.getString(data.getColumnIndex("img"));
						String code = data.getString(data.getColumnIndex("code"));
						int intId = data.getInt(data.getColumnIndex("intId"));
						// Each owned row costs one extra provider query, to find its download URL.
						String url = queryAttachmentUrl(intId);
						data.getInt(data.getColumnIndex("isOwned"));
						data.getInt(data.getColumnIndex("isFree"));
						// The argument order maps intId to attachmentId, url to filePath, img to
						// the thumbnail, code to attServerId and attId to tagId.
						addAttachmentView(inflater, name, intId, url, img, code, attId);
					}
					data.moveToNext();
				}
				// Progress is hidden only in the branch that built rows.
				progressView.setVisibility(View.GONE);
			} else if (ConnectivityUtils.INSTANCE.isOnline(requireContext()))
				requestAttachmentList();
			else
				errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void inject() {
		// The application context must implement ReaderComponent.ComponentProvider, or this cast
		// throws ClassCastException.
		ReaderComponent.ComponentProvider componentProvider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
		componentProvider.getComponent(componentProvider).inject(this);
	}

	public void setListener(OnIntentReadyListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the same tag that onDismiss removes, so the task fragment lives only as long as
		// this dialog.
		createWsFragment(this, "magazineAttachmentFragment");
		initLoader();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained across configuration changes, so fields such as firstLoad and docId survive.
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Because onCreateView returns null in dialog mode, createView runs on exactly one of the
		// two paths.
		View content = createView(getActivity().getLayoutInflater(), null, savedInstanceState);
		Dialog dialog = AlertDialogs.INSTANCE.createAlertDialog(content, StringIds.attachments_title, 0, StringIds.close, null, getActivity());
		dialog.getWindow().setSoftInputMode(4);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		boolean dialog = getShowsDialog();
		return dialog ? null : createView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// With no dismiss message set, destroying the retained dialog's view does not dispatch a
		// dismiss.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		// Every row holder is released before the views go away.
		for (int i = 0; i < downloadViews.size(); ++i) {
			int key = downloadViews.keyAt(i);
			DownloadRowHolder holder = downloadViews.get(key);
			holder.release();
		}
		super.onDestroyView();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		FragmentManagerKt.removeFragment(fragmentManager, "magazineAttachmentFragment", true);
		super.onDismiss(dialog);
	}

	@Override
	public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
	}

	@Override
	public void onPostExecute(int msgType, int result, Bundle msgParams) {
		super.onPostExecute(msgType, result, msgParams);
		switch (msgType) {
			case 1012:
				progressView.setVisibility(View.GONE);
				if (result != 0)
					errorView.setVisibility(View.VISIBLE);
				break;
			case 1014:
				progressDelegate.showingDialog(false);
				if (result == 0) {
					handleUrlLoaded(msgParams);
				}
				break;
			case 1022:
				progressDelegate.showingDialog(false);
				if (result == 0) {
					try {
						String path = msgParams.getString("path");
						int mediaType = msgParams.getInt("drmType");
						String attachmentId = msgParams.getString("intId");
						Intent intent = buildOpenIntent(path, attachmentId, mediaType);
						MagazineDetailFragment.openPdf(intent, getActivity());
						if (listener != null) {
							// null here because openPdf has already launched the reader.
							listener.onIntentReady(null);
						}
					} catch (ReadableFileException e) {
						Toast.makeText(getActivity(), e.getMessageResId(), Toast.LENGTH_SHORT).show();
					}
				} else {
					logger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR).errorCode(result)
							.errorType(EventLogParams.ErrorType.MAGAZINE_DECIPHERING_ISSUE_PDF)
							.productCode(msgParams.getString("code")).serverMessage(getErrorMessage(msgParams))
							.stackTrace(msgParams.getString("errorStackTrace")));
				}
				break;
		}
	}

	@Override
	public void onPreExecute(int msgType, Bundle msgParams) {
		super.onPreExecute(msgType, msgParams);
		switch (msgType) {
			case 1012:
				errorView.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);
				break;
			case 1014:
				progressDelegate.showingDialog(true);
				break;
			case 1022:
				progressDelegate.showingDialog(true);
				break;
		}
	}

	@Override
	protected List<FragmentDelegate> prepareDelegates(Bundle savedInstanceState) {
		List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
		delegates.add(progressDelegate);
		return delegates;
	}

	/**
	 * Does nothing when BaseDownloader.canDownload refuses. Otherwise it stores the URL on the
	 * row, restores the row's own click listener and performs a click, so the download starts as
	 * if the user had tapped.
	 */
	private void handleUrlLoaded(Bundle msgParams) {
		if (BaseDownloader.canDownload(getActivity(), mediaUtil)) {
			String url = msgParams.getString("url");
			AttachmentData data = (AttachmentData) msgParams.get("AttachmentData");
			String downloadId = "" + data.id;
			DownloadRowHolder holder = downloadViews.get(Integer.valueOf(downloadId));
			holder.setRowTag(url);
			holder.restoreClickListener();
			holder.performRowClick();
		}
	}

	/**
	 * Media type 51 is decrypted in a task first and opened later from onPostExecute 1022. Other
	 * types open directly, through the listener if one is set, otherwise with startActivity. A
	 * ReadableFileException becomes a toast.
	 */
	private void openAttachment(String filePath, String attachmentId, int mediaType) {
		try {
			if (mediaType == 51) {
				String key = getDecryptionKey(Integer.valueOf(attachmentId));
				startPdfDecryption(filePath, key, attachmentId, mediaType);
			} else {
				Intent intent = buildOpenIntent(filePath, attachmentId, mediaType);
				if (intent != null) {
					if (listener != null) {
						listener.onIntentReady(intent);
					} else {
						startActivity(intent);
					}
				}
			}
		} catch (ReadableFileException e) {
			Toast.makeText(getActivity(), e.getMessageResId(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * tagClickListener reads name and attachmentId back from this tag when a row without a file is
	 * tapped.
	 */
	private static class DownloadTag {

		String name;
		String attId;
		String secondaryId;
		int attachmentId;

		private DownloadTag(String name, int attachmentId) {
			this.name = name;
			this.attachmentId = attachmentId;
		}

		void setIds(String attId, String secondaryId) {
			this.attId = attId;
			this.secondaryId = secondaryId;
		}
	}

	/**
	 * next() post-increments the value. Example: new IdCounter(10000) yields 10000, then 10001,
	 * and so on.
	 */
	public static class IdCounter {

		private int value;

		public IdCounter(int start) {
			this.value = start;
		}

		public int next() {
			return value++;
		}
	}
}
