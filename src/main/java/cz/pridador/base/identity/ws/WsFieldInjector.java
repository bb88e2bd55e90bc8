/*
 * Assigns a Gson and a UserRepository straight into an IdentityParser's fields. Each static setter
 * writes one field, so it runs after the parser is constructed.
 */
package cz.pridador.base.identity.ws;

import com.google.gson.Gson;
import user.UserRepository;

public final class WsFieldInjector {
  public static void setResponseHandler(IdentityParser instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setRequestConverter(IdentityParser instance,
      UserRepository<?, ?> userRepository) {
    instance.userRepository = userRepository;
  }
}
