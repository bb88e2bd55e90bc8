/*
 * A Dagger factory that holds one FormSubmitter provider. create() and the constructor only store
 * it, and the static newInstance() lets callers build the repository from a submitter they have
 * already resolved.
 */
package cz.pridador.base.net.api.twofactor;

import cz.pridador.base.form.api.FormSubmitter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() wraps the resolved FormSubmitter in a new InitTwoFactorApiRepository.
 */
public final class TwoFactorApiFactory implements Factory<InitTwoFactorApiRepository> {
  private final Provider<FormSubmitter> formApiProvider;

  public TwoFactorApiFactory(Provider<FormSubmitter> formApiProvider) {
    this.formApiProvider = formApiProvider;
  }

  public static TwoFactorApiFactory create(Provider<FormSubmitter> formApiProvider) {
    return new TwoFactorApiFactory(formApiProvider);
  }

  public static InitTwoFactorApiRepository newInstance(FormSubmitter formApi) {
    return new InitTwoFactorApiRepository(formApi);
  }

  @Override
  public InitTwoFactorApiRepository get() {
    // The provider is queried on every call, so consecutive get() calls may receive different
    // submitters if the binding is unscoped.
    return newInstance(formApiProvider.get());
  }
}
