/*
 * Removes all downloaded tracks under a parent, asking first when the stored setting calls for it,
 * and shows a progress dialog while the removal runs. confirmDeleteTracks either shows an
 * AlertDialog with a do-not-ask-again checkbox or goes straight to showDialog. showDialog notifies
 * the listener and adds this fragment under a fixed tag. Once attached, the fragment starts the
 * delete through DownloadMenuHelper and watches a cursor of download counts per status for the
 * parent. When those counts sum to zero it dismisses itself, and dismissal removes the task
 * fragment it created.
 */
package cz.pridador.music.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.download2.DownloadStatus2;
import app.music.legacy.DownloadMenuHelper;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;
import cz.pridador.base.delegate.fragment.ProgressDialogFragment;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.MusicContractDownload;

public class DeleteTracksDialogFragment extends BaseTaskFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Per-status counts filled by onLoadFinished, which zeroes each one it fills before reading
     * the cursor. totalCount sums every row, including rows whose status matches none of the
     * branches.
     */
    private int completedCount = 0;
    private int spareCount = 0;
    private int downloadingCount = 0;
    private int pendingCount = 0;
    private int canceledCount = 0;
    private int noFreeSpaceCount = 0;
    private int repeatingCount = 0;
    private int totalCount = 0;

    /**
     * Kept from onActivityCreated so that onDismiss removes the task fragment through the same
     * manager.
     */
    private FragmentManager fragmentManager;

    /**
     * Set from the arguments in onCreateDialog or from saved state in onCreate; used both as the
     * loader's parent filter and as the delete target.
     */
    private String parentId;

    public interface BeforeRemoveListener {
        void onBeforeRemove();
    }

    /**
     * When the stored flag is true, the confirmation dialog comes first; when it is false, the
     * delete starts at once. Ticking the checkbox in that dialog stores false, so later calls skip
     * the question.
     */
    public static void confirmDeleteTracks(Context context, final FragmentManager fragmentManager,
            final String parentId, SettingsProvider mediaUtil, final BeforeRemoveListener listener) {
        if (shouldSkipConfirmation(mediaUtil)) {
            showConfirmationDialog(context, fragmentManager, parentId, listener, mediaUtil);
        } else {
            showDialog(fragmentManager, parentId, listener);
        }
    }

    public static boolean shouldSkipConfirmation(SettingsProvider mediaUtil) {
        // Defaults to true when the key has never been written, so the confirmation is shown until
        // the user ticks the checkbox.
        return mediaUtil.getSettings().getBoolean("SP_DO_NOT_ASK_AGAIN_IN_REMOVE_ALL_SONGS", true);
    }

    private static void onConfirmDeleteClicked(FragmentManager fragmentManager, String parentId,
            BeforeRemoveListener listener, DialogInterface dialog, int which) {
        showDialog(fragmentManager, parentId, listener);
    }

    private static void onCancelDelete(DialogInterface dialog, int which) {
        // Cancel is no-op; dialog will be dismissed by default
    }

    public static DeleteTracksDialogFragment newInstance(String parentId) {
        DeleteTracksDialogFragment deleteTracksDialogFragment = new DeleteTracksDialogFragment();
        Bundle args = new Bundle();
        args.putString("parent", parentId);
        deleteTracksDialogFragment.setArguments(args);
        return deleteTracksDialogFragment;
    }

    /**
     * The listener runs before the tag lookup, so it is notified even when a delete dialog is
     * already showing and no new one is added. The tag check keeps repeated requests from stacking
     * dialogs.
     */
    private static void showDialog(FragmentManager fragmentManager, String parentId,
            BeforeRemoveListener listener) {
        if (listener != null) {
            listener.onBeforeRemove();
        }
        DeleteTracksDialogFragment oldDialog = (DeleteTracksDialogFragment) fragmentManager
                .findFragmentByTag("deleteTracksDialogFragment");
        if (oldDialog == null) {
            newInstance(parentId).show(fragmentManager, "deleteTracksDialogFragment");
        }
    }

    private static CompoundButton.OnCheckedChangeListener createDontAskAgainListener(SettingsProvider mediaUtil) {
        return new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the inverse of the checkbox: checking "do not ask again" writes false,
                // which confirmDeleteTracks reads as going straight to the delete.
                mediaUtil.getSettings().putBoolean("SP_DO_NOT_ASK_AGAIN_IN_REMOVE_ALL_SONGS", !isChecked);
            }
        };
    }

    private static void showConfirmationDialog(Context context, FragmentManager fragmentManager, String parentId,
            BeforeRemoveListener listener, SettingsProvider mediaUtil) {
        ViewGroup customView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.deleteTracksDialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(StringIds.deleteTracksTitle)
                .setMessage(StringIds.deleteTracksMessage)
                .setView(customView)
                .setPositiveButton(StringIds.deleteTracksConfirm, (di, which) ->
                        onConfirmDeleteClicked(fragmentManager, parentId, listener, di, which))
                .setNegativeButton(StringIds.deleteTracksCancel, (di, which) ->
                        onCancelDelete(di, which));
        CheckBox dontAskAgainCheckbox = customView.findViewById(ResIdsMain.doNotAskAgainCheckBox);
        dontAskAgainCheckbox.setOnCheckedChangeListener(createDontAskAgainListener(mediaUtil));
        // The checkbox listener writes as soon as it is toggled, so the choice is kept even if the
        // user then cancels.
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader 509 is handled; any other id yields no loader.
        if (id != 509) {
            return null;
        }
        return new CursorLoader(getActivity(), MusicContractDownload.Downloads.getParentsUri(parentId), null, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor shows an error toast and leaves the counts and the dialog as they are.
        if (cursor == null) {
            Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.deleteTracksLoadError), Toast.LENGTH_SHORT).show();
            return;
        }
        // On an empty cursor moveToFirst leaves it after the last row. The loop is then skipped,
        // totalCount stays 0, and the dialog closes at once.
        cursor.moveToFirst();

        int statusIndex = cursor.getColumnIndex("download_status");
        int countIndex = cursor.getColumnIndex("count");
        totalCount = 0;
        repeatingCount = 0;
        noFreeSpaceCount = 0;
        canceledCount = 0;
        pendingCount = 0;
        downloadingCount = 0;
        completedCount = 0;
        // Each row carries one status and its count. For example, rows COMPLETED 3 and PENDING 2
        // set completedCount to 3 and pendingCount to 2 and make totalCount 5, so the dialog stays
        // open until a later load sums to 0.
        while (!cursor.isAfterLast()) {
            String status = cursor.getString(statusIndex);
            if (status.equals(DownloadStatus2.COMPLETED.toString())) {
                completedCount = cursor.getInt(countIndex);
            } else if (status.equals(DownloadStatus2.DOWNLOADING.toString())) {
                downloadingCount = cursor.getInt(countIndex);
            } else if (status.equals(DownloadStatus2.PENDING.toString())) {
                pendingCount = cursor.getInt(countIndex);
            } else if (status.equals(DownloadStatus2.CANCELED.toString())) {
                canceledCount = cursor.getInt(countIndex);
            } else if (status.equals(DownloadStatus2.NO_FREE_SPACE.toString())) {
                noFreeSpaceCount = cursor.getInt(countIndex);
            } else if (status.equals(DownloadStatus2.REPEATING.toString())) {
                repeatingCount = cursor.getInt(countIndex);
            }
            totalCount += cursor.getInt(countIndex);
            cursor.moveToNext();
        }
        if (totalCount == 0) {
            // Destroying the loader before dismissing stops further onLoadFinished deliveries to a
            // fragment that is closing.
            getLoaderManager().destroyLoader(509);
            dismissAllowingStateLoss();
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentManager = getFragmentManager();
        // The task fragment registered here under its tag is removed in onDismiss.
        createWsFragment(this, "deleteTracksTaskFragment");
        getLoaderManager().initLoader(509, null, this);

        // Starts the delete for parentId; the fragment follows its progress only through the
        // loader's status counts.
        new DownloadMenuHelper(requireActivity()).deleteDownload(true, this, parentId);
    }


    /*
     * Life Cycle Methods
     * */

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps parentId and the counts across configuration changes;
        // onDestroyView relies on this flag to clear the dismiss message.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            parentId = savedInstanceState.getString("parent");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        parentId = args.getString("parent");
        return ProgressDialogFragment.Companion.getProgressDialog(getActivity()).create();
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // Clearing the dismiss message stops the dialog's teardown with the view from calling
            // onDismiss. That call would remove the task fragment while the retained instance
            // lives on.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void onDismiss(DialogInterface dialog) {
        FragmentManagerKt.removeFragment(fragmentManager, "deleteTracksTaskFragment", true);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // parentId stays null until onCreate or onCreateDialog sets it. initLoader with an id
        // already in use reuses that loader instead of starting a new query.
        if (parentId != null) {
            getLoaderManager().initLoader(509, null, this);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("parent", parentId);
    }

}
