package cz.pridador.base.api.eshop.api;

public final class BuildConfig {
  public static final boolean IS_CI_AGENT = true;

  public static final boolean DEBUG_BUILD = false;

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "cz.pridador.base.api.eshop.api";

  public static final String BUILD_TYPE = "release";
}
