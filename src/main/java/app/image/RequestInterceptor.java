package app.image;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Single-method hook that maps one Request value to one Response value.
 */
public interface RequestInterceptor {
    Response intercept(Request request);
}
