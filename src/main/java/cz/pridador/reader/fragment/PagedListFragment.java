/*
 * Paged list screen that keeps the paging state (current page, whether more pages exist, whether a
 * load is running) and drives the list footer from load results. loadNextPage moves to the next
 * page and calls startTask; handleLoadResult then updates the empty, progress and error views and
 * stores the page state in the product info provider under parentId. restorePageState reads that
 * state back when the view is created. The flags and the list scroll position also survive
 * recreation through the saved-instance bundle. bindViews must run before the methods that touch
 * the footer views.
 */
package cz.pridador.reader.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.configuration.ConfigurationProvider;

import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.reader.data.ReaderContentProvider;

import app.reader.ReaderComponent.ComponentProvider;

import resources.ids.ColorIds;
import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import java.util.List;

public class PagedListFragment extends BaseNoFreeSpaceFragment {

    protected ConfigurationProvider component;
    protected ServerMsgSender facade;
    /**
     * Pages are counted from 1; loadNextPage increments before requesting.
     */
    protected int page = 1;

    /**
     * Set from each successful result and cleared by startTask, so no further page is requested
     * while a load is pending.
     */
    protected boolean hasNext;
    protected boolean loadingNext;
    /**
     * Guards startTask against overlapping loads; reload clears it to force a new request.
     */
    public boolean isRunning;

    protected SwitchCompat offlineSwitch;

    /**
     * While null, page state is neither stored nor restored.
     */
    protected String parentId = null;

    protected View errorView;
    protected View progressView;
    protected View emptyView;
    protected View footerView;
    protected View scrollTopView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;

    protected final ProgressDialogDelegate listDelegate = new ProgressDialogDelegate(this);
    /**
     * Scroll state held from onCreate until onResume applies it.
     */
    private Parcelable listState;

    private CompoundButton.OnCheckedChangeListener offlineCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any toggle of the offline switch hides the current error message.
            hideErrorView();
        }
    };

    protected View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reload();
        }
    };

    private View.OnClickListener scrollTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            scrollToTop();
        }
    };

    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    protected void addSwitchToMenu(Menu menu) {
        // Needs createOfflineSwitch first, otherwise the menu item gets a null action view.
        MenuItem switchItem = menu.add(StringIds.offline_mode);
        switchItem.setActionView(offlineSwitch);
        switchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    protected void createOfflineSwitch(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        offlineSwitch = (SwitchCompat) inflater.inflate(LayoutIds.offline_switch, viewGroup, false);
        // A ColorStateList uses the first state set that matches; the empty set is the fallback
        // for the unchecked switch.
        ColorStateList switchThumbColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        ContextCompat.getColor(getActivity(), ColorIds.switch_thumb_checked),
                        ContextCompat.getColor(getActivity(), ColorIds.switch_thumb_unchecked)
                }
        );
        offlineSwitch.setThumbTintList(switchThumbColorStateList);
        ColorStateList switchTrackColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        ContextCompat.getColor(getActivity(), ColorIds.switch_track_checked),
                        ContextCompat.getColor(getActivity(), ColorIds.switch_track_unchecked)
                }
        );
        offlineSwitch.setTrackTintList(switchTrackColorStateList);
        // The saved state is restored before the listener is attached, so the restore does not
        // call hideErrorView, possibly before errorView is bound; with no saved state the switch
        // starts off.
        offlineSwitch.setChecked(savedInstanceState != null && savedInstanceState.getBoolean("offlineChecked"));
        offlineSwitch.setOnCheckedChangeListener(offlineCheckedListener);
    }

    protected void setAlignBottom(View view, boolean alignBottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A rule value of 0 removes ALIGN_PARENT_BOTTOM instead of adding it.
        if (alignBottom)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        else
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        // Setting the params again applies the changed rule.
        view.setLayoutParams(lp);
    }

    /**
     * footerView is looked up only when it is still null, so a footer assigned earlier is kept.
     * Every footer part starts hidden.
     */
    protected void bindViews(View view) {
        if (footerView == null)
            footerView = view.findViewById(ViewIds.list_footer);
        // The buttons and the error and progress parts are looked up inside the footer, while the
        // empty view comes from the fragment root.
        footerView.findViewById(ViewIds.reload_button).setOnClickListener(reloadListener);
        footerView.findViewById(ViewIds.scroll_top_button).setOnClickListener(scrollTopListener);
        errorView = footerView.findViewById(ViewIds.error_layout);
        scrollTopView = footerView.findViewById(ViewIds.scroll_top_button);
        progressView = footerView.findViewById(ViewIds.progress_layout);
        scrollTopView.setVisibility(View.GONE);
        emptyView = view.findViewById(ViewIds.empty_view);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    protected void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    protected void handleLoadResult(int statusCode, Bundle values) {
        // Status 0 is success; -2 selects the connection error texts, and any other value selects
        // the generic error texts.
        if (statusCode == 0) {
            hasNext = values.getBoolean("hasNext");
            int dataCnt = values.getInt("dataCnt");
            if (emptyView != null) {
                if (dataCnt == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // Only an empty result clears isRunning here.
                    isRunning = false;
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            // With no further page the whole footer, including its spinner, is hidden.
            if (!hasNext) {
                footerView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }
            // Stores the paging values from the same result bundle.
            savePageState(values);
        } else {
            // On failure the spinner gives way to the error layout, whose reload button calls
            // reload.
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ((TextView)errorView.findViewById(ViewIds.error_title)).setText(statusCode == -2 ? StringIds.connection_error_title : StringIds.error_title);
            ((TextView)errorView.findViewById(ViewIds.error_message)).setText(statusCode == -2 ? StringIds.connection_error_message : StringIds.error_message);
        }
    }

    protected void showContent() {
        // Unlike handleLoadResult, this expects emptyView to be non-null.
        progressView.setVisibility(View.VISIBLE);
        scrollTopView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    protected void restorePageState() {
        // Reads the stored page and hasNext for parentId from the product info provider; an empty
        // cursor leaves the current values.
        if (parentId == null)
            return;
        Cursor cursor = requireActivity().getContentResolver().query(Uri.withAppendedPath(
                ReaderContentProvider.productInfoUri, parentId), new String[]{"page", "hasNext"}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                page = cursor.getInt(cursor.getColumnIndex("page"));
                // hasNext is read back as an integer and counts as true only when it is 1.
                hasNext = cursor.getInt(cursor.getColumnIndex("hasNext")) == 1;
            }
            cursor.close();
        }
    }

    protected void savePageState(Bundle values) {
        Context context = getActivity();
        // Skipped when parentId is unset or the fragment has no activity.
        if (parentId != null && context != null) {
            ContentValues cvs = new ContentValues();
            cvs.put("page", values.getInt("page"));
            cvs.put("total", values.getInt("total"));
            cvs.put("hasNext", values.getBoolean("hasNext"));
            // root, filterOrder and catType are stored as fixed values alongside the page values
            // from the result.
            cvs.put("root", "listRoot");
            cvs.put("filterOrder", 0);
            cvs.put("catType", "listCatType");
            cvs.put("parent", parentId);
            cvs.put("pageSize", values.getInt("pageSize"));
            context.getContentResolver().insert(Uri.withAppendedPath(
                    ReaderContentProvider.productInfoUri, parentId), cvs);
        }
    }

    protected void scrollToPosition(final ListView list, final int position) {

        if (list != null) {
            // Posting defers the selection until the list processes its message queue.
            list.post(new Runnable() {
                @Override
                public void run() {
                    list.setSelection(position);

                    View child = list.getChildAt(position);
                    if (child != null)
                        child.requestFocus();
                }
            });
        }
    }

    protected void scrollToTop() {
        if (listView != null) {
            scrollToPosition(listView, 0);
        }
    }

    @Override
    public void inject() {
        ((ComponentProvider) requireActivity().getApplicationContext()).getComponent(((ComponentProvider) requireActivity().getApplicationContext())).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a saved state the field defaults stay: page 1 and every flag false.
        if(savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            hasNext = savedInstanceState.getBoolean("hasNext");
            isRunning = savedInstanceState.getBoolean("isRunning");
            loadingNext = savedInstanceState.getBoolean("loadingNext");
            listState = savedInstanceState.getParcelable("listState");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied once and then cleared, so a later resume does not jump back to the old scroll
        // position.
        if(listState != null)
            listView.onRestoreInstanceState(listState);
        listState = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Scroll state is saved only once the list exists.
        if(listView != null) {
            listState = listView.onSaveInstanceState();
            outState.putParcelable("listState", listState);
        }

        outState.putInt("page", page);
        outState.putBoolean("hasNext", hasNext);
        outState.putBoolean("isRunning", isRunning);
        outState.putBoolean("loadingNext", loadingNext);
        if(offlineSwitch != null)
            outState.putBoolean("offlineChecked", offlineSwitch.isChecked());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and any stored page and hasNext replace the values
        // restored from the bundle.
        restorePageState();
    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle savedInstanceState) {
        List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
        delegates.add(listDelegate);
        return delegates;
    }

    public void loadNextPage() {
        // Needs no running load, the offline switch off or absent, and another page. For example,
        // page 3 with hasNext true becomes page 4, and startTask then sets isRunning.
        if (!isRunning && (offlineSwitch == null || !offlineSwitch.isChecked())
                && hasNext) {
            loadingNext = true;
            page++;
            startTask();
        }
    }

    @Override
    public void reload() {
        // Clears the guard so startTask issues a request; page is left unchanged.
        isRunning = false;
        startTask();
    }

    @Override
    public boolean startTask() {
        // The superclass task starts on every call, before the running check.
        super.startTask();
        if (isRunning) {
            return false;
        }
        isRunning = true;
        // Cleared until the next result sets it, so repeated scroll callbacks cannot request the
        // same page twice.
        hasNext = false;
        return true;
    }

}
