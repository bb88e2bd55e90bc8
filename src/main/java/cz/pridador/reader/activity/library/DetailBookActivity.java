/*
 * Shows book detail either full screen or as a dialog. inject runs first so the configuration can
 * decide the mode. Large screens, or an intent flagged isDownloadOpenAction, use dialog mode: the
 * default theme stays, the toolbar is hidden, and LibraryDetailFragment is shown as a dialog
 * tagged dialogFragment. Otherwise a detail theme is applied and the fragment fills the container.
 * Intent extras become the fragment's arguments in both modes.
 */
package cz.pridador.reader.activity.library;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.reader.fragment.library.LibraryDetailFragment;

import app.reader.ReaderComponent;

import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.StyleIds;
import resources.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class DetailBookActivity extends NavigationToolbarActivity {

    protected ConfigurationProvider component;

    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }

    @Override
    public void inject() {
        ReaderComponent.ComponentProvider provider = (ReaderComponent.ComponentProvider) getApplicationContext();

        provider.getComponent(provider)
            .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // component must be set before the configuration check below, and the theme must be chosen
        // before super.onCreate builds the window, so injection runs ahead of everything else.
        inject();

        boolean isDownloadOpenAction = (getIntent().getExtras() != null)
            && getIntent().getBooleanExtra("isDownloadOpenAction", false);

        // isTablet means dialog mode, not only screen size: the download-open flag forces it too.
        boolean isTablet = component.configuration().isLargeScreen() || isDownloadOpenAction;

        if (!isTablet) {
            super.setTheme(StyleIds.detailBookTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.fragmentContainerActivity);

        // hide toolbar when the detail is shown as a dialog
        if (isTablet) {
            ViewGroup toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }

        // Initialize fragment only the first time
        FragmentManager fragmentManager = getSupportFragmentManager();
        LibraryDetailFragment fragment = (LibraryDetailFragment) fragmentManager.findFragmentById(ViewIds.fragmentContainer);
        if (fragment == null) {
            // A fragment shown as a dialog is not in the container, so it is also looked up by
            // tag. Finding it either way keeps a second copy from being added on recreation.
            fragment = (LibraryDetailFragment) fragmentManager.findFragmentByTag("dialogFragment");
        }
        if (fragment == null) {
            fragment = new LibraryDetailFragment();
            fragment.setArguments(getIntent().getExtras());

            if (isTablet) {
                fragment.setShowsDialog(true);
                fragment.show(getSupportFragmentManager(), "dialogFragment");
                // The dialog is the visible content, so the activity title is left blank.
                setTitle("");
            } else {
                // Display the fragment as the main content.
                fragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .commit();
                setTitle(StringIds.detailBookTitle);
            }
        }
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new cz.pridador.base.delegate.activity.ToolbarDelegate(this, true));

        return delegates;
    }
}
