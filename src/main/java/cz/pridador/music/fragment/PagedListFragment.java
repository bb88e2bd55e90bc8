/*
 * Base fragment for paged lists. It keeps the paging state (page index, hasNext, and the running
 * and loading-next flags) in the saved instance state and, keyed by parentId, in the music content
 * provider. Around each task result it shows or hides the progress, error, empty and scroll-to-top
 * views, and it supplies an offline switch for the options menu. A subclass calls
 * createOfflineSwitch and initViews first. loadNextPage then increments pageIndex and calls
 * startTask, which goes through the isRunning guard in tryStartTask. On success, handleTaskResult
 * records hasNext and writes the paging row, which onResume reads back through restorePagingState.
 */
package cz.pridador.music.fragment;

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
import app.music.sync.MusicContentProvider;
import app.res.catalog.ColorIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.ws.ServerMsgSender;

import music.MusicComponent;

/**
 * Base list for paged lists
 */
public class PagedListFragment extends BaseTaskFragment {

    /**
     * Assigned from outside through PagedListFragmentAccessor.setFacade and handed to the task
     * machinery by getFacadeInstance.
     */
    protected ServerMsgSender facade;

    /**
     * Assigned through PagedListFragmentAccessor.setDataSource.
     */
    protected ConfigurationProvider dataSource;

    /**
     * pocet nactenych stranek pro seznam, default =1
     */
    protected int pageIndex = 1;
    
    /**
     * is next page available in list
     */
    protected boolean hasNext;
    
    /**
     * indicates if task is already running
     */
    public boolean isRunning;

    /**
     * is loading next page?
     */
    protected boolean loadingNext;

    /**
     * Null until createOfflineSwitch runs. While it is checked, loadNextPage fetches no further
     * pages.
     */
    protected SwitchCompat offlineSwitch;
    
    protected SwipeRefreshLayout swipeRefresh;

    /**
     * view holding the progress, error and scroll-to-top views
     */
    protected View listContainer;
    /**
     * Not assigned in this class. onResume calls onRestoreInstanceState on it whenever a list
     * state was kept, so a subclass must set it before then.
     */
    protected ListView listView;
    /**
     * Looked up from the root view in initViews, not from listContainer. handleTaskResult
     * null-checks it, but showProgress does not.
     */
    protected View emptyView;
    protected View scrollToTopView;
    protected View progressView;
    protected View errorView;


    /**
     * drzi stav listview pro dalsi pouziti
     */
    private Parcelable listState;
    
    protected String parentId = null;

    /**
     * Hides error view when the offline switch changes.
     */
    private CompoundButton.OnCheckedChangeListener offlineCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            hideErrorView();
        }
    };
    
    /**
     * Pri stisknuti tlacitka na chybe sa vykona akcia - reload.
     */
    protected View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // reload clears isRunning before starting, so this button restarts the task even while
            // a run is still flagged.
            reload();
        }
    };
    
    /**
     * Scrolls list view to first position.
     */
    private View.OnClickListener scrollTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            scrollToTop();
        }
    };

    /**
     * Uses the switch as the item's action view, so createOfflineSwitch must have run first.
     */
    protected void addOfflineSwitchItem(Menu menu) {
        final MenuItem item = menu.add(StringIds.offlineMode);
        item.setActionView(offlineSwitch);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);        
    }
    
    /**
     * The cast requires the view to sit in a RelativeLayout. Passing 0 as the rule subject clears
     * ALIGN_PARENT_BOTTOM again.
     */
    protected void setBottomAligned(View view, boolean bottomAligned) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        if (bottomAligned)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        else
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        // Setting the params again makes the view apply the changed rule.
        view.setLayoutParams(params);        
    }
    
    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }
    
    /**
     * Inflated without attaching, so the switch can be placed as a menu action view. Its checked
     * state comes from the "offlineChecked" key written by onSaveInstanceState and is false on
     * first creation.
     */
    protected void createOfflineSwitch(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        offlineSwitch = (SwitchCompat) inflater.inflate(LayoutIds.offlineSwitch, container, false);

        // A ColorStateList uses the first state set that matches. Checked is listed first, and the
        // empty set matches every other state, so the order decides the colour.
        offlineSwitch.setThumbTintList(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},                    // checked
                        new int[]{}                                                 // default
                },
                new int[]{
                        ContextCompat.getColor(getActivity(), ColorIds.switchThumbChecked),
                        ContextCompat.getColor(getActivity(), ColorIds.switchThumbUnchecked)
                }));

        offlineSwitch.setTrackTintList(new ColorStateList (
                new int[][]{
                        new int[]{android.R.attr.state_checked},                    // checked
                        new int[]{}                                                 // default
                },
                new int[]{
                        ContextCompat.getColor(getActivity(), ColorIds.switchTrackChecked),
                        ContextCompat.getColor(getActivity(), ColorIds.switchTrackUnchecked)
                }));

        offlineSwitch.setChecked( (savedInstanceState != null) && savedInstanceState.getBoolean("offlineChecked") );
        // The listener is attached after setChecked, so restoring the state does not call
        // hideErrorView, which needs errorView from initViews.
        offlineSwitch.setOnCheckedChangeListener(offlineCheckedListener);        
    }
    
    /**
     * Initializes views in layout, if some are exist.
     * @param view super view
     */
    protected void initViews(View view) {
        // The lookup happens only if a subclass has not already set listContainer. The reload,
        // scroll-to-top, error and progress views are then searched inside that container.
        if (listContainer == null) listContainer = view.findViewById(ResIdsMain.listContainer);
        
        // base views
        listContainer.findViewById(ResIdsMain.reloadButton).setOnClickListener(reloadClickListener);
        listContainer.findViewById(ResIdsMain.scrollToTop).setOnClickListener(scrollTopClickListener);
        errorView = listContainer.findViewById(ResIdsMain.errorView);
        scrollToTopView = listContainer.findViewById(ResIdsMain.scrollToTop);
        progressView = listContainer.findViewById(ResIdsMain.progress);
        // The scroll-to-top, progress and error overlays all start hidden.
        scrollToTopView.setVisibility(View.GONE);
        emptyView = view.findViewById(ResIdsMain.emptyView);
        
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);        
    }
    
    /**
     * Limits the list to downloaded items, through the offline switch once it exists.
     */
    protected void setItemsDownloaded(boolean itemsDownloaded) {
        // Before createOfflineSwitch has run, the call has no effect, and the value is not kept
        // for later.
        if (offlineSwitch != null) {
            offlineSwitch.setChecked(itemsDownloaded);
        }
    }

    /**
     * Hides error view.
     */
    protected void hideErrorView() {
        // Needs errorView from initViews.
        errorView.setVisibility(View.GONE);
    }
    
    /**
     * Overrides this method to handle result of task operation.
     * @param resultCode result code, 0 on success, -2 without connection
     * @param params extra params: hasNext, dataCnt
     */
    protected void handleTaskResult(int resultCode, Bundle params) {
        // Any non-zero code is a failure. For example, -2 gives the no-connection title and
        // message, while 5 or -1 gives the generic error texts.
        if (resultCode == 0) {
            hasNext = params.getBoolean("hasNext");
            int dataCnt = params.getInt("dataCnt");
            if (emptyView != null) {
                // The empty view is shown only when dataCnt is 0. A missing key also reads as 0.
                emptyView.setVisibility((dataCnt == 0 ) ? View.VISIBLE : View.GONE);
            }
            listContainer.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            // Paging is persisted only after a successful result. A failure leaves hasNext and the
            // stored row unchanged.
            savePagingState(params);
        } else {
            progressView.setVisibility( View.GONE );
            errorView.setVisibility(View.VISIBLE);
            ((TextView) errorView.findViewById(ResIdsMain.errorTitle)).setText((resultCode == -2) ? StringIds.noConnectionTitle : StringIds.errorTitle);
            ((TextView) errorView.findViewById(ResIdsMain.errorMessage)).setText((resultCode == -2) ? StringIds.noConnectionMessage : StringIds.errorMessage);
        }        
    }
    
    /**
     * Unlike handleTaskResult, this does not null-check emptyView.
     */
    protected void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        scrollToTopView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);            
    }
    
    /**
     * Reads the page and hasNext stored for parentId and does nothing without a parent. An empty
     * result keeps the current values. hasNext is read back as 1 for true.
     */
    protected void restorePagingState() {
        if (parentId == null) return;
        Cursor c = requireActivity().getContentResolver().
                query(Uri.withAppendedPath(MusicContentProvider.PRODUCT_INFO_URI, parentId),
                      new String[]{"page", "hasNext"}, null, null, null);
        if (c != null && c.getCount() != 0) {
            c.moveToFirst();
            pageIndex = c.getInt(c.getColumnIndex("page"));
            hasNext = c.getInt(c.getColumnIndex("hasNext")) == 1;
        }
        // The cursor is closed whether it held a row or not.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Writes one row keyed by parentId, both in the URI and in the "parent" column. Keys absent
     * from params are stored as 0 or false, following Bundle defaults. root, filterOrder and
     * catType are fixed values.
     */
    protected void savePagingState(Bundle params) {
        if (parentId == null) return;

        ContentValues values = new ContentValues();
        values.put("page", params.getInt("page"));
        values.put("total", params.getInt("total"));
        values.put("hasNext", params.getBoolean("hasNext"));
        values.put("root", "listRoot");
        values.put("filterOrder", 0);
        values.put("catType", "listCatType");
        values.put("parent", parentId);
        values.put("pageSize", params.getInt("pageSize"));

        final Context ctx = getActivity();
        // A task result can arrive after the fragment has left its activity. In that case nothing
        // is written.
        if (ctx == null)
		{
			return;
		}
        ctx.getContentResolver().insert(
                Uri.withAppendedPath(
                        MusicContentProvider.PRODUCT_INFO_URI,
                        parentId), values);
    }
    
    /**
     * Posting defers the selection until the list handles its queued messages. getChildAt indexes
     * attached child views, not adapter rows, and a null child is skipped.
     */
    protected void scrollToPosition(final ListView listView, final int position) {
        if (listView != null) {
            listView.post( new Runnable() {
            @Override
              public void run() {
                listView.setSelection(position);
                View v = listView.getChildAt(position);
                if (v != null) {
                    v.requestFocus();
                }
              }
            });
        }
    }
    
    /**
     * Starts task for run, if it is not running already.
     * Super method must be called to properly set inneed state <code>isRunning</code>.
     * @param extras bundle with extra params for for task.
     */
    protected boolean tryStartTask(Bundle extras) {
        // The base startTask runs on every call, before this guard. The return value reflects only
        // the isRunning check.
        super.startTask();
        if (this.isRunning) {
            return false;
        }
        this.isRunning = true;
        // hasNext is cleared so loadNextPage stays blocked until handleTaskResult reads a fresh
        // value.
        this.hasNext = false;
        return true;        
    }
    
    protected void scrollToTop() {
        scrollToPosition(this.listView, 0);
    }
    
    @Override
    public void inject() {
        // The application object must implement MusicComponent.ComponentProvider, or the cast
        // throws ClassCastException.
        final MusicComponent.ComponentProvider component = (MusicComponent.ComponentProvider) requireActivity().getApplicationContext();
        component.getComponent(component).inject(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation, the fields keep their defaults, with pageIndex at 1.
        if (savedInstanceState == null) {
            return;            
        }
        pageIndex = savedInstanceState.getInt("page");
        hasNext = savedInstanceState.getBoolean("hasNext");
        // isRunning is restored as well, so a run flagged before recreation still blocks
        // tryStartTask until reload clears it.
        isRunning = savedInstanceState.getBoolean("isRunning");
        loadingNext = savedInstanceState.getBoolean("loadingNext");
        listState = savedInstanceState.getParcelable("listState");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A kept list state is applied once and then dropped, so a later resume does not jump back
        // to the old scroll position.
        if (listState != null) {
            listView.onRestoreInstanceState(listState);
        }
        listState = null;
        // When the provider holds a row for parentId, its page and hasNext override the values
        // from the bundle.
        restorePagingState();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //save the state of the listview
        if (listView != null) {
            // The state is also kept in the field, so onResume can reapply it if the fragment
            // resumes without being recreated.
            listState = listView.onSaveInstanceState();
            outState.putParcelable("listState", listState);    
        }
        outState.putInt("page", pageIndex);
        outState.putBoolean("hasNext", hasNext);
        outState.putBoolean("isRunning", isRunning);
        outState.putBoolean("loadingNext", loadingNext); 
        // The key is only written once the switch exists. Otherwise createOfflineSwitch later
        // reads false.
        if (offlineSwitch != null) {
            outState.putBoolean("offlineChecked", offlineSwitch.isChecked());
        }
        super.onSaveInstanceState(outState);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Loads next page of list.
     */
    public void loadNextPage() {
        // Example: with pageIndex 1, hasNext true, no run flagged and the switch unchecked,
        // pageIndex becomes 2 and the task starts. tryStartTask then clears hasNext until the next
        // result.
        if (!isRunning && (offlineSwitch == null || !offlineSwitch.isChecked()) && hasNext ) {
            loadingNext = true;
            pageIndex++;
            // Goes through startTask, so a subclass override of it takes effect here too.
            this.startTask();
        }        
    }

    
    @Override
    public void reload() {
        // Clearing the flag lets tryStartTask proceed even while an earlier run is still marked
        // running.
        isRunning = false;
        startTask();
    }

    @Override
    public boolean startTask() {
        // Always starts with an empty extras bundle.
        return tryStartTask(new Bundle());
    }
    
}
