/*
 * Saves state into a Bundle and restores it; a false restore result makes StateFragment keep that
 * bundle pending.
 */
package com.pspdfkit.framework;

import android.os.Bundle;

public interface StateCallback {

  void onSaveState(Bundle state);

  boolean onRestoreState(Bundle state);

}
