/*
 * A Dagger factory that produces EventLogWorker.WorkerFactory objects from an EventLogRepository,
 * an AnalyticsTracker and a Json instance. create() and the constructor only store the providers.
 * Each get() resolves them and calls newInstance(), so every call returns a separate WorkerFactory
 * built from whatever the providers yield at that time.
 */
package cz.pridador.base.log.event.util;

import app.analytics2.AnalyticsTracker;
import cz.pridador.base.log.event.repository.EventLogRepository;
import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
import javax.inject.Provider;

public final class EventLogWorkerFactory implements Factory<EventLogWorker.WorkerFactory> {
  /**
   * This is resolved once per get(); whether the repository is shared across workers depends on
   * how this provider is bound.
   */
  private final Provider<EventLogRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Json> jsonProvider;

  public EventLogWorkerFactory(Provider<EventLogRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Json> jsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.jsonProvider = jsonProvider;
  }

  public static EventLogWorkerFactory create(Provider<EventLogRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Json> jsonProvider) {
    return new EventLogWorkerFactory(repositoryProvider, analyticsTrackerProvider, jsonProvider);
  }

  /**
   * A direct construction path for when the three dependencies are already resolved; it touches no
   * provider.
   */
  public static EventLogWorker.WorkerFactory newInstance(EventLogRepository repository,
      AnalyticsTracker analyticsTracker, Json json) {
    return new EventLogWorker.WorkerFactory(repository, analyticsTracker, json);
  }

  @Override
  public EventLogWorker.WorkerFactory get() {
    // Resolves repository, tracker and Json left to right, so an exception in any of them means no
    // WorkerFactory is created.
    return newInstance(repositoryProvider.get(), analyticsTrackerProvider.get(), jsonProvider.get());
  }
}
