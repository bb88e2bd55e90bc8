/*
 * Holds one integer constant, sectionId, for code in the form view package.
 */
package cz.pridador.base.formview;

public final class FormIds {
  public static final int sectionId = 2131100424;
}
