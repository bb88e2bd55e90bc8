/*
 * Exposes one fixed integer constant, contentViewId, for other code to reference.
 */
package cz.pridador.base.wizard.compose;

public final class WizardComposeIds {
  public static final int contentViewId = 2131363334;
}
