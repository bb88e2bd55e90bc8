package cz.pridador.base.ws;

import android.os.Bundle;

import cz.pridador.base.form.util.FormTypesKt;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jd.l_2;
import jd.n_2;
import jd.r_2;

public abstract class JsonMessageBase {
  protected jd.f_2 initGson() {
    jd.g_2 gsonBuilder = new jd.g_2();
    gsonBuilder.e(r_2.STRING);
    // Form types must be registered before build so the built instance includes them.
    FormTypesKt.registerFormTypes(gsonBuilder);
    jd.f_2 gson = gsonBuilder.b();
    return gson;
  }

  protected l_2 removeZeros(n_2 jdo) {
    return removeZeros(jdo, null);
  }

  // Recursively drops primitive entries equal to "0" or "0.0", except for the given keys.
  protected l_2 removeZeros(n_2 jdo, Set<String> keepZeroKeys) {
    // Removal goes through the iterator, so entries can be dropped while the loop walks the set.
    Set<Map.Entry<String, l_2>> entrySet = jdo.E();
    Iterator<Map.Entry<String, l_2>> iterator = entrySet.iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, l_2> entry = iterator.next();
      if (entry.getValue().B()) {
        removeZeros(entry.getValue().k(), keepZeroKeys);
      }
      if (entry.getValue().y()) {
        jd.i_2 arr = entry.getValue().i();
        for (int i = 0; i < arr.size(); i++) {
          l_2 jo = arr.E(i);
          if (app.ui.text.C()) {
            continue;
          }
          n_2 ch = jo.k();
          removeZeros(ch, keepZeroKeys);
        }
      }
      try {
        // Only the exact strings "0" and "0.0" match. For example, "0.00" or "-0" are kept.
        if (entry.getValue().C() && (entry.getValue().s().contentEquals("0") || entry.getValue().s().contentEquals("0.0"))) {
          // A null keepZeroKeys protects no key at all.
          if (keepZeroKeys == null || !keepZeroKeys.contains(entry.getKey())) {
            iterator.remove();
          }
        }
      } catch (NumberFormatException ex) {
      }
    }
    // Returns the same jdo that was passed in.
    return jdo;
  }

  public abstract String createMsg(int msgType, Bundle errorContainer);
}
