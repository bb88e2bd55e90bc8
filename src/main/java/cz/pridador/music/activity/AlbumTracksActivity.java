/*
 * Shows an album's tracks. A player view wraps the activity layout, the status bar gets a tinted
 * layered background, and a detail fragment receives the launch extras. Pause, resume, state
 * saving and back presses are forwarded to the player view, which decides whether back continues
 * to the default handling.
 */
package cz.pridador.music.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.musicplayer.PlayerView;
import app.res.catalog.ColorIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.activity.DefaultActivityDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.music.fragment.AbstractMusicDetailFragment;
import cz.pridador.music.fragment.MusicDetailFragment;

import java.util.List;

public class AlbumTracksActivity extends NavigationToolbarActivity {

    private PlayerView activityDelegate;

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the player view returns true; when it returns
        // false, the press stops here.
        if (this.activityDelegate.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityDelegate = new PlayerView(this, LayoutIds.activityAlbumTracks, savedInstanceState);

        // The status bar colour is drawn first, and a black layer with alpha 40 of 255 lies over
        // it, darkening it slightly.
        ColorDrawable coloredDrawable = new ColorDrawable( ContextCompat.getColor(this, ColorIds.statusBar ));
        final ColorDrawable transparentDrawable = new ColorDrawable(Color.argb( 40 , 0 , 0 , 0 ));

        final Drawable[] layers = {coloredDrawable, transparentDrawable};
        final LayerDrawable statusBarBackgroundDrawable = new LayerDrawable(layers);

        DrawerLayout drawerLayout = findViewById(ResIdsMain.drawerLayout);
        drawerLayout.setStatusBarBackground(statusBarBackgroundDrawable);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist, a category is required and a missing one throws; its value is
            // read but not kept here. With no extras at all, neither check runs.
            if (extras.containsKey("category")) {
                extras.getInt("category");
            } else {
                throw new IllegalStateException("Category isn't set in extras");
            }

            if (extras.containsKey("name")) {
            	final String name = extras.getString("name");
                setTitle(name);
            }
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only on first creation; adding it every time would stack duplicates.
        final AbstractMusicDetailFragment mMusicDetailFragment = (AbstractMusicDetailFragment) getSupportFragmentManager().findFragmentById(ResIdsMain.fragmentContainer);
        if (mMusicDetailFragment == null) {
            final Fragment fragment = new MusicDetailFragment();
            // The fragment gets the full launch extras, including category and name.
            fragment.setArguments(getIntent().getExtras());

            fragmentManager.beginTransaction().add(ResIdsMain.fragmentContainer, fragment).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.activityDelegate.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.activityDelegate.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The player view writes its state before the base class saves the rest.
        this.activityDelegate.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        List<ActivityDelegate> lst = super.prepareDelegates();
        lst.add(new DefaultActivityDelegate(this, true));
        return lst;
    }

    public PlayerView getActivityDelegate() {
        return this.activityDelegate;
    }
}
