/*
 * Hosts the audio library screen for either music or audiobooks, chosen from the launch extras or
 * the intent action. onCreate builds the player view, a hidden tab strip and, on first creation
 * only, an AudioLibraryFragment for the chosen category, and records the signed-in login. onResume
 * sends unauthorized users home and relaunches the activity when the premium music flag has
 * changed since onCreate. The player view is paused, resumed, saved and released along with the
 * activity, and it gets first say on back presses.
 */
package cz.pridador.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.view.ActionMode;
import app.configuration.ConfigurationProvider;
import app.download2.ContentType;
import app.music.legacy.FeatureFlags;
import app.navigation2.AppNavigation;
import app.musicplayer.PlayerView;
import app.res.catalog.ColorIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import app.res.catalog.ResIdsSingle;
import app.res.catalog.StringIds;
import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.activity.DefaultActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.base.widget.state.view.SlidingTabLayout;
import cz.pridador.base.widget.state.view.TabStrip;
import cz.pridador.media.common.util.PackageNameAppender;
import cz.pridador.music.fragment.AudioLibraryFragment;
import music.MusicComponent;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MusicActivity extends NavigationToolbarActivity {

    /**
     * These three fields are filled by MusicActivityInjector and read in onBackPressed, onCreate
     * and onResume, so they must be set before those run.
     */
    protected AppNavigation navigator;
    protected ConfigurationProvider environment;
    protected UserWebRepository userRepository;
    protected FragmentManager fragmentManager;
    /**
     * Restored from saved state in onCreate and written back in onSaveInstanceState under the same
     * key.
     */
    private boolean syncPlaylistChecked = false;
    private PlayerView activityDelegate;
    private SlidingTabLayout tabLayout;
    private String login;
    /**
     * Premium flag value seen in onCreate; onResume compares the current flag against it.
     */
    private boolean premiumEnabled;

    /**
     * A ViewStub can be inflated only once, so this runs once per onCreate.
     */
    private SlidingTabLayout inflateTabLayout() {
        final ViewStub stub = findViewById(ResIdsMain.tabsStub);
        final SlidingTabLayout tabLayout = (SlidingTabLayout) stub.inflate();

        return tabLayout;
    }

    /**
     * Walks the view tree depth-first, setting the flag on the view itself and on every
     * descendant.
     */
    private void setEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i) {
                View child = ((ViewGroup) v).getChildAt(i);
                setEnabledRecursive(child, enabled);
            }
        }
    }

    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<ToolbarDelegate>();
    }

    @Override
    public void inject() {
        // The application context must implement MusicComponent.ComponentProvider; otherwise the
        // cast throws.
        MusicComponent.ComponentProvider provider = (MusicComponent.ComponentProvider) getApplicationContext();
        provider.getComponent(provider).inject(this);
    }

    @Override
    public void onBackPressed() {
        // The player delegate gets first say in both branches. When the back stack holds at most one entry, the base
        // handler runs. Otherwise, large screens pop the back stack and other screens use the base handler.
        if (this.fragmentManager.getBackStackEntryCount() <= 1) {
            if (activityDelegate.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            if (activityDelegate.handleBackPressed()) {
                if(environment.configuration().isLargeScreen()) {
                    fragmentManager.popBackStack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        premiumEnabled = FeatureFlags.INSTANCE.isPremiumMusicEnabled();

        // The player view is created once per activity instance; onDestroy releases it and clears
        // the field.
        if (this.activityDelegate == null) {
            this.activityDelegate = new PlayerView(this, LayoutIds.activityMusic, savedInstanceState);
        }

        int category = 0;
        int type = 0;
        final Bundle bundle = getIntent().getExtras();
        // The extras are used only when both keys are present; with just one of them, the intent
        // action decides instead.
        if (bundle != null && bundle.containsKey("type") && bundle.containsKey("category")) {
            type = bundle.getInt("type");
            category = bundle.getInt("category");
        } else {
            final String intentAction = getIntent().getAction();
            // An empty action, or any action other than the two package-prefixed OPEN_MUSIC names,
            // selects audiobooks with type 8; either of those names selects music with type 10.
            // For example, a launch with no extras and no action opens audiobooks under the
            // audiobooks title.
            if (StringUtils.isEmpty(intentAction) || !(intentAction.equals(new PackageNameAppender().addPackageName(".intent.action.OPEN_MUSIC")) || intentAction.equals(new PackageNameAppender().addPackageName(".intent.action.OPEN_MUSIC_DIRECT")))) {
                category = ContentType.AUDIOBOOK.getId();
                type = 8;
            } else {
                category = ContentType.MUSIC.getId();
                type = 10;
            }
        }
        if (savedInstanceState != null) {
            this.syncPlaylistChecked = savedInstanceState.getBoolean("syncPlaylistChecked");
        }
        // Only type 10 gets the music title, so any other type value taken from the extras shows
        // the audiobooks title.
        setTitle(type == 10 ? StringIds.musicTitle : StringIds.audiobooksTitle);
        fragmentManager = getSupportFragmentManager();

        this.tabLayout = inflateTabLayout();

        final TabStrip.TabColorizer colorizer = new TabStrip.TabColorizer();
        colorizer.setIndicatorColor(getResources().getColor(ColorIds.tabIndicator));
        this.tabLayout.setCustomTabColorizer(colorizer);

        ViewGroup fragmentContainer = findViewById(ResIdsMain.fragmentContainer);
        // Views already in the container are removed before the fragment is attached, and the tab
        // strip stays hidden.
        fragmentContainer.removeAllViews();
        this.tabLayout.setVisibility(View.GONE);

        // A fragment restored after recreation is kept, so the library fragment is added only when
        // the container is empty.
        if (getSupportFragmentManager().findFragmentById(ResIdsMain.fragmentContainer) == null) {
            Bundle args = new Bundle();
            final AudioLibraryFragment fragment = new AudioLibraryFragment();
            // The fragment receives only the category and an isFree flag of false, not the other
            // launch extras.
            args.putBoolean("isFree", false);
            args.putInt("category", category);
            fragment.setArguments(args);
            fragmentManager.beginTransaction()
                .add(ResIdsMain.fragmentContainer, fragment)
                .commit();
        }

        Authorization authorization = userRepository.user().getValue();
        // An authorized user's data is expected to be a BasicAuthUserWeb; any other authorization
        // state gives an empty login.
        this.login = (authorization instanceof Authorization.Authorized) ? ((BasicAuthUserWeb) ((Authorization.Authorized) authorization).getData()).getLogin() : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.activityDelegate != null) {
            this.activityDelegate.release();
        }
        // Cleared after release, so a second onDestroy call skips the release.
        this.activityDelegate = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityDelegate.pause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);

        final Toolbar toolbar = (Toolbar) getToolbar();
        // Fails fast with a NullPointerException when the layout has no toolbar.
        Objects.requireNonNull(toolbar);
        // Zero elevation and no outline provider remove the toolbar's shadow.
        toolbar.setElevation(0);
        toolbar.setOutlineProvider(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An unauthorized user is sent home, and the player view is not resumed.
        if (this.userRepository.user().getValue() instanceof Authorization.Unauthorized) {
            navigator.homeProxy(null).execute(this);
            return;
        } else {
            activityDelegate.resume();
            // When the premium flag has changed since onCreate, the same intent is started again
            // and this instance finishes without a transition animation, so the new instance reads
            // the current flag in onCreate.
            if ( FeatureFlags.INSTANCE.isPremiumMusicEnabled() != premiumEnabled) {
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            Authorization authorization = userRepository.user().getValue();
            String newLogin = (authorization instanceof Authorization.Authorized)
                ? ((BasicAuthUserWeb)((Authorization.Authorized) authorization).getData()).getLogin()
                : "";
            // The stored login is replaced only for an authorized user whose login differs
            // ignoring case; for example, a stored "user1" stays when the new login reads "USER1".
            if (userRepository.user().getValue() instanceof Authorization.Authorized) {
                if (!this.login.equalsIgnoreCase(newLogin)) {
                    this.login = newLogin;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityDelegate.saveState(outState);
        outState.putBoolean("syncPlaylistChecked", this.syncPlaylistChecked);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        TypedValue typedValue = new TypedValue();
        // While action mode runs, the status bar takes the colour resolved from the theme
        // attribute, and the whole tab strip is disabled so its tabs do not respond.
        getTheme().resolveAttribute(ResIdsSingle.singleId, typedValue, true);
        int color = typedValue.data;
        getWindow().setStatusBarColor(color);
        setEnabledRecursive(tabLayout, false);
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        final List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new DefaultActivityDelegate(this, true));
        return delegates;
    }

    public PlayerView getActivityDelegate() {
        return activityDelegate;
    }
}
