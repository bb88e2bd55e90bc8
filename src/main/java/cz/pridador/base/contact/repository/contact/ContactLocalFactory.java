/*
 * Produces a TermsMenuRepository, not a contact type. get() resolves a WebNavigationRouter and
 * calls the repository constructor directly each time, so no null check is needed.
 */
package cz.pridador.base.contact.repository.contact;

import dagger.internal.Factory;

import web.WebNavigationRouter;

import javax.inject.Provider;

public final class ContactLocalFactory implements Factory<TermsMenuRepository> {
  private final Provider<WebNavigationRouter> provider;

  public ContactLocalFactory(Provider<WebNavigationRouter> provider) {
    this.provider = provider;
  }

  public static ContactLocalFactory create(Provider<WebNavigationRouter> provider) {
    return new ContactLocalFactory(provider);
  }

  public static TermsMenuRepository provide(WebNavigationRouter webRouter) {
    return new TermsMenuRepository(webRouter);
  }

  @Override
  public TermsMenuRepository get() {
    return provide(provider.get());
  }
}
