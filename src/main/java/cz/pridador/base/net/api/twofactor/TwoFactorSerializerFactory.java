package cz.pridador.base.net.api.twofactor;

import cz.pridador.base.form.api.FormSubmitter;
import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
import javax.inject.Provider;

/**
 * Builds a new JsonTwoFactorApiRepository per get() from a FormSubmitter and a Json.
 */
public final class TwoFactorSerializerFactory implements Factory<JsonTwoFactorApiRepository> {
  private final Provider<FormSubmitter> formApiProvider;

  private final Provider<Json> jsonProvider;

  public TwoFactorSerializerFactory(Provider<FormSubmitter> formApiProvider,
      Provider<Json> jsonProvider) {
    this.formApiProvider = formApiProvider;
    this.jsonProvider = jsonProvider;
  }

  public static TwoFactorSerializerFactory create(Provider<FormSubmitter> formApiProvider,
      Provider<Json> jsonProvider) {
    return new TwoFactorSerializerFactory(formApiProvider, jsonProvider);
  }

  public static JsonTwoFactorApiRepository newInstance(FormSubmitter formApi, Json json) {
    return new JsonTwoFactorApiRepository(formApi, json);
  }

  @Override
  public JsonTwoFactorApiRepository get() {
    // The FormSubmitter resolves before the Json because Java evaluates arguments left to right, and if
    // either throws, nothing is built.
    return newInstance(formApiProvider.get(), jsonProvider.get());
  }
}
