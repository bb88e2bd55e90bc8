/*
 * Builds a JSON diagnostics string from the OS release and API level, device maker, model and
 * name, default locale, app package and version, and fixed library version fields. It also defines
 * HttpResult, the status-and-body pair that the ping and version actions fill from an HTTP
 * response.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for basic system information-fetching operations.
 */
public final class SystemInfo2 {

    /**
     * Retrieves and formats system information in JSON format.
     */
    public static String getDiagnosticsJson(Context context) {
        // Any JSONException makes the whole method return null rather than a partial string.
        try {
            JSONObject json = new JSONObject();

            json.put("product_id", 2);

            String systemVersion = Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
            json.put("system_version", systemVersion);

            String deviceModel = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.DEVICE;
            json.put("device_model", deviceModel);

            String locale = Locale.getDefault().toString();
            json.put("preferred_locale", locale);

            json.put("bundle_id", context.getPackageName());

            // A package that can't be found is ignored, so the two app version keys are simply
            // absent from the JSON.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                json.put("app_version", packageInfo.versionName);
                // The integer versionCode is stored as a string, e.g. 42 becomes "42".
                json.put("app_version_short", String.valueOf(packageInfo.versionCode));
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            json.put("pspdf_version", "2.9.1");
            json.put("pspdf_date", "2017-01-31T13:49:17Z");

            return json.toString();
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Helper class for representing HTTP response read from stream.
     */
    static final class HttpResult {
        int statusCode;
        String body;

        /**
         * Holds the HTTP status code and the response body text; the actions read both fields
         * directly.
         */
        public HttpResult(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }
}
