package app.network.di;

import app.providers.AppRatingReminder;

import hu.f_2;

import wu.a_2;

/**
 * The reminder is resolved on each get(). Constructing this factory never touches the provider.
 */
public final class PlaylistRepositoryFactory implements f_2<ReaderPlaybackListener> {
   private final a_2<AppRatingReminder> appRatingReminderProvider;

   public PlaylistRepositoryFactory(a_2<AppRatingReminder> appRatingReminderProvider) {
      this.appRatingReminderProvider = appRatingReminderProvider;
   }

   public static PlaylistRepositoryFactory create(a_2<AppRatingReminder> appRatingReminderProvider)
   {
      return new PlaylistRepositoryFactory(appRatingReminderProvider);
   }

   /**
    * Direct construction path for callers that already hold a resolved reminder.
    */
   public static ReaderPlaybackListener createInstance(AppRatingReminder appRatingReminder) {
      return new ReaderPlaybackListener(appRatingReminder);
   }

   @Override
   public ReaderPlaybackListener get() {
      return createInstance(appRatingReminderProvider.get());
   }
}
