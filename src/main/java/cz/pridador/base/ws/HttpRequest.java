/*
 * Sends one blocking HTTP request per sendRequest call over OkHttp and returns the body as a
 * string. Timeouts, cookies, headers, body and method come from HttpRequestBase hooks chosen per
 * msgType. Afterwards the set-cookie headers go to setCookies and the response to handleResponse,
 * and the status lands in errorContainer under httpStatusCode.
 */
package cz.pridador.base.ws;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.Header;

public abstract class HttpRequest extends HttpRequestBase {
  private String endpoint;

  @SuppressLint("LambdaLast")
  public HttpRequest(String endPoint) {
    super();
    endpoint = endPoint;
  }

  public HttpRequest() {
  }

  /**
   * Empty by default; it runs before the body is read and before httpStatusCode is stored.
   */
  protected void handleResponse(int msgType, Response response, Bundle errorContainer) {
  }

  public String sendRequest(int msgType, String url, String content, Bundle errorContainer)
      throws IOException {
    OkHttpClient client = getOkHttpClientInstance(msgType);
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    String cookies = getCookies(url);
    // Added even when getCookies returns an empty string, as the base default does.
    requestBuilder.addHeader("Cookie", cookies);
    List<Header> headers = this.getHeaders(msgType, errorContainer);
    if (headers != null) {
      for (Header header : headers) {
        requestBuilder.addHeader(header.name.utf8(), header.value.utf8());
      }
    }
    RequestBody body = getBody(msgType, content, errorContainer);
    // Each check can replace the method set before it, so DELETE beats PATCH and PATCH beats POST;
    // if none is true, the builder's default GET is sent and the body goes unused.
    if (isPOSTMsg(msgType, errorContainer)) {
      requestBuilder.post(body);
    }
    if (isPATCHMsg(msgType, errorContainer)) {
      requestBuilder.patch(body);
    }
    if (isDELETEMsg(msgType, errorContainer)) {
      requestBuilder.delete(body);
    }
    Request request = requestBuilder.build();
    // execute() blocks the calling thread, and network failures surface to the caller as
    // IOException.
    Response response = client.newCall(request).execute();
    try {
      List<String> responseHeaders = response.headers("set-cookie");
      setCookies(responseHeaders, url);
      handleResponse(msgType, response, errorContainer);
      ResponseBody stream = response.body();
      String json = stream.string();
      // Reached only if the body read succeeded, so a failed read leaves httpStatusCode unset;
      // errorContainer must be non-null.
      errorContainer.putInt("httpStatusCode", response.code());
      return json;
    } finally {
      // Closing in finally releases the connection even when a hook or the body read throws.
      response.close();
    }
  }

  public void setCookies(List<String> cookies, String url) {
  }
}
