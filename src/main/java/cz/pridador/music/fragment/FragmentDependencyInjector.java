/*
 * Static setters write injected dependencies into AudioLibraryFragment's protected fields, which
 * they can reach because they share its package. Each method assigns exactly one field and does
 * nothing else. The fragment reads these fields during its lifecycle, for example sessionStore in
 * onActivityCreated and mediaUtil in onCreateView, so they must be set before then.
 */
package cz.pridador.music.fragment;

import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.media.common.util.SettingsProvider;
import callbacks.UserContentDeleter;
import router.CatalogHomepageNavigationRouter;
import user.UserRepository;

public final class FragmentDependencyInjector {
    public static void injectDelegateFactory(AudioLibraryFragment instance, ScreenFactory delegateFactory) {
        instance.delegateFactory = delegateFactory;
    }

    public static void injectHomepageCommand(AudioLibraryFragment instance, CatalogHomepageNavigationRouter homepageCommand) {
        instance.homepageCommand = homepageCommand;
    }

    /**
     * Note that mediaUtil is also what onCreateView passes to fixDownloadedFilePaths and what
     * onPostExecute uses for playback.
     */
    public static void injectMediaUtil(AudioLibraryFragment instance, SettingsProvider mediaUtil) {
        instance.mediaUtil = mediaUtil;
    }

    public static void injectRouter(AudioLibraryFragment instance, StackRouter router) {
        instance.router = router;
    }

    public static void injectServerConfigRepository(AudioLibraryFragment instance, ServerRepository serverConfigRepository) {
        instance.serverConfigRepository = serverConfigRepository;
    }

    public static void injectSessionStore(AudioLibraryFragment instance, UserRepository<?, ?> sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void injectTaskFactory(AudioLibraryFragment instance, UserContentDeleter taskFactory) {
        instance.taskFactory = taskFactory;
    }
}
