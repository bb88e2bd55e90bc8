/*
 * Supplies FeedbackWorker.Factory by passing a FeedbackService, an EventLogger and a Json instance
 * straight to its constructor, with no module method or null check in between.
 */
package cz.pridador.base.feedback.util;

import app.logging.api.EventLogger;
import cz.pridador.base.feedback.api.FeedbackService;
import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
import javax.inject.Provider;

/**
 * Produces FeedbackWorker.Factory. The service, the logger and the Json instance are resolved on
 * every get(), and a new Creator is built each time.
 */
public final class FeedbackWorkerFactory implements Factory<FeedbackWorker.Factory> {
  private final Provider<FeedbackService> feedbackRepository;

  private final Provider<EventLogger> eventLogger;

  private final Provider<Json> json;

  /**
   * Providers are stored unchecked; a null one fails with NullPointerException only when get()
   * calls it.
   */
  public FeedbackWorkerFactory(Provider<FeedbackService> feedbackRepository,
      Provider<EventLogger> eventLogger, Provider<Json> json) {
    this.feedbackRepository = feedbackRepository;
    this.eventLogger = eventLogger;
    this.json = json;
  }

  public static FeedbackWorkerFactory create(Provider<FeedbackService> feedbackRepository,
      Provider<EventLogger> eventLogger, Provider<Json> json) {
    return new FeedbackWorkerFactory(feedbackRepository, eventLogger, json);
  }

  /**
   * Argument order must match the FeedbackWorker.Factory constructor: service, then logger, then
   * Json. A caller with resolved instances can use this without the providers.
   */
  public static FeedbackWorker.Factory provideFeedbackWorker(FeedbackService feedbackRepository,
      EventLogger eventLogger, Json json) {
    return new FeedbackWorker.Factory(feedbackRepository, eventLogger, json);
  }

  @Override
  public FeedbackWorker.Factory get() {
    return provideFeedbackWorker(feedbackRepository.get(), eventLogger.get(), json.get());
  }
}
