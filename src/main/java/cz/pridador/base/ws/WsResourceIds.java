package cz.pridador.base.ws;

public final class WsResourceIds {
  public static final int resourceId = 2131887129;
}
