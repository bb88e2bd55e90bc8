/*
 * Sets FeedbackFormFragment's configurationProvider field directly, so that field must not be
 * private.
 */
package cz.pridador.base.feedback.fragment;

import app.configuration.ConfigurationProvider;

public final class FeedbackFragmentMembersInjector {
  public static void injectConfigurationProvider(FeedbackFormFragment instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }
}
