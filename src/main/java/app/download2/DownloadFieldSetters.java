/*
 * Static setters that assign BaseDownloader's cookieJar, intentFactory and httpClient fields from
 * outside the instance, one field per method.
 */
package app.download2;

import callbacks.IntentProvider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class DownloadFieldSetters {
  public static void setClient(BaseDownloader instance, CookieJar client) {
    instance.cookieJar = client;
  }

  public static void setListener(BaseDownloader instance, IntentProvider listener) {
    instance.intentFactory = listener;
  }

  public static void setRequestBuilder(BaseDownloader instance, OkHttpClient requestBuilder) {
    instance.httpClient = requestBuilder;
  }
}
