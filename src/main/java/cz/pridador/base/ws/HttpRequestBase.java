/*
 * Supplies the defaults HttpRequest builds on: per-msgType timeouts, method predicates, cookies,
 * headers and a JSON body, each open to override. Subclasses provide the base client, and
 * getOkHttpClientInstance(int) derives a per-message client from it with the timeouts applied. The
 * static cancelCall helpers cancel calls either directly or by matching a request tag.
 */
package cz.pridador.base.ws;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.http2.Header;

public abstract class HttpRequestBase {
  protected final boolean enabled;

  protected final String acceptEncoding;

  /**
   * All three timeouts are in milliseconds and ignore msgType by default: 35 s read, 6 s connect,
   * 30 s write.
   */
  public int getMsgReadTimeout(int msgType) {
    return 35000;
  }

  public int getMsgConnectionTimeout(int msgType) {
    return 6000;
  }

  public int getMsgWriteTimeout(int msgType) {
    return 30000;
  }

  public HttpRequestBase() {
    super();
    // Both fields are final and fixed here, so subclasses cannot change them.
    enabled = false;
    acceptEncoding = "gzip, deflate";
  }

  /**
   * All three method predicates return false by default, which makes HttpRequest send GET.
   */
  public boolean isDELETEMsg(int msgType, Bundle errorContainer) {
    return false;
  }

  public boolean isPOSTMsg(int msgType, Bundle errorContainer) {
    return false;
  }

  public boolean isPATCHMsg(int msgType, Bundle errorContainer) {
    return false;
  }

  public static void cancelCall(Call call) {
    if (call != null) {
      call.cancel();
    }
  }

  /**
   * Searches running calls first, then queued ones, and cancels at most one match from each list.
   */
  public static void cancelCall(OkHttpClient client, Object tag) {
    List<Call> runningCalls = client.dispatcher().runningCalls();
    Call call = getCallByTag(runningCalls, tag);
    cancelCall(call);
    List<Call> queuedCalls = client.dispatcher().queuedCalls();
    Call queuedCall = getCallByTag(queuedCalls, tag);
    cancelCall(queuedCall);
  }

  private static Call getCallByTag(
      List<Call> calls,
      Object tag) {
    if (calls == null || calls.size() == 0) return null;
    for (Call call : calls) {
      // Calls without a request tag are skipped; matching uses equals on the request's tag, so a
      // null tag argument matches nothing.
      if (call.request().tag() != null && call.request().tag().equals(tag)) {
        return call;
      }
    }
    return null;
  }

  public String getCookies(String url) {
    return "";
  }

  public List<Header> getHeaders(int msgType, Bundle errorContainer) {
    // Returning null means HttpRequest adds no extra headers.
    return null;
  }

  public RequestBody getBody(int msgType, String content, Bundle errorContainer) {
    // The content string is sent as a UTF-8 JSON body for every message type.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
  }

  protected abstract OkHttpClient getOkHttpClientInstance();

  protected OkHttpClient getOkHttpClientInstance(int msgType) {
    // newBuilder copies the base client's settings and shares its connection pool and dispatcher,
    // so only the timeouts differ per message.
    OkHttpClient.Builder builder = getOkHttpClientInstance().newBuilder();
    return builder.connectTimeout(getMsgConnectionTimeout(msgType), TimeUnit.MILLISECONDS).readTimeout(getMsgReadTimeout(msgType), TimeUnit.MILLISECONDS).writeTimeout(getMsgWriteTimeout(msgType), TimeUnit.MILLISECONDS).build();
  }
}
