package cz.pridador.base.net.api.twofactor;

import cz.pridador.base.form.api.FormSubmitter;
import dagger.internal.Factory;
import kotlinx.serialization.json.a_2;
import inject.Provider;

/**
 * Builds a new JsonTwoFactorApiRepository per get() from a FormSubmitter and an a_2.
 */
public final class TwoFactorSerializerFactory implements Factory<JsonTwoFactorApiRepository> {
  private final Provider<FormSubmitter> formApiProvider;

  private final Provider<a_2> jsonProvider;

  public TwoFactorSerializerFactory(Provider<FormSubmitter> formApiProvider,
      Provider<a_2> jsonProvider) {
    this.formApiProvider = formApiProvider;
    this.jsonProvider = jsonProvider;
  }

  public static TwoFactorSerializerFactory create(Provider<FormSubmitter> formApiProvider,
      Provider<a_2> jsonProvider) {
    return new TwoFactorSerializerFactory(formApiProvider, jsonProvider);
  }

  public static JsonTwoFactorApiRepository newInstance(FormSubmitter formApi, a_2 json) {
    return new JsonTwoFactorApiRepository(formApi, json);
  }

  @Override
  public JsonTwoFactorApiRepository get() {
    // The FormSubmitter resolves before a_2 because Java evaluates arguments left to right, and if
    // either throws, nothing is built.
    return newInstance(formApiProvider.get(), jsonProvider.get());
  }
}
