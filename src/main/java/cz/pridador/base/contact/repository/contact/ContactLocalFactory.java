package cz.pridador.base.contact.repository.contact;

import hu.f_2;

import web.WebNavigationRouter;

import wu.a_2;

public final class ContactLocalFactory implements f_2<TermsMenuRepository> {
  private final a_2<WebNavigationRouter> provider;

  public ContactLocalFactory(a_2<WebNavigationRouter> provider) {
    this.provider = provider;
  }

  public static ContactLocalFactory create(a_2<WebNavigationRouter> provider) {
    return new ContactLocalFactory(provider);
  }

  /**
   * Produces a new TermsMenuRepository from the router on each call; nothing is cached at this
   * level.
   */
  public static TermsMenuRepository provide(WebNavigationRouter webRouter) {
    return new TermsMenuRepository(webRouter);
  }

  @Override
  public TermsMenuRepository get() {
    return provide(provider.get());
  }
}
