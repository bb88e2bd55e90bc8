/*
 * Holds one fixed integer id under the name appNameText.
 */
package app.res.string;

public final class StringIds {
  public static final int appNameText = 2131099707;
}
