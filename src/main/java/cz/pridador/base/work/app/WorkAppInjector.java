package cz.pridador.base.work.app;

import app.worker.WorkerFactory;

public final class WorkAppInjector {
  /**
   * Overwrites the field on obj, and null is stored as given.
   */
  public static void injectWorkerFactory(WorkConfigProvider obj, WorkerFactory workerFactory) {
    obj.workerFactory = workerFactory;
  }
}
