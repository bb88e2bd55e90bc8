/*
 * Fixed integer ids for item, header, footer and dialog layout resources.
 */
package app.res.layout;

public final class LayoutIds {
  public static final int itemLayout = 2131558518;

  public static final int headerLayout = 2131558532;

  public static final int footerLayout = 2131558563;

  public static final int dialogLayout = 2131558630;
}
