package cz.pridador.base.gateway;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "cz.pridador.base.gateway";

  public static final String BUILD_TYPE = "release";
}
