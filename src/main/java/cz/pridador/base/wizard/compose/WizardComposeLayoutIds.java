/*
 * Exposes one fixed integer constant, layoutId, for other code to reference.
 */
package cz.pridador.base.wizard.compose;

public final class WizardComposeLayoutIds {
  public static final int layoutId = 2131558639;
}
