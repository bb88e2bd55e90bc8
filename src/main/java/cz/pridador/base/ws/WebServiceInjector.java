package cz.pridador.base.ws;

import okhttp3.OkHttpClient;

public final class WebServiceInjector {
  /**
   * Replaces any client set earlier on obj, and null is stored as given.
   */
  public static void injectClient(OkHttpMsgSender obj, OkHttpClient client) {
    obj.okHttpClient = client;
  }
}
