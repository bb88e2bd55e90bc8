/*
 * Static helpers that each assign one field of a WebBaseFragment from their argument, with no
 * checks. The fields are written directly, so they must be accessible from this package, and a
 * null instance throws NullPointerException.
 */
package cz.pridador.base.web.fragment;

import app.debug2.DebugSettingsStore;
import app.logging.api.EventLogger;

import user.UserRepository;

public final class WebFragmentMembersInjector {
  public static void injectDebugRepository(WebBaseFragment instance, DebugSettingsStore debugRepository) {
    instance.debugRepository = debugRepository;
  }

  public static void injectEventLogHelper(WebBaseFragment instance, EventLogger eventLogHelper) {
    instance.eventLogHelper = eventLogHelper;
  }

  public static void injectUserCommonRepository(WebBaseFragment instance,
      UserRepository<?, ?> userCommonRepository) {
    instance.userCommonRepository = userCommonRepository;
  }
}
