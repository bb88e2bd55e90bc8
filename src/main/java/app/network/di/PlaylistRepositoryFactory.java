/*
 * Dagger factory for ReaderPlaybackListener that resolves its AppRatingReminder provider inside
 * get(), so each call constructs a new listener. The static createInstance offers the same
 * construction to callers that already have a reminder instance.
 */
package app.network.di;

import app.providers.AppRatingReminder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistRepositoryFactory implements Factory<ReaderPlaybackListener> {
   private final Provider<AppRatingReminder> appRatingReminderProvider;

   public PlaylistRepositoryFactory(Provider<AppRatingReminder> appRatingReminderProvider) {
      this.appRatingReminderProvider = appRatingReminderProvider;
   }

   public static PlaylistRepositoryFactory create(Provider<AppRatingReminder> appRatingReminderProvider)
   {
      return new PlaylistRepositoryFactory(appRatingReminderProvider);
   }

   public static ReaderPlaybackListener createInstance(AppRatingReminder appRatingReminder) {
      return new ReaderPlaybackListener(appRatingReminder);
   }

   @Override
   public ReaderPlaybackListener get() {
      return createInstance(appRatingReminderProvider.get());
   }
}
