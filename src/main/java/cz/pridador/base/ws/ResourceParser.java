/*
 * Base for parsers that turn a response string into ContentProviderOperations, plus two helpers.
 * setSuccessfulOnOkOrCreatedOrNoContent reads the httpStatusCode stored by HttpRequest.sendRequest
 * and sets errorCode to 0 for 200, 201 or 204, leaving errorCode unchanged otherwise.
 * parseResource reads a raw resource fully into a string as UTF-8.
 */
package cz.pridador.base.ws;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

public abstract class ResourceParser {
  protected void setSuccessfulOnOkOrCreatedOrNoContent(Bundle bundle) {
    // A missing status reads as 0 and so is not treated as success.
    int status = bundle.getInt("httpStatusCode");
    if ((status == 200 || status == 201 || status == 204)) {
      bundle.putInt("errorCode", 0);
    }
  }

  public abstract ArrayList<ContentProviderOperation> parse(String response, Bundle bundle);

  public static String parseResource(Context context, int resourceId) throws IOException {
    Writer writer = new StringWriter();
    char[] buffer = new char[1024];
    // try-with-resources closes the stream even if reading throws; the IOException still
    // propagates.
    try (InputStream inputStream = context.getResources().openRawResource(resourceId)) {
      Reader reader = new BufferedReader(new InputStreamReader(inputStream,"utf-8"));
      int count;
      // Copies up to 1024 chars per read until read returns -1 at end of stream.
      while ((count = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, count);
      }
    }
    return writer.toString();
  }
}
