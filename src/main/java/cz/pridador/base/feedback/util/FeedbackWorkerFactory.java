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
  private final Provider<FeedbackService> feedbackApi;

  private final Provider<EventLogger> workerSource;

  private final Provider<Json> jsonParser;

  public FeedbackWorkerFactory(Provider<FeedbackService> feedbackApi,
      Provider<EventLogger> workerSource, Provider<Json> jsonParser) {
    this.feedbackApi = feedbackApi;
    this.workerSource = workerSource;
    this.jsonParser = jsonParser;
  }

  public static FeedbackWorkerFactory create(Provider<FeedbackService> feedbackApi,
      Provider<EventLogger> workerSource, Provider<Json> jsonParser) {
    return new FeedbackWorkerFactory(feedbackApi, workerSource, jsonParser);
  }

  /**
   * Usable without this factory when the three dependencies are already at hand.
   */
  public static FeedbackWorker.Factory provideFeedbackWorker(FeedbackService feedbackApi,
      EventLogger workerSource, Json jsonParser) {
    return new FeedbackWorker.Factory(feedbackApi, workerSource, jsonParser);
  }

  @Override
  public FeedbackWorker.Factory get() {
    return provideFeedbackWorker(feedbackApi.get(), workerSource.get(), jsonParser.get());
  }
}
