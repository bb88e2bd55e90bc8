/*
 * Constant copies of the string resource ids for the repository error titles and texts, the retry
 * label and the expired-login text. The private constructor keeps the class from being
 * instantiated.
 */
package cz.pridador.base.repository.utils;

import cz.pridador.media.R;

/**
 * String resources of the repository error messages.
 */
public final class StringIds {
  public static final int TITLE_SERVER_ERROR_REPO = R.string.title_server_error_repo;

  public static final int TEXT_SERVER_ERROR_REPO = R.string.text_server_error_repo;

  public static final int LABEL_LOADING_REPEAT_REPO = R.string.label_loading_repeat_repo;

  public static final int TEXT_GENERAL_ERROR_REPO = R.string.text_general_error_repo;

  public static final int TEXT_LOGIN_EXPIRED = R.string.text_login_expired;

  private StringIds() {
  }
}
