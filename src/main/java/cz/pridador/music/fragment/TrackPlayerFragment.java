/*
 * Shows a player panel for one track passed in the fragment arguments, with play, pause, seek,
 * previous, next and mute buttons, two popup menus, and dialogs for playing speed and sleep timer.
 * Every control forwards to the PlayerView delegate of the hosting activity, and speed and sleep
 * settings go through MusicPlayerActions into the injected SettingsProvider. Display state lives
 * in static flags. Each setter records its flag and touches views only once viewCreated is true,
 * and onCreateView replays all the flags after binding the views. inject must fill the protected
 * fields before onCreateView reads configurationProvider.
 */
package cz.pridador.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import app.configuration.ConfigurationProvider;
import app.download2.ContentType;
import app.music.legacy.DownloadMenuHelper;
import app.music.legacy.MusicPlayerActions;
import app.musicplayer.PlaybackController;
import app.musicplayer.PlayerView;
import app.res.catalog.ColorIds;
import app.res.catalog.DrawableIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.MenuIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;
import language.selection.CzechLanguage;
import language.selection.Language;
import util.StringUtils;
import music.MusicComponent;
import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.user.common.repository.model.AuthShared;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.ktx.FragmentKt;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.ImageButtonWithSelector;
import cz.pridador.music.activity.AlbumTracksActivity;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.model.PlayingSpeedOption;
import cz.pridador.music.model.SleepTimerOption;
import cz.pridador.music.model.Track;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TrackPlayerFragment extends BaseTaskFragment {

    public static final String TAG = TrackPlayerFragment.class.getSimpleName();
    /**
     * These four flags are static, so every instance shares them and they outlive any one view.
     * The setters write them through this, and onCreateView reapplies them to each new view.
     */
    public static boolean muted = false;
    public static boolean showPlayButton = true;
    public static boolean hideControls = false;
    public static boolean expanded = false;
    private ImageButtonWithSelector playPauseButton;
    private ImageButtonWithSelector nextButton;
    private ImageButtonWithSelector previousButton;
    private LinearLayout expandedPanel;
    private TextView titleView;
    private TextView albumView;
    private View anchorView;
    private ProgressBar progressBar;
    private LinearLayout controlsLayout;
    private LinearLayout seekLayout;
    private String trackId;
    private int category;
    /**
     * Guards every setter that touches views. It is false until onCreateView has bound all the
     * view fields, so calling a setter earlier only records the flag.
     */
    private boolean viewCreated = false;
    protected SettingsProvider playerSettings;
    protected UserWebRepository userRepository;
    protected ConfigurationProvider configurationProvider;

    /**
     * Attached whenever the sleep timer dialog is shown, and again in onActivityCreated for a
     * dialog the fragment manager restored. Confirming stores the chosen option's minutes.
     */
    private SingleChoiceDialogFragment.ChoiceListener<SleepTimerOption> sleepTimerListener = new SingleChoiceDialogFragment.ChoiceListener<SleepTimerOption>() {
        @Override
        public void onConfirmed(int indexInList, SleepTimerOption item) {
            MusicPlayerActions.setSleepTimer(playerSettings, item.getSleepInMinutes());
        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Builds the locale used to format the sleep time from the current user's language. Both
     * authorized and unauthorized states carry AuthShared data with a user locale. Any other
     * value, including null, falls back to CzechLanguage.
     */
    private Locale currentLocale() {
        Authorization authorization = userRepository.user().getValue();
        Language language;
        if (authorization instanceof Authorization.Unauthorized) {
            Authorization.Unauthorized unauthorized = (Authorization.Unauthorized) authorization;
            language = ((AuthShared) unauthorized.getData()).getUserLocale();
        } else if (authorization instanceof Authorization.Authorized) {
            Authorization.Authorized authorized = (Authorization.Authorized) authorization;
            language = ((AuthShared) authorized.getData()).getUserLocale();
        } else {
            language = CzechLanguage.INSTANCE;
        }
        return new Locale(language.getLanguage(), language.getCountry());
    }

    /**
     * The host must be MusicActivity or AlbumTracksActivity. Any other activity fails with a
     * ClassCastException at the second cast, and a detached fragment has no activity to cast.
     */
    private PlayerView getPlayer() {
        if (getActivity() instanceof MusicActivity) {
            return ((MusicActivity) getActivity()).getActivityDelegate();
        }
        return ((AlbumTracksActivity) getActivity()).getActivityDelegate();
    }

    /**
     * Like sleepTimerListener, it is reattached in onActivityCreated. Confirming stores the chosen
     * speed in playerSettings.
     */
    private SingleChoiceDialogFragment.ChoiceListener<PlayingSpeedOption> playingSpeedListener = new SingleChoiceDialogFragment.ChoiceListener<PlayingSpeedOption>() {
        @Override
        public void onConfirmed(int indexInList, PlayingSpeedOption item) {
            MusicPlayerActions.setPlayingSpeed(item.getSpeed(), playerSettings);
        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Returning true marks the click as handled. Items not matched here get a toast made of the
     * item title and a fixed suffix, and return false.
     */
    private boolean onTrackMenuItemClicked(Track track, MenuItem item) {
        int id = item.getItemId();
        if (id == ResIdsMain.menu_search_artist) {
            DownloadMenuHelper helper = new DownloadMenuHelper(requireActivity());
            helper.searchDownloadsAgain(track.artist, getActivity());
            return true;
        } else if (id == ResIdsMain.menu_download_playlist) {
            DownloadMenuHelper helper = new DownloadMenuHelper(requireActivity());
            helper.startPlaylistDownload(getPlayer().getPlaylistFragment());
            return true;
        }
        Toast.makeText(getActivity(), item.getTitle() + " - neimplemetováno", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void showTrackMenu(Track track, View v) {
        PopupMenu popup = new PopupMenu(requireActivity(), v);
        popup.setOnMenuItemClickListener(item -> onTrackMenuItemClicked(track, item));
        popup.getMenuInflater().inflate(MenuIds.track_menu, popup.getMenu());
        // Retitles the play entry to match the track's category.
        MusicPlayerActions.updatePlayMenuTitle(popup, track.category);
        popup.show();
    }

    private boolean onPlaybackMenuItemClicked(MenuItem item) {
        int id = item.getItemId();
        if (id == ResIdsMain.menu_playing_speed) {
            showPlayingSpeedDialog();
            return true;
        } else if (id == ResIdsMain.menu_sleep_timer) {
            showSleepTimerDialog();
            return true;
        }
        Toast.makeText(getActivity(), item.getTitle() + " - neimplemetováno", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The track parameter is used only for the category-based play title. The speed and sleep
     * entries get the current values appended in bold.
     */
    private void showPlaybackMenu(Track track, View v) {
        PopupMenu popup = new PopupMenu(requireActivity(), v);
        popup.setOnMenuItemClickListener(this::onPlaybackMenuItemClicked);
        popup.getMenuInflater().inflate(MenuIds.playback_menu, popup.getMenu());
        MenuItem playingSpeedMenuItem = popup.getMenu().findItem(ResIdsMain.menu_playing_speed);
        // Appends the speed with %s, which prints the float's own text, so a speed of 1.5 gives a
        // title suffix of "(1.5×)" in bold whatever the locale.
        playingSpeedMenuItem.setTitle(StringUtils.fromHtml(playingSpeedMenuItem.getTitle() + String.format(" (<b>%s×</b>)", MusicPlayerActions.getPlayingSpeed(playerSettings))));
        playingSpeedMenuItem.setVisible(true);
        long sleepTime = MusicPlayerActions.getSleepTimer(playerSettings);
        // A stored value of -1 means no sleep timer, and 0 means stop at the end of the track. Any
        // other value is a time in epoch milliseconds and is shown only while it is still in the
        // future. For example, a value one minute in the past leaves the title unchanged.
        if (sleepTime != -1 && (sleepTime == 0 || sleepTime > System.currentTimeMillis())) {

            String sleepIn;
            if (sleepTime == 0) {
                sleepIn = getString(StringIds.sleep_timer_end_of_track);
            } else {
                // Formats the stored wall-clock time as hours and minutes, so a timer ending at
                // 22:05 adds "(22:05)".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", currentLocale());
                sleepIn = simpleDateFormat.format(new Date(sleepTime));
            }
            MenuItem sleepTimerMenuItem = popup.getMenu().findItem(ResIdsMain.menu_sleep_timer);
            sleepTimerMenuItem.setTitle(StringUtils.fromHtml(sleepTimerMenuItem.getTitle() + String.format(" (<b>%s</b>)", sleepIn)));

        }
        MusicPlayerActions.updatePlayMenuTitle(popup, track.category);
        popup.show();
    }

    private void onMuteClicked(View v) {
        setMuted(!muted);
    }

    /**
     * Seeks back by the same fixed step that onForwardClicked seeks forward.
     */
    private void onRewindClicked(View v) {
        PlayerView playerView = getPlayer();
        playerView.seekBy(-10);
    }

    private void onForwardClicked(View v) {
        PlayerView playerView = getPlayer();
        playerView.seekBy(10);
    }

    private void onPreviousClicked(View v) {
        PlayerView playerView = getPlayer();
        playerView.triggerPrevious();
    }

    private void onNextClicked(View v) {
        PlayerView playerView = getPlayer();
        playerView.triggerNext();
    }

    /**
     * Toggles playback and updates the icon in one call.
     */
    private void onPlayPauseClicked(View v) {
        updatePlayButton(true);
    }

    /**
     * The fragment must be created here so that onCreateView finds the track under the "SONG"
     * argument key. Without it, getArguments() returns null and the view cannot be built.
     */
    public static TrackPlayerFragment newInstance(Track track) {
        TrackPlayerFragment f = new TrackPlayerFragment();
        Bundle bdl = new Bundle(1);
        bdl.putParcelable("SONG", track);
        f.setArguments(bdl);
        f.viewCreated = false;
        return f;
    }

    /**
     * Picks the icon from the playing state read before any command is sent: play while stopped,
     * pause while playing. With executeCommand true, a stopped player either resumes or starts the
     * playlist again through settings, and a playing one is paused. onCreateView passes false so
     * that only the icon is refreshed.
     */
    private void updatePlayButton(boolean executeCommand) {
        PlaybackController playerView = getPlayer();
        if (playerView == null) {
            return;
        }
        if (!playerView.isPlaying()) {
            playPauseButton.setImageResource(DrawableIds.ic_play);
            if (executeCommand) {
                // state 2: playback can be resumed
                if (playerView.getState() == 2) {
                    playerView.resume();
                } else {
                    // For any state other than 2, playback restarts from the player's playlist id
                    // through playerSettings instead of resuming in place.
                    MusicPlayerActions.sendPlay(playerView.getPlaylistId(), playerSettings);
                }
            }
        } else {
            playPauseButton.setImageResource(DrawableIds.ic_pause);
            if (executeCommand) {
                playerView.pause();
            }
        }
    }

    /**
     * Preselects the option whose speed equals the stored speed exactly. If no float matches, for
     * example a stored 1.3 against options 1.0, 1.25 and 1.5, index 0 is preselected.
     */
    private void showPlayingSpeedDialog() {
        ArrayList<PlayingSpeedOption> items = MusicPlayerActions.getPlayingSpeedOptions();
        int currentIndex = 0;
        final float currentPlayingSpeed = MusicPlayerActions.getPlayingSpeed(playerSettings);
        for (int i = 0; i < items.size(); i++) {
            if (currentPlayingSpeed == items.get(i).getSpeed()) {
                currentIndex = i;
                break;
            }
        }
        Context context = requireActivity();
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(context.getString(StringIds.playing_speed_title),
                items, currentIndex, context.getString(StringIds.playing_speed_confirm), context.getString(StringIds.cancel),
                ContextCompat.getColor(context, ColorIds.dialog_positive),
                ContextCompat.getColor(context, ColorIds.dialog_negative));
        dialog.setListener(playingSpeedListener);
        // The tag must match the lookup in onActivityCreated, or a restored dialog keeps no
        // listener.
        FragmentKt.showSafely(dialog, getParentFragmentManager(), "playingSpeedDialog");
    }

    /**
     * Always preselects the first option, whatever timer is currently set.
     */
    private void showSleepTimerDialog() {
        ArrayList<SleepTimerOption> items = MusicPlayerActions.getSleepTimerOptions();
        Context context = requireActivity();
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(context.getString(StringIds.sleep_timer_title),
                items, 0, context.getString(StringIds.sleep_timer_confirm), context.getString(StringIds.cancel),
                ContextCompat.getColor(context, ColorIds.dialog_positive),
                ContextCompat.getColor(context, ColorIds.dialog_negative));
        dialog.setListener(sleepTimerListener);
        FragmentKt.showSafely(dialog, getParentFragmentManager(), "sleepTimerDialog");
    }

    private void setMuted(boolean muted) {
        this.muted = muted;
        if (viewCreated) {
            // Passes the muted flag straight through as the mini player's visibility.
            getPlayer().setMiniPlayerVisible(muted);
        }
    }

    /**
     * Sets the icon directly: true shows the play icon and false the pause icon. Because
     * onCreateView calls this after updatePlayButton(false), this flag decides the final icon of a
     * new view.
     */
    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;

        if (viewCreated) {
            if (showPlayButton) {
                playPauseButton.setImageResource(DrawableIds.ic_play);
            } else {
                playPauseButton.setImageResource(DrawableIds.ic_pause);
            }
        }
    }

    public View getAnchorView() {
        return anchorView;
    }

    @Override
    public void inject() {
        // The application context must implement MusicComponent.ComponentProvider. This fills the protected
        // fields used throughout, so it must run before they are read.
        MusicComponent.ComponentProvider applicationContext = (MusicComponent.ComponentProvider) requireActivity().getApplicationContext();
        applicationContext.getComponent(applicationContext).inject(this);
    }

    /**
     * Does nothing before the view exists. Selecting both text views starts their marquee, and the
     * touch listeners keep them selected after a press.
     */
    public void enableMarquee() {
        if (!viewCreated) return;
        titleView.setSelected(true);
        titleView.setOnTouchListener(new SelectedOnTouchListener(titleView));
        titleView.setEnabled(true);

        albumView.setSelected(true);
        albumView.setOnTouchListener(new SelectedOnTouchListener(albumView));
        albumView.setEnabled(true);
    }

    /**
     * The play button is changed only while the expanded panel is hidden, since setExpanded
     * controls it otherwise. The progress bar shows only when controls are hidden and the panel is
     * collapsed. For example, hide=true while collapsed hides play and shows progress. The same
     * call while expanded hides progress and leaves play as it was.
     */
    public void setHideControls(boolean hide) {
        this.hideControls = hide;
        if (viewCreated) {
            if (expandedPanel.getVisibility() == View.GONE) {
                playPauseButton.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
            progressBar.setVisibility(hide && expandedPanel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Dialogs shown earlier may be recreated by the fragment manager without this fragment's
     * listener. They are found again by the tags used when showing them, and the current listeners
     * are set on them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SingleChoiceDialogFragment playingSpeedDialog = (SingleChoiceDialogFragment) requireFragmentManager().findFragmentByTag("playingSpeedDialog");
        if (playingSpeedDialog != null) {
            playingSpeedDialog.setListener(playingSpeedListener);
        }

        SingleChoiceDialogFragment sleepTimerDialog = (SingleChoiceDialogFragment) requireFragmentManager().findFragmentByTag("sleepTimerDialog");
        if (sleepTimerDialog != null) {
            sleepTimerDialog.setListener(sleepTimerListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes newInstance put a non-null track under "SONG". Otherwise this dereference fails.
        Track track = getArguments().getParcelable("SONG");
        trackId = track.id;
        ViewGroup rootView;
        // Audiobooks get their own layout on screens that are not large. Large screens always use
        // the general layout.
        if (!configurationProvider.configuration().isLargeScreen() && track.category == ContentType.AUDIOBOOK.getId()) {
            rootView = (ViewGroup) inflater.inflate(LayoutIds.fragment_track_player_audiobook,
                    container, false);
        } else {
            rootView = (ViewGroup) inflater.inflate(LayoutIds.fragment_track_player,
                    container, false);
        }
        titleView = rootView.<android.widget.TextView>findViewById(ResIdsMain.track_title);
        albumView = rootView.<android.widget.TextView>findViewById(ResIdsMain.track_album);
        // Optional buttons are null-checked below because a layout may lack them. The rewind,
        // forward, previous, next and play buttons and the seek layout are used unchecked, so both
        // layouts must contain them.
        ImageView coverView = rootView.<android.widget.ImageView>findViewById(ResIdsMain.track_cover);
        ImageView secondaryCoverView = rootView.<android.widget.ImageView>findViewById(ResIdsMain.track_cover_secondary);
        playPauseButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.play_pause_button);
        ImageButtonWithSelector menuTrackButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.track_menu_button);
        ImageButtonWithSelector menuButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.playback_menu_button);
        ImageButtonWithSelector muteButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.mute_button);
        ImageButtonWithSelector rewindButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.rewind_button);
        ImageButtonWithSelector forwardButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.forward_button);
        previousButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.previous_button);
        nextButton = rootView.<ImageButtonWithSelector>findViewById(ResIdsMain.next_button);
        expandedPanel = rootView.<LinearLayout>findViewById(ResIdsMain.expanded_panel);
        controlsLayout = rootView.<LinearLayout>findViewById(ResIdsMain.controls_layout);
        seekLayout = rootView.<LinearLayout>findViewById(ResIdsMain.seek_layout);

        progressBar = rootView.findViewById(ResIdsMain.progress_bar);
        anchorView = rootView.findViewById(ResIdsMain.anchor);
        titleView.setText(track.title);
        albumView.setText(track.album);

        // Passing false selects the main cover and true the secondary cover. An empty or null URL
        // skips loading and leaves the view as the layout defines it.
        String imgUrl = track.getImgUrl(false);
        if (!StringUtils.isNullOrEmpty(imgUrl)) {
            Picasso.get().load(imgUrl).placeholder(DrawableIds.cover_placeholder).into(coverView);
        }
        category = track.category;
        boolean isAudiobook = category == ContentType.AUDIOBOOK.getId();
        // Seeking backward and forward, and the seek bar, apply only to audiobooks. Any other
        // category has them set to GONE.
        int visibility = isAudiobook ? View.VISIBLE : View.GONE;
        // The secondary cover is loaded only for categories other than audiobooks.
        if (category != ContentType.AUDIOBOOK.getId()) {
            imgUrl = track.getImgUrl(true);
            if (!StringUtils.isNullOrEmpty(imgUrl)) {
                Picasso.get()
                        .load(imgUrl)
                        .placeholder(DrawableIds.cover_placeholder)
                        .into(secondaryCoverView);
            }
        }
        forwardButton.setVisibility(visibility);
        rewindButton.setVisibility(visibility);
        seekLayout.setVisibility(visibility);

        if (menuTrackButton != null) {
            menuTrackButton.setOnClickListener(v -> showTrackMenu(track, v));
        }
        if (menuButton != null) {

            // The playback menu holds speed and sleep timer, so it is shown only for audiobooks.
            menuButton.setVisibility(track.category == ContentType.AUDIOBOOK.getId() ? View.VISIBLE : View.GONE);
            menuButton.setOnClickListener(v -> showPlaybackMenu(track, v));
        }
        if (muteButton != null) {
            muteButton.setOnClickListener(this::onMuteClicked);
        }
        rewindButton.setOnClickListener(this::onRewindClicked);
        forwardButton.setOnClickListener(this::onForwardClicked);
        previousButton.setOnClickListener(this::onPreviousClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        // Made visible here, though setExpanded below may hide them again depending on state,
        // screen size and category.
        previousButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        // Must be set before the calls below, because each of them returns without touching views
        // while viewCreated is false. The order matters: setExpanded reads the progress bar's
        // visibility before setHideControls sets it.
        viewCreated = true;
        updatePlayButton(false);
        setExpanded(expanded);
        setHideControls(hideControls);
        setShowPlayButton(showPlayButton);
        return rootView;
    }

    /**
     * Expanding dims the controls and shows the extra panel. The buttons are adjusted only while
     * the progress bar is hidden, since it replaces them otherwise. Previous and next appear only
     * when collapsed, on a large screen, and for a category other than audiobook. For example, a
     * collapsed music track shows both on a large screen and neither on a smaller one.
     */
    public void setExpanded(boolean newExpanded) {
        this.expanded = newExpanded;
        if (viewCreated) {
            controlsLayout.setAlpha(newExpanded ? 0.9f : 1f);
            expandedPanel.setVisibility(newExpanded ? View.VISIBLE : View.GONE);
            boolean landscape = configurationProvider.configuration().isLargeScreen();
            if (progressBar.getVisibility() != View.VISIBLE) {
                playPauseButton.setVisibility(newExpanded ? View.GONE : View.VISIBLE);
                previousButton.setVisibility((!newExpanded && category != ContentType.AUDIOBOOK.getId()) && landscape ? View.VISIBLE : View.GONE);
                nextButton.setVisibility(newExpanded || !landscape || category == ContentType.AUDIOBOOK.getId() ? View.GONE : View.VISIBLE);
            }
        }
    }

    // Clears the selection while the view is pressed and restores it on release, keeping the marquee running.
    private class SelectedOnTouchListener implements View.OnTouchListener {

        /**
         * The text view whose selection, and so its marquee, this listener manages.
         */
        TextView v;

        public SelectedOnTouchListener(TextView view) {
            super();
            v = view;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !v.isSelected()) {
                v.setSelected(true);
            }
            if ((action == MotionEvent.ACTION_DOWN && v.isSelected())) {
                v.setSelected(false);
            }
            return true;
        }
    }
}
