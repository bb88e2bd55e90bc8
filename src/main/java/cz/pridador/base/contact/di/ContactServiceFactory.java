package cz.pridador.base.contact.di;

import cz.pridador.base.contact.api.ContactKtorService;

import hu.f_2;
import hu.i_2;

import io.ktor.client.HttpClient;

import wu.a_2;

public final class ContactServiceFactory implements f_2<ContactKtorService> {
  private final a_2<HttpClient> clientProvider;

  public ContactServiceFactory(a_2<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ContactServiceFactory create(a_2<HttpClient> clientProvider) {
    return new ContactServiceFactory(clientProvider);
  }

  /**
   * The client provider goes to the module unresolved, so no HttpClient is fetched here when the
   * service is built.
   */
  public static ContactKtorService provide(a_2<HttpClient> clientProvider) {
    return i_2.d(ContactModule.provideContactService(clientProvider));
  }

  @Override
  public ContactKtorService get() {
    return provide(clientProvider);
  }
}
