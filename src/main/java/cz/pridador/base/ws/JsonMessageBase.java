/*
 * Base for message builders that produce JSON with Gson. initGson makes long values serialize as
 * JSON strings and registers the form type adapters from FormTypesKt. removeZeros prunes
 * zero-valued fields from a JSON tree in place, with an optional set of keys whose zeros are kept.
 * Subclasses implement createMsg to build the message for each msgType.
 */
package cz.pridador.base.ws;

import android.os.Bundle;

import cz.pridador.base.form.util.FormTypesKt;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.LongSerializationPolicy;

public abstract class JsonMessageBase {
  protected Gson initGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
    FormTypesKt.registerFormTypes(gsonBuilder);
    return gsonBuilder.create();
  }

  protected JsonElement removeZeros(JsonObject jsonObject) {
    // A null keep-set means every zero-valued field is removed.
    return removeZeros(jsonObject, null);
  }

  // Recursively drops primitive entries equal to "0" or "0.0", except for the given keys.
  protected JsonElement removeZeros(JsonObject jsonObject, Set<String> keepZeroKeys) {
    Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
    Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, JsonElement> entry = iterator.next();
      if (entry.getValue().isJsonObject()) {
        // Nested objects use the same keep-set, so exemptions apply at every depth by key name
        // alone.
        removeZeros(entry.getValue().getAsJsonObject(), keepZeroKeys);
      }
      if (entry.getValue().isJsonArray()) {
        JsonArray arr = entry.getValue().getAsJsonArray();
        for (int i = 0; i < arr.size(); i++) {
          JsonElement element = arr.get(i);
          // Only object elements of an array are descended into; zero primitives and nested arrays
          // inside an array stay untouched.
          if (!element.isJsonObject()) {
            continue;
          }
          JsonObject child = element.getAsJsonObject();
          removeZeros(child, keepZeroKeys);
        }
      }
      try {
        // Compares string forms, so numeric 0 and 0.0 match, as do the strings "0" and "0.0" and
        // longs written as strings by initGson; a value stored as 0.00 does not. Example:
        // {"a":0,"b":{"c":0.0,"d":1},"e":[{"f":0}]} with keep-set {f} becomes
        // {"b":{"d":1},"e":[{"f":0}]}, and an object emptied this way stays as {}.
        if (entry.getValue().isJsonPrimitive() && (entry.getValue().getAsString().contentEquals("0") || entry.getValue().getAsString().contentEquals("0.0"))) {
          if (keepZeroKeys == null || !keepZeroKeys.contains(entry.getKey())) {
            // Removing through the iterator lets the entry set change during iteration without a
            // ConcurrentModificationException.
            iterator.remove();
          }
        }
      } catch (NumberFormatException ex) {
      }
    }
    // Returns the same jsonObject that was passed in.
    return jsonObject;
  }

  public abstract String createMsg(int msgType, Bundle errorContainer);
}
