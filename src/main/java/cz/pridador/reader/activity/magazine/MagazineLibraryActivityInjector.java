/*
 * Static setters that assign MagazineLibraryActivity's protected userRepository and homeProxyApi
 * fields. Both must be set before onCreate reads userRepository and before onResume may use
 * homeProxyApi.
 */
package cz.pridador.reader.activity.magazine;

import app.navigation2.AppNavigation;
import cz.pridador.base.user.web.repository.UserWebRepository;

public final class MagazineLibraryActivityInjector {

    public static void injectHomeProxyApi(MagazineLibraryActivity instance, AppNavigation homeProxyApi) {
        instance.homeProxyApi = homeProxyApi;
    }

    public static void injectUserRepository(MagazineLibraryActivity instance, UserWebRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
