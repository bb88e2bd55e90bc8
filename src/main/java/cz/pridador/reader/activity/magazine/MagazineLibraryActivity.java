/*
 * Shows the magazine list to a logged-in user and reacts to login changes. onCreate records the
 * current login and adds MagazineListFragment only when the user is authorized. onResume re-reads
 * the user state and returns to home when it is unauthorized. It starts a magazine sync when an
 * authorized login differs, ignoring case, from the recorded one. userRepository and homeProxyApi
 * are set through MagazineLibraryActivityInjector.
 */
package cz.pridador.reader.activity.magazine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.navigation2.AppNavigation;
import cz.pridador.base.delegate.activity.ActivityDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb;
import cz.pridador.base.util.activity.NavigationToolbarActivity;
import cz.pridador.reader.fragment.magazine.MagazineListFragment;

import app.reader.ReaderComponent;

import magazines.MagazineSyncHelper;

import resources.ids.LayoutIds;
import resources.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class MagazineLibraryActivity extends NavigationToolbarActivity {

    /**
     * Login seen at the last check. It is empty when no user was authorized, so a later login
     * counts as a change and triggers a sync.
     */
    private String currentLogin;

    protected UserWebRepository userRepository;

    protected AppNavigation homeProxyApi;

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
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.magazineLibraryActivity);

        // Initialize fragment only the first time
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragmentContainer);
        getIntent().getExtras();

        String login = "";

        Authorization userAuthorization = (Authorization) userRepository.user().getValue();
        boolean isAuthorized = userAuthorization instanceof Authorization.Authorized;
        if (isAuthorized) {
            login = ((BasicAuthUserWeb) ((Authorization.Authorized) userAuthorization).getData()).getLogin();
        }

        if (fragment == null) {
            fragment = new MagazineListFragment();
            fragment.setArguments(getIntent().getExtras());

            // Unauthorized users get no list fragment; the one created above is simply not added.
            if (isAuthorized) {
                getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .commit();
            }
        }

        // Recorded during onCreate, so the first onResume sees the same login and does not sync.
        currentLogin = login;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Authorization userAuthorization = (Authorization) userRepository.user().getValue();
        boolean isAuthorized = userAuthorization instanceof Authorization.Authorized;

        String newLogin = "";

        if (isAuthorized) {
            newLogin = ((BasicAuthUserWeb) ((Authorization.Authorized) userAuthorization).getData()).getLogin();
        }

        // go back home when the authorization is lost
        if (userAuthorization instanceof Authorization.Unauthorized) {
            homeProxyApi.homeProxy(null).execute(this);
        }

        // a different user has logged in
        if (isAuthorized && !currentLogin.equalsIgnoreCase(newLogin)) {
            currentLogin = newLogin;
            // Example: recorded login "user" resumed as "other" sets currentLogin to "other" and
            // runs the sync, while "USER" versus "user" counts as the same login.
            MagazineSyncHelper.sync(getContentResolver());
        }
    }

    @Override
    protected List<ActivityDelegate> prepareDelegates() {
        List<ActivityDelegate> delegates = super.prepareDelegates();
        delegates.add(new cz.pridador.base.delegate.activity.ToolbarDelegate(this, true));

        return delegates;
    }
}
