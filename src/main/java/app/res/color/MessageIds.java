/*
 * Fixed integer ids for download failure, full storage and cancel texts.
 */
package app.res.color;

public final class MessageIds {
  public static final int downloadFailedText = 2131886654;

  public static final int storageFullText = 2131887314;

  public static final int cancelText = 2131887492;
}
