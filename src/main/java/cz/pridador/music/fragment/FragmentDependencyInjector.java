package cz.pridador.music.fragment;

import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.media.common.util.SettingsProvider;
import callbacks.UserContentDeleter;
import router.CatalogHomepageNavigationRouter;
import user.UserRepository;

/**
 * Static setters for AudioLibraryFragment's injected fields, which are visible to this
 * same-package class. Each call overwrites its field, null included. They must run before
 * onActivityCreated and onCreateView, which read sessionStore and mediaUtil.
 */
public final class FragmentDependencyInjector {
    public static void injectDelegateFactory(AudioLibraryFragment audiolibraryfragment, ScreenFactory screenfactory) {
        audiolibraryfragment.delegateFactory = screenfactory;
    }

    public static void injectHomepageCommand(AudioLibraryFragment audiolibraryfragment, CatalogHomepageNavigationRouter catalogHomepageNavigationRouter) {
        audiolibraryfragment.homepageCommand = catalogHomepageNavigationRouter;
    }

    public static void injectMediaUtil(AudioLibraryFragment audiolibraryfragment, SettingsProvider settingsprovider) {
        audiolibraryfragment.mediaUtil = settingsprovider;
    }

    public static void injectRouter(AudioLibraryFragment audiolibraryfragment, StackRouter stackrouter) {
        audiolibraryfragment.router = stackrouter;
    }

    public static void injectServerConfigRepository(AudioLibraryFragment audiolibraryfragment, ServerRepository serverconfigrepository) {
        audiolibraryfragment.serverConfigRepository = serverconfigrepository;
    }

    public static void injectSessionStore(AudioLibraryFragment audiolibraryfragment, UserRepository<?, ?> userRepository) {
        audiolibraryfragment.sessionStore = userRepository;
    }

    public static void injectTaskFactory(AudioLibraryFragment audiolibraryfragment, UserContentDeleter userContentDeleter) {
        audiolibraryfragment.taskFactory = userContentDeleter;
    }
}
