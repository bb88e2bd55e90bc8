/*
 * Holds one integer resource identifier constant.
 */
package app.resources;

public final class ResourceId {
  public static final int singleResourceId = 2131951651;
}
