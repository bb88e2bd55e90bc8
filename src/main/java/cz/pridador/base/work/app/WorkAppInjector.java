package cz.pridador.base.work.app;

import app.worker.AppWorkerFactory;

public final class WorkAppInjector {
  /**
   * Overwrites the field on instance, and null is stored as given.
   */
  public static void injectWorkerFactory(WorkConfigProvider instance, AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
