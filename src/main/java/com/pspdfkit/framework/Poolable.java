/*
 * Declares the single reset method required of the objects an ObjectPool holds.
 */
package com.pspdfkit.framework;

public interface Poolable {

  void reset();

}
