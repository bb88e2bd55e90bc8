package app.download2;

import callbacks.IntentProvider;
import okhttp3.n_2;
import okhttp3.z_2;

public final class DownloadFieldSetters {
  /**
   * Field injection helpers. Each writes one BaseDownloader field directly, and the field names
   * differ from the parameter names.
   */
  public static void setClient(BaseDownloader instance, n_2 client) {
    instance.cookieJar = client;
  }

  public static void setListener(BaseDownloader instance, IntentProvider listener) {
    instance.intentFactory = listener;
  }

  public static void setRequestBuilder(BaseDownloader instance, z_2 requestBuilder) {
    instance.httpClient = requestBuilder;
  }
}
