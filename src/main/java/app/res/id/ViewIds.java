/*
 * Fixed integer ids for the progress bar, cancel and retry views.
 */
package app.res.id;

public final class ViewIds {
  public static final int progressBar = 2131362461;

  public static final int cancelButton = 2131362462;

  public static final int retryButton = 2131362634;
}
