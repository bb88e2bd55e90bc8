/*
 * Builds ShoppingListNavigation instances for Dagger from seven providers. The repository, user
 * repository and stack router become concrete objects at build time. The two login navigations,
 * the content navigator and the product detail API provider are handed over as Lazy wrappers, so
 * their bindings are resolved only when the navigation first uses them. Each get() builds a new
 * navigation object with new Lazy wrappers.
 */
package cz.pridador.catalog.shoppinglist.navigation;

import app.login.LoginNavigation;
import cz.pridador.base.api.catalog.product.detail.api.model.ProductDetailApiProvider;
import cz.pridador.base.navigation.router.ContentNavigator;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository;
import user.UserRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The first three dependencies are resolved in get(). The last four are passed through DoubleCheck.lazy
 * without calling get() on them.
 */
public final class ShoppingListNavigationFactory implements Factory<ShoppingListNavigation> {
    private final Provider<ShoppingListRepository> repository;

    private final Provider<UserRepository<?, ?>> userRepository;

    private final Provider<StackRouter> fragmentRouter;

    /**
     * Both this field and loginRouter have the type Provider<LoginNavigation>, so only their
     * position in the parameter list tells them apart. Swapping them would still compile.
     */
    private final Provider<LoginNavigation> loginNavigationRouter;

    private final Provider<LoginNavigation> loginRouter;

    private final Provider<ContentNavigator> dialogSlideRouter;

    private final Provider<ProductDetailApiProvider> detailRouter;

    public ShoppingListNavigationFactory(Provider<ShoppingListRepository> repository,
            Provider<UserRepository<?, ?>> userRepository,
            Provider<StackRouter> fragmentRouter,
            Provider<LoginNavigation> loginNavigationRouter, Provider<LoginNavigation> loginRouter,
            Provider<ContentNavigator> dialogSlideRouter,
            Provider<ProductDetailApiProvider> detailRouter) {
        this.repository = repository;
        this.userRepository = userRepository;
        this.fragmentRouter = fragmentRouter;
        this.loginNavigationRouter = loginNavigationRouter;
        this.loginRouter = loginRouter;
        this.dialogSlideRouter = dialogSlideRouter;
        this.detailRouter = detailRouter;
    }

    /**
     * Static equivalent of the constructor. Argument order is significant because two parameters
     * share the same LoginNavigation provider type.
     */
    public static ShoppingListNavigationFactory create(Provider<ShoppingListRepository> repository,
            Provider<UserRepository<?, ?>> userRepository,
            Provider<StackRouter> fragmentRouter,
            Provider<LoginNavigation> loginNavigationRouter, Provider<LoginNavigation> loginRouter,
            Provider<ContentNavigator> dialogSlideRouter,
            Provider<ProductDetailApiProvider> detailRouter) {
        return new ShoppingListNavigationFactory(repository, userRepository, fragmentRouter,
                loginNavigationRouter, loginRouter, dialogSlideRouter, detailRouter);
    }

    /**
     * The last four parameters arrive as Lazy values rather than resolved objects, and
     * ShoppingListNavigation receives them unchanged.
     */
    public static ShoppingListNavigation newInstance(ShoppingListRepository repository,
            UserRepository<?, ?> userRepository, StackRouter fragmentRouter,
            Lazy<LoginNavigation> loginNavigationRouter,
            Lazy<LoginNavigation> loginRouter,
            Lazy<ContentNavigator> dialogSlideRouter,
            Lazy<ProductDetailApiProvider> detailRouter) {
        return new ShoppingListNavigation(repository, userRepository, fragmentRouter,
                loginNavigationRouter, loginRouter, dialogSlideRouter, detailRouter);
    }

    @Override
    public ShoppingListNavigation get() {
        // DoubleCheck.lazy resolves its provider on the first Lazy.get() and returns that same
        // instance afterwards, with thread-safe double-checked locking. New wrappers are made per
        // call, so this caching holds per ShoppingListNavigation instance, not across instances.
        return newInstance(repository.get(), userRepository.get(), fragmentRouter.get(),
                DoubleCheck.lazy(loginNavigationRouter),
                DoubleCheck.lazy(loginRouter),
                DoubleCheck.lazy(dialogSlideRouter),
                DoubleCheck.lazy(detailRouter));
    }
}
