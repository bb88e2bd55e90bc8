/*
 * Drives a sliding player panel. It looks up its views in the activity layout, pages through the
 * queued tracks in a ViewPager, and sends play, pause, seek, skip and toggle commands through
 * MusicPlayerActions and the PlaybackController base. Events from the base (onStateChanged,
 * refreshState, selectIndex, bind and unbind) resize, show or hide the panel and refresh the
 * play/pause icon and the drag handle. While bound, a Handler loop calls updateProgress every 500
 * ms so both seek bars and all time labels stay in step. release drops most view references, and
 * after it only the guarded entry points tolerate further calls.
 */
package app.musicplayer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cz.pridador.base.resource.Dimension;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.ImageButtonWithSelector;
import cz.pridador.music.fragment.PlaylistFragment;
import cz.pridador.music.fragment.TrackPlayerFragment;
import cz.pridador.music.model.Track;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import app.download2.ContentType;
import app.res.catalog.DrawableIds;
import app.res.catalog.ResIdsAttrs;
import app.res.catalog.ResIdsMain;
import tracklist.TrackPagerAdapter;
import music.MusicComponent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PlayerView extends PlaybackController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    
    /**
     * Remembers the page the user settles on. When scrolling returns to idle, it plays that track.
     * The listener is detached whenever the pager is moved from code, so only user swipes start
     * playback.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        
        /**
         * A value of -1 means no selection is pending. onPageSelected sets it, and it is cleared
         * after the play request so the same settle does not replay.
         */
        int currentPage = -1;
        
        int scrollState = ViewPager.SCROLL_STATE_IDLE;
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
			currentPage = position;
		}
        
        /**
         * refreshState uses this to avoid moving the pager while the user is dragging or while a
         * fling is still settling.
         */
        public boolean isScrolling() {
			return scrollState != ViewPager.SCROLL_STATE_IDLE;
		}
        
        @Override
        public void onPageScrollStateChanged(int state) {
			scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
            	// The bounds check protects against a selected index left over from a queue that
            	// has since shrunk, which would otherwise fail in getTrack.
            	if (pagerAdapter != null && currentPage >= 0 && currentPage < pagerAdapter.getCount()) {
            		Track track = pagerAdapter.getTrack(currentPage);
            		MusicPlayerActions.sendLogTimeAndPlay(track, playlistId, mediaManager);
            		currentPage = -1;
            	}
            }
		}
    }

    public static final String TAG = PlayerView.class.getSimpleName();
    
    /**
     * Bundle key holding whether the sliding panel was EXPANDED. The constructor re-expands the
     * panel after layout when this is true.
     */
    private static final String SAVED_STATE_ACTION_BAR_HIDDEN = "saved_state_action_bar_hidden";
    
    /**
     * Bundle key holding whether playlistLayout was VISIBLE. The constructor restores that
     * visibility without animating it.
     */
    private static final String SAVED_STATE_PLAYLIST_SHOWN = "saved_state_playlist_shown";
    
    private NavigationToolbarActivity activity;
    
    private PageListener pageListener = new PageListener();

    private ViewPager viewPager;

    private TrackPagerAdapter pagerAdapter;

    private ImageButtonWithSelector shuffleButton;

    private ImageButtonWithSelector previousButton;

    private ImageButtonWithSelector playPauseButton;

    private ImageButtonWithSelector nextButton;

    private ImageButtonWithSelector repeatButton;

    private TextView currentTimeText;

	private TextView durationText;
    
    private TextView miniCurrentTimeText;

	private TextView miniDurationText;
    
    private SeekBar seekBar;
    
    private SeekBar miniSeekBar;
       
    private ProgressBar miniProgress;

    private SlidingUpPanelLayout slidingPanel;
    
    private ProgressBar loadingProgress;
    
    private RelativeLayout playlistLayout;
    
    private ImageView coverImage;
    
    private View trackInfoView;
    
    private TextView titleText;
    
    private PlaylistFragment playlistFragment;
    
    /**
     * Injected in the constructor through MusicComponent, or assigned by PlayerBinder2. It is
     * handed to MusicPlayerActions and PlaylistUtils for the shuffle and repeat settings, play
     * logging and the current playlist id.
     */
    @Inject
	protected SettingsProvider mediaManager;

    /**
     * Only ever posted to the handler as a Runnable, and never started as a thread, so run()
     * executes on the handler's looper. Each run re-posts itself after 500 ms, even when
     * updateProgress threw. The loop ends only through removeCallbacks, which unbind and
     * onStartTrackingTouch call.
     */
    private Thread progressUpdater = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                updateProgress();
            }
            catch (NullPointerException e) {
                // views may already be released
            }
            handler.postDelayed(this, 500);
        }
    });
    
    /**
     * A no-argument Handler, bound to the looper of the thread that ran the constructor. It must
     * exist before startProgressUpdates or onStartTrackingTouch run.
     */
    private Handler handler;
    
    private View spacerView;

	public BaseTaskFragment getPlaylistFragment() {
        return playlistFragment;
    }

	public void hidePanel() {
		slidingPanel.setPanelState(PanelState.HIDDEN);
	}
    
    /**
     * Returns false after release, because release sets slidingPanel to null.
     */
    public boolean isPanelShown() {
        return slidingPanel != null && slidingPanel.isShown();
    }

	/**
	 * Sizes the panel for the track on the pager's current page. If that index is at or beyond the
	 * adapter count, the track is null and only the buttons are touched. An audiobook track gets a
	 * 120 dp panel that shows the mini seek bar and its time labels. Any other track gets 68 dp.
	 */
	private void updatePanelLayout() {
		int index = viewPager.getCurrentItem();
		Track track = viewPager.getAdapter().getCount() <= index ? null : pagerAdapter.getTrack(index);
        if (track != null) {
        	boolean mini = track.category == ContentType.AUDIOBOOK.getId();
        	slidingPanel.setPanelHeight(Dimension.Companion.getDp(mini ? 120 : 68).asPx(slidingPanel.getContext()));
            // The top padding matches the panel height, so the playlist starts just below the
            // collapsed panel.
            playlistLayout.setPadding(0, Dimension.Companion.getDp(mini ? 120 : 68).asPx(playlistLayout.getContext()), 0, 0);
            
        	// Dragging is allowed only for non-audiobook tracks with a non-empty queue. Without
        	// this, an audiobook panel could be pulled open into the big player.
        	slidingPanel.setEnabled(!mini && getQueue().size() > 0);

        	miniSeekBar.setVisibility(mini ? View.VISIBLE : View.GONE);
        	miniCurrentTimeText.setVisibility(mini ? View.VISIBLE : View.GONE);
        	miniDurationText.setVisibility(mini ? View.VISIBLE : View.GONE);
        	
        	//BIG PLAYER IS NEEDED ONLY FOR MUSIC
        	if (mini || getQueue().size() == 0) {
	        	// Forces an expanded panel back down whenever the big player no longer applies.
	        	if (slidingPanel.getPanelState() == PanelState.EXPANDED) {
	        		slidingPanel.setPanelState(PanelState.COLLAPSED);
	        	}
        	}
        }

        // Mirrors setPlaylistMode, which hides the previous button while the loading spinner is
        // visible.
        previousButton.setVisibility(loadingProgress.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        shuffleButton.setVisibility(View.VISIBLE);
        repeatButton.setVisibility(View.VISIBLE);
	}
    
    public void saveState(Bundle outState) {
        // Saves whether the panel is expanded, not whether the action bar is hidden.
        outState.putBoolean(SAVED_STATE_ACTION_BAR_HIDDEN, slidingPanel.getPanelState() == PanelState.EXPANDED);
        outState.putBoolean(SAVED_STATE_PLAYLIST_SHOWN, playlistLayout.getVisibility() == View.VISIBLE);
    }

    public void skipNext() {
        MusicPlayerActions.sendNext();
    }

    public void skipPrevious() {
        MusicPlayerActions.sendPrevious();
    }

    /**
     * Aligns the pager with currentTrack by matching queue entries on id. The loop does not break,
     * so when the same id appears more than once the last match wins. Nothing moves when there is
     * no match or the user is mid-scroll.
     */
    @Override
    protected void refreshState() {
    	ArrayList<Track> tracks = getQueue();
    	int position = -1;
    	for (int i = 0; i < tracks.size(); i++) {
    		Track track = tracks.get(i);
    		if (track != null && currentTrack != null && track.id.equals(currentTrack.id)) {
    			position = i;
    		}
    	}
    	if (position >= 0 && viewPager != null && viewPager.getCurrentItem() != position && !pageListener.isScrolling()) {
    		// The listener is detached so this programmatic move does not reach PageListener and
    		// trigger a second play request.
    		viewPager.removeOnPageChangeListener(pageListener);
    		viewPager.setCurrentItem(position, true);
    		viewPager.addOnPageChangeListener(pageListener);
    	}
    }

    /**
     * Goes through onClick so that refreshAfterAction runs as it does for a real tap.
     */
    public void triggerPrevious() {
        onClick(previousButton);
    }

    public void triggerNext() {
        onClick(nextButton);
    }

    public void setPanelEnabled(boolean enabled) {
        slidingPanel.setEnabled(enabled);
    }
    
    /**
     * Collapses the panel, which shows the mini bar, when the pager has tracks, the panel is not
     * ANCHORED, and the panel is either not expanded or not shown. An expanded panel that is
     * visible stays expanded, and a HIDDEN panel becomes COLLAPSED.
     */
    public void ensurePanelOpen() {
        if (pagerAdapter != null && pagerAdapter.getCount() != 0 && slidingPanel.getPanelState() != PanelState.ANCHORED
                && (slidingPanel.getPanelState() != PanelState.EXPANDED || !slidingPanel.isShown())) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }

    private void refreshAfterAction() {
    	updateProgress();
    }

    /**
     * updateProgress calls this on every tick, so it runs twice a second while bound. When
     * unbound, it shows the play icon and hides the panel. When bound, it reopens the panel if
     * needed, sets the icon from the state, and enters playlist mode while buffering or
     * connecting. It ends with updateSlidingPanel, which hides the panel again when the queue is
     * empty.
     */
    private void updatePlayPauseState() {
        if (playPauseButton == null) {
            return;
        }
        if (!isBound()) {
            playPauseButton.setImageResource(DrawableIds.iconPlay);
			hidePanel();
        }
        else {
        	ensurePanelOpen();
            if (getState() == PlaybackStateCompat.STATE_PLAYING) {
            	playPauseButton.setImageResource(DrawableIds.iconPause);
            } else {
                playPauseButton.setImageResource(DrawableIds.iconPlay);
            }
            setPlaylistMode(getState() == PlaybackStateCompat.STATE_BUFFERING || getState() == PlaybackStateCompat.STATE_CONNECTING);
            if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            	pagerAdapter.setExpanded(viewPager, slidingPanel.getPanelState() == PanelState.EXPANDED);
            	pagerAdapter.setPlaying(viewPager, isPlaying());
            }
        }
        updateSlidingPanel();
    }

    /**
     * The repeat button shows the shuffle setting and the shuffle button shows the repeat setting.
     * onClick uses the same crossed pairing, so each button's selected look follows the setting
     * that button toggles.
     */
    private void updateToggleButtons() {
        repeatButton.setImageSelected(MusicPlayerActions.isShuffleEnabled(mediaManager, playlistId));
        shuffleButton.setImageSelected(MusicPlayerActions.isRepeatEnabled(mediaManager, playlistId));
    }

    /**
     * Makes the current page the drag handle, removing its tap-to-collapse listener from the
     * expanded state. When the pager cannot return a page view, no drag handle is set.
     */
    private void updateDragView() {
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
        	pagerAdapter.setExpanded(viewPager, slidingPanel.getPanelState() == PanelState.EXPANDED);
        	View view = pagerAdapter.getViewAt(viewPager);
        	if (view != null) {
	        	view.setOnClickListener(null);
	            slidingPanel.setDragView(view);
        	}
        	else {
        		slidingPanel.setDragView(null);
        	}
        }
    }

    /**
     * Returns early after release, when activity is null. In playlist mode the spinner replaces
     * the play/pause button. Next and previous become INVISIBLE rather than GONE, so the row keeps
     * its layout.
     */
    private void setPlaylistMode(boolean playlistMode) {
        if (activity == null) {
            return;
        }

        if (pagerAdapter.getCount() != 0) {
        	pagerAdapter.setPlaylistMode(viewPager, playlistMode);
        }

        playPauseButton.setVisibility(playlistMode ? View.GONE : View.VISIBLE);
        loadingProgress.setVisibility(playlistMode ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(playlistMode ? View.INVISIBLE : View.VISIBLE);
        previousButton.setVisibility(playlistMode ? View.INVISIBLE : View.VISIBLE);
    }

    private void setPlaylistVisible(boolean setPlaylistVisible) {
        // The animation plays only on a real change between GONE and VISIBLE. The visibility
        // itself is set on every call.
        if (setPlaylistVisible && playlistLayout.getVisibility() == View.GONE || !setPlaylistVisible && playlistLayout.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(activity, setPlaylistVisible ? ResIdsAttrs.showAnimation : ResIdsAttrs.hideAnimation);
            playlistLayout.startAnimation(anim);
        }
        playlistLayout.setVisibility(setPlaylistVisible ? View.VISIBLE : View.GONE);
    }

	public void startProgressUpdates() {
        // The first tick comes after 500 ms. From then on, progressUpdater re-posts itself.
        handler.postDelayed(progressUpdater, 500);
    }

    /**
     * Reloads the pager from the queue with PageListener detached, so the setCurrentItem call here
     * cannot queue a play. The pages are rebuilt and moved to position only when the track list
     * differs from what the adapter holds. For an identical list, position is ignored. An empty
     * queue just clears the adapter.
     */
    public void loadPlaylist(int position) {
        if (activity == null) {
            return;
        }
        viewPager.removeOnPageChangeListener(pageListener);
        ArrayList<Track> tracks = getQueue();
        // The adapter is null only after release, so it is rebuilt here together with the pager
        // lookup.
        if (pagerAdapter == null) {
            pagerAdapter = new TrackPagerAdapter(activity.getSupportFragmentManager(), activity);
            setupViewPager();
        }
        if (tracks.isEmpty()) {
        	pagerAdapter.clear();
        }
        else if (!pagerAdapter.isSameTracks(tracks)) {
        	pagerAdapter.setTracks(tracks);
        	// Applies the mini-player layout that TrackPlayerFragment.muted asks for to the new
        	// pages.
        	setMiniPlayerVisible(TrackPlayerFragment.muted);
        	if (viewPager.getAdapter() == null) {
        		viewPager.setAdapter(pagerAdapter);
        	}
            viewPager.setCurrentItem(position, false);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(1);
            View view = pagerAdapter.getViewAt(viewPager);
            if (view != null) {
	            // In the full player, tapping the current page collapses the panel.
	            view.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    slidingPanel.setPanelState(PanelState.COLLAPSED);
	                }
	            });
            }
        }
        updateSlidingPanel();
        // Re-attached only after every programmatic change above, so PageListener reacts to user
        // swipes alone.
        viewPager.addOnPageChangeListener(pageListener);
    }
    
    /**
     * Seeks relative to the current position, in whole seconds. getSeekPosition and getPosition
     * are in milliseconds, and updateProgress uses getPosition as the track length. For example,
     * 8000 ms and -10 gives -2, so the seek goes to 0. At 195000 ms with a length of 200000 ms,
     * +10 gives 205, which is past 200, so nothing is sent.
     */
    public void seekBy(int seconds) {
        int position = getSeekPosition() / 1000 + seconds;
        if (position >= 0 && position <= getPosition() / 1000) {
        	MusicPlayerActions.sendSeek(position);
        } else if (position < 0) {
        	MusicPlayerActions.sendSeek(0);
        }
    }
    
    public void updateSlidingPanel() {
    	// For an empty queue, the panel is shown only while playlist "0" is connecting. It then
    	// appears as a 68 dp collapsed bar with the track info view in place of pages. Otherwise
    	// the panel and the info view are hidden.
    	if (getQueue().size() == 0) {
    		if (playlistId.contentEquals("0") && getState() == PlaybackStateCompat.STATE_CONNECTING) {
    			slidingPanel.setPanelHeight(Dimension.Companion.getDp(68).asPx(slidingPanel.getContext()));
    			playlistLayout.setPadding(0, Dimension.Companion.getDp(68).asPx(playlistLayout.getContext()), 0, 0);
    			trackInfoView.setVisibility(View.VISIBLE);
    			slidingPanel.setPanelState(PanelState.COLLAPSED);
    		}
    		else {
    			hidePanel();
    			trackInfoView.setVisibility(View.GONE);
    		}
    	}
    	else {
    		trackInfoView.setVisibility(View.GONE);
    		ensurePanelOpen();
    	}
    }
    
    @Override
    public void onQueueCleared() {
    	super.onQueueCleared();
    }
    
    /**
     * Collapses an expanded panel and returns false. It returns true only when the panel was not
     * expanded and nothing was changed.
     */
    public boolean handleBackPressed() {
        if (slidingPanel != null && (slidingPanel.getPanelState() == PanelState.EXPANDED)) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
            slidingPanel.invalidate();
            return false;
        }
        return true;
    }

    /**
     * Clears the adapter's pages and drops the activity, pager, adapter, panel, buttons, main seek
     * bar and labels. The mini seek bar, mini labels, track info views and handler are kept.
     * Afterwards, isPanelShown, onStateChanged and the posted expand runnable check for null, and
     * the progress tick swallows the NullPointerException.
     */
    public void release() {
        if (pagerAdapter != null) {
        	pagerAdapter.clear();
        }
        slidingPanel = null;
        viewPager = null;
        pagerAdapter = null;
        activity = null;
        shuffleButton = null;
        previousButton = null;
        playPauseButton = null;
        nextButton = null;
        repeatButton = null;
        currentTimeText = null;
        durationText = null;
        seekBar = null;
        loadingProgress = null;
        playlistLayout = null;
        miniProgress = null;
        playlistFragment = null;
    }

    /**
     * Returns early after release, when viewPager is null. The order matters: first show or hide
     * the panel, then set the icon and playlist mode, then resize for the track's category. Only
     * after that are the pages told whether they are playing and the drag handle reset.
     */
    @Override
    public void onStateChanged(int state) {
    	super.onStateChanged(state);
    	if (viewPager == null) {
    		return;
    	}
    	updateSlidingPanel();
        updatePlayPauseState();
        updatePanelLayout();
        if (pagerAdapter.getCount() > 0) {
        	pagerAdapter.setPlaying(viewPager, isPlaying());
        }
        updateDragView();
    }

    @Override
    public void onClick(View v) {
        // When not playing, a paused track resumes. In any other state, the current track is
        // started with logging, falling back to the pager's current page when no current track is
        // known. The icon is refreshed at once instead of waiting for the next tick.
        if (v == playPauseButton) {
            if (!isPlaying()) {
                if (getState() == PlaybackStateCompat.STATE_PAUSED) {
                	resume();
                } else {
                	Track track = currentTrack == null ? pagerAdapter.getTrack(viewPager.getCurrentItem()) : currentTrack;
                	MusicPlayerActions.sendLogTimeAndPlay(track, playlistId, mediaManager);
                }
                updatePlayPauseState();
            } else {
            	pause();
            }
        } else if (v == nextButton) {
            skipNext();
        } else if (v == previousButton) {
            skipPrevious();
        } else if (v == repeatButton) {
        	// The repeat button flips the shuffle setting. updateToggleButtons then shows the new
        	// value on this same button.
        	MusicPlayerActions.setShuffleEnabled(mediaManager, !MusicPlayerActions.isShuffleEnabled(mediaManager, playlistId));
            updateToggleButtons();
        } else if (v == shuffleButton) {
        	MusicPlayerActions.setRepeatEnabled(mediaManager, !MusicPlayerActions.isRepeatEnabled(mediaManager, playlistId));
            updateToggleButtons();
        }
        // Every click, including one on an unknown view, ends with an immediate progress refresh.
        refreshAfterAction();
    }

    @Override
    public void bind() {
        super.bind();
        startProgressUpdates();
        updateSlidingPanel();
        if (viewPager != null) {
        	viewPager.refreshDrawableState();
        }
        updateToggleButtons();
        if (slidingPanel != null) {
        	slidingPanel.invalidate();
        }
        updateDragView();
    }
    
    @Override
    public void unbind() {
        // super.unbind runs first, so isBound() is read after the base has unbound. The progress
        // loop is then stopped.
        super.unbind();
        updatePlayPauseState();
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * In the mini layout, the full seek bar is hidden and the thin miniProgress bar is shown. The
     * time labels copy the seek bar's visibility. The playlist is shown with its animation when
     * visible is true and hidden otherwise.
     */
    public void setMiniPlayerVisible(boolean visible) {
    	seekBar.setVisibility(visible ? View.GONE : View.VISIBLE);
    	miniProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    	currentTimeText.setVisibility(seekBar.getVisibility());
    	durationText.setVisibility(seekBar.getVisibility());
    	if (pagerAdapter.getCount() != 0) {
    		updateDragView();
    	}
        updatePanelLayout();
        setPlaylistVisible(visible);
    }
    
	/**
	 * The application context must implement MusicComponent.ComponentProvider, or the cast throws.
	 * Injection runs first so mediaManager is set before updateToggleButtons uses it at the end.
	 * The constructor replaces the activity's content view with layoutId, and every id looked up
	 * below must exist in that layout.
	 */
	public PlayerView(final NavigationToolbarActivity activity, int layoutId, Bundle inState) {
		super(activity);
		
		MusicComponent.ComponentProvider provider = (MusicComponent.ComponentProvider) activity.getApplicationContext();
		provider.getComponent(provider).inject(this);

		this.activity = activity;
		activity.setContentView(layoutId);
		Toolbar toolbar = (Toolbar) this.activity.findViewById(ResIdsMain.toolbar);
        activity.setSupportActionBar(toolbar);

        trackInfoView = this.activity.findViewById(ResIdsMain.trackInfo);
        titleText = (TextView) trackInfoView.findViewById(ResIdsMain.trackTitle);
        coverImage = (ImageView) trackInfoView.findViewById(ResIdsMain.trackCover);
        
        shuffleButton = (ImageButtonWithSelector) this.activity.findViewById(ResIdsMain.shuffleButton);
        previousButton = (ImageButtonWithSelector) this.activity.findViewById(ResIdsMain.previousButton);
        playPauseButton = (ImageButtonWithSelector) this.activity.findViewById(ResIdsMain.playPauseButton);
        nextButton = (ImageButtonWithSelector) this.activity.findViewById(ResIdsMain.nextButton);
        repeatButton = (ImageButtonWithSelector) this.activity.findViewById(ResIdsMain.repeatButton);
        currentTimeText = (TextView) this.activity.findViewById(ResIdsMain.currentTime);
        durationText = (TextView) this.activity.findViewById(ResIdsMain.duration);
        miniCurrentTimeText = (TextView) this.activity.findViewById(ResIdsMain.miniCurrentTime);
        miniDurationText = (TextView) this.activity.findViewById(ResIdsMain.miniDuration);
        seekBar = (SeekBar) this.activity.findViewById(ResIdsMain.seekBar);
        miniSeekBar = (SeekBar) this.activity.findViewById(ResIdsMain.miniSeekBar);
        miniProgress = (ProgressBar) this.activity.findViewById(ResIdsMain.miniProgress);
        slidingPanel = (SlidingUpPanelLayout) this.activity.findViewById(ResIdsMain.slidingPanel);
        loadingProgress = (ProgressBar) this.activity.findViewById(ResIdsMain.loadingProgress);
        playlistLayout = (RelativeLayout) this.activity.findViewById(ResIdsMain.playlistLayout);
        playlistLayout.setVisibility(inState != null && inState.getBoolean(SAVED_STATE_PLAYLIST_SHOWN, false) ? View.VISIBLE : View.GONE);

        // Add playlist fragment if it isn't already added
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reuses a playlist fragment the FragmentManager already holds, for example after
        // recreation, so a second one is not added.
        playlistFragment = (PlaylistFragment) fm.findFragmentById(ResIdsMain.playlistContainer);
        if (playlistFragment == null) {
        	playlistFragment = new PlaylistFragment();
            Bundle args = new Bundle();
            // Sets the "category" argument to the music content type id.
            args.putInt("category", ContentType.MUSIC.getId());
            playlistFragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().add(ResIdsMain.playlistContainer, playlistFragment).commit();
        }
        spacerView = new View(this.activity);
        // The spacer is 68 dp converted to pixels by screen density. At density 2.0 that is 136
        // px.
        spacerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(68 * this.activity.getResources().getDisplayMetrics().density)));

        // The drag view's children get their touch events: the panel library always passes them on.
        // Max 0 until the first updateProgress() sets it from the track length.
        miniProgress.setMax(0);
        seekBar.setMax(0);
        miniSeekBar.setMax(0);
        miniSeekBar.setOnSeekBarChangeListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        handler = new Handler();

        shuffleButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        
        // setupViewPager does not attach PageListener. Swipes therefore start nothing until
        // loadPlaylist or refreshState adds it.
        pagerAdapter = new TrackPagerAdapter(this.activity.getSupportFragmentManager(), this.activity);
        setupViewPager();
        
        // Turns panel state changes into the expand, collapse, anchor and hide handlers below.
        // Anchor and hide do nothing.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) { }

                @Override
                public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                    if (newState == PanelState.EXPANDED) {
                        onPanelExpanded(panel);
                    } else if (newState == PanelState.COLLAPSED) {
                        onPanelCollapsed(panel);
                    } else if (newState == PanelState.ANCHORED) {
                        onPanelAnchored(panel);
                    } else if (newState == PanelState.HIDDEN) {
                        onPanelHidden(panel);
                    }
                }

                // When expanded, the drag handle is removed so the whole pager can be swiped, and
                // tapping the current page collapses the panel.
                public void onPanelExpanded(View panel) {
                	slidingPanel.setDragView(null);
        			if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
        				pagerAdapter.setExpanded(viewPager, true);
                    	View view = pagerAdapter.getViewAt(viewPager);
                    	if (view != null) {
    	                    view.setOnClickListener(new View.OnClickListener() {
    	                        @Override
    	                        public void onClick(View v) {
    	                            slidingPanel.setPanelState(PanelState.COLLAPSED);
    	                        }
    	                    });
                    	}
        			}
                }

                public void onPanelAnchored(View panel) { }

                // When collapsed, the muted flag is reset and the full seek bar comes back while
                // the playlist hides. The current page becomes the drag handle again.
                public void onPanelCollapsed(View panel) {
                    if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
                		pagerAdapter.setExpanded(viewPager, false);
                		TrackPlayerFragment.muted = false;
                        setMiniPlayerVisible(false);
                    	View view = pagerAdapter.getViewAt(viewPager);
                    	if (view != null) {
	                    	view.setOnClickListener(null);
	                    	slidingPanel.setDragView(view);
                    	}
                    	else {
                    		slidingPanel.setDragView(null);
                    	}
                    }
                }

                public void onPanelHidden(View panel) { }
        });
        // The saved expanded state is applied through post, so it runs after layout. The null
        // check covers a release that happens before the runnable runs.
        boolean shown = inState != null && inState.getBoolean(SAVED_STATE_ACTION_BAR_HIDDEN, false);
        if (shown) {
            slidingPanel.post(new Runnable() {
                @Override
                public void run() {
                	if (slidingPanel != null) {
                		slidingPanel.setPanelState(PanelState.EXPANDED);
                	}
                }
            });
        }
        updateSlidingPanel();
        updateToggleButtons();
	}

    /**
     * Both bars share this listener. progress is in seconds and is converted to milliseconds for
     * the formatter, so 75 shows as 1:15. It fires for user drags and for updateProgress's own
     * setProgress calls alike.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	currentTimeText.setText(TimeFormatter.formatTime(progress * 1000));
        miniCurrentTimeText.setText(currentTimeText.getText());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses the loop so the next tick does not move the thumb away from under the user's
        // finger.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    	// Progress is sent in seconds. The track's seekPos is kept in milliseconds, so
    	// updateProgress can fall back to it while the player still reports 0.
    	MusicPlayerActions.sendSeek(seekBar.getProgress());
        if (currentTrack != null) {
            currentTrack.seekPos = seekBar.getProgress() * 1000;
        }
        startProgressUpdates();
    }
    
    /**
     * Returns early when unbound. getPosition is used as the track length and getSeekPosition as
     * the elapsed time, both in milliseconds. When the length is reported as 0, the pager's
     * current track supplies its duration and stored seekPos instead.
     */
    private void updateProgress() {
        if (!isBound()) {
            return;
        }
        int seekPosition = getSeekPosition();
        int position = getPosition();
        if (position == 0 && pagerAdapter.getCount() > 0 && viewPager.getCurrentItem() < pagerAdapter.getCount()) {
            Track track = pagerAdapter.getTrack(viewPager.getCurrentItem());
        	position = (int) track.duration;
        	seekPosition = seekPosition == 0 ? track.seekPos : seekPosition;
        }
        updatePlayPauseState();
        // On every tick, playback on playlist "0" is stopped as soon as it reports PLAYING.
        if (PlaylistUtils.getCurrentPlaylist(mediaManager).contentEquals("0")) {
	        if (getState() == PlaybackStateCompat.STATE_PLAYING) {
	            MusicPlayerActions.sendStop(false);
	        }
        }

        // Bar units are whole seconds. A length of 245000 ms gives a max of 245, and all three
        // bars share that max.
        seekBar.setMax((int) TimeUnit.MILLISECONDS.toSeconds(position));
        miniSeekBar.setMax(seekBar.getMax());
        miniProgress.setMax(seekBar.getMax());

        durationText.setText(TimeFormatter.formatTime(position));
        miniDurationText.setText(durationText.getText());
        
        seekBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(seekPosition));
        // Treats getDuration() as a percentage of the bar. With a max of 245 and a value of 40,
        // the secondary progress is 98.
        seekBar.setSecondaryProgress((int) (seekBar.getMax() / 100.f * getDuration()));
        miniProgress.setProgress(seekBar.getProgress());
        miniProgress.setSecondaryProgress(seekBar.getSecondaryProgress());
        miniSeekBar.setProgress(seekBar.getProgress());
        miniSeekBar.setSecondaryProgress(seekBar.getSecondaryProgress());

        currentTimeText.setText(TimeFormatter.formatTime(seekPosition));
        miniCurrentTimeText.setText(currentTimeText.getText());
    }

	@Override
	protected void selectIndex(int index) {
		loadPlaylist(index);
		updateDragView();
	}
	
	/**
	 * Binds the layout's pager to pagerAdapter and installs a transformer that stacks pages only
	 * while the panel is expanded.
	 */
	private void setupViewPager() {
		viewPager = null;
        viewPager = (ViewPager) activity.findViewById(ResIdsMain.trackPager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(1);

        ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {
        	float minScale = 0.75f;
			
			@Override
			public void transformPage(View view, float position) {
				int pageWidth = view.getWidth();
				
				// Pages from -1 to 0 stay unchanged. Pages from 0 to 1 are shifted back by
				// position times the width so they sit under the current page, fading out and
				// shrinking toward 0.75. At 0.5 that gives alpha 0.5, scale 0.875 and a shift of
				// half the width.
				if (slidingPanel.getPanelState() == PanelState.EXPANDED) {
					minScale = 0.75f;
				    if (position < -1)
				    {
				        view.setAlpha(0);
				    }
				    else if (position <= 0)
				    {
				        view.setAlpha(1);
				        view.setTranslationX(0);
				        view.setScaleX(1);
				        view.setScaleY(1);
				    }
				    else if (position <= 1)
				    {
				        view.setAlpha(1 - position);
				        view.setTranslationX(pageWidth * -position);
				        float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
				        view.setScaleX(scaleFactor);
				        view.setScaleY(scaleFactor);
				    }
				    else
				    {
				        view.setAlpha(0);
				    }
				}
				else {
					view.setAlpha(1);
			        view.setTranslationX(0);
			        view.setScaleX(1);
			        view.setScaleY(1);
				}
			}
		};
        
        // Reverse drawing order draws lower-index pages on top, so the incoming page from the
        // right appears underneath.
        viewPager.setPageTransformer(true, pageTransformer);
	}
}
