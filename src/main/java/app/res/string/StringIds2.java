/*
 * Holds one fixed integer id under the name appTitleText.
 */
package app.res.string;

public final class StringIds2 {
  public static final int appTitleText = 2131230833;
}
