/*
 * Holds one fixed integer id under the name menuItemId.
 */
package app.res.id;

public final class MenuIds {
  public static final int menuItemId = 2131558965;
}
