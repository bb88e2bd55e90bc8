/*
 * Hands out objects, taking the head of items when any are waiting and otherwise asking the
 * factory for a new one.
 */
package com.pspdfkit.framework;

import java.util.LinkedList;

public final class ObjectPool<T extends Poolable> {

  public interface Factory<T> {

    T create();

  }

  public final LinkedList<T> items = new LinkedList<T>();

  public final T acquire(Factory<T> factory) {
    if (!items.isEmpty()) {
      return items.pop();
    } else {
      return factory.create();
    }
  }

}
