/*
 * Ties a StateFragment, found by tag in one FragmentManager, to a StateCallback. attach reuses an
 * existing fragment with that tag or creates one, installs the listener, then adds it;
 * updateListener reinstalls the listener on an existing fragment, which also replays any pending
 * state. The two-argument constructor leaves the listener null.
 */
package com.pspdfkit.framework;

import androidx.fragment.app.FragmentManager;

public final class StateFragmentController {

  public final String tag;
  public final FragmentManager fragmentManager;
  private final StateCallback listener;

  public StateFragmentController(FragmentManager fragmentManager, String tag) {
    this.fragmentManager = fragmentManager;
    this.tag = tag;
    listener = null;
  }

  public StateFragmentController(FragmentManager fragmentManager, String tag, StateCallback listener) {
    this.fragmentManager = fragmentManager;
    this.tag = tag;
    this.listener = listener;
  }

  public final void attach() {
    StateFragment fragment = (StateFragment)fragmentManager.findFragmentByTag(tag);
    if (fragment == null) {
      fragment = new StateFragment();
    }
    fragment.setStateListener(listener);
    FragmentUtils.addFragment(fragmentManager, fragment, tag, true);
  }

  public final void updateListener() {
    StateFragment fragment = (StateFragment)fragmentManager.findFragmentByTag(tag);
    if (fragment != null) {
      fragment.setStateListener(listener);
    }
  }

  public final void detach() {
    FragmentUtils.removeFragmentByTag(fragmentManager, tag);
  }

}
