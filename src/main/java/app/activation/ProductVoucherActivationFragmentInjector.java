/*
 * Static setters that write the injected repository, request factory, navigator and facade into
 * ProductVoucherActivationFragment's protected fields.
 */
package app.activation;

import app.navigation2.AppNavigation;

import callbacks.UserContentDeleter;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.ws.ServerMsgSender;

public final class ProductVoucherActivationFragmentInjector {

    public static void injectRequestFactory(ProductVoucherActivationFragment fragment, UserContentDeleter requestFactory) {
        fragment.requestFactory = requestFactory;
    }

    public static void injectRepository(ProductVoucherActivationFragment fragment, ServerRepository repository) {
        fragment.repository = repository;
    }

    public static void injectNavigator(ProductVoucherActivationFragment fragment, AppNavigation navigator) {
        fragment.navigator = navigator;
    }

    public static void injectFacade(ProductVoucherActivationFragment fragment, ServerMsgSender facade) {
        fragment.facade = facade;
    }
}
