package cz.pridador.base.ws;

import okhttp3.OkHttpClient;

public final class WebServiceInjector {
  /**
   * Replaces any client set earlier on instance, and null is stored as given.
   */
  public static void injectClient(OkHttpMsgSender instance, OkHttpClient client) {
    instance.okHttpClient = client;
  }
}
