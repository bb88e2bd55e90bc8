package app.image;

import okhttp3.b0_2;
import okhttp3.d0_2;

/**
 * Single-method hook that maps one b0_2 value to one d0_2 value.
 */
public interface RequestInterceptor {
    d0_2 intercept(b0_2 request);
}
