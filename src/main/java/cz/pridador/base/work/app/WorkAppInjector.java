package cz.pridador.base.work.app;

import app.worker.AppWorkerFactory;

public final class WorkAppInjector {
  /**
   * Overwrites the field on obj, and null is stored as given.
   */
  public static void injectWorkerFactory(WorkConfigProvider obj, AppWorkerFactory workerFactory) {
    obj.workerFactory = workerFactory;
  }
}
