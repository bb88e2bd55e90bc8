package cz.pridador.catalog.shoppinglist.navigation;

import app.login.LoginNavigation;
import cz.pridador.base.api.catalog.product.detail.api.model.ProductDetailApiProvider;
import cz.pridador.base.navigation.router.ContentNavigator;
import cz.pridador.base.navigation.router.StackRouter;
import shoppinglist.ShoppingListRepository;
import user.UserRepository;

import gu.b_2;
import hu.e_2;
import hu.f_2;
import wu.a_2;

/**
 * The first three dependencies are resolved in get(). The last four are passed through e_2.a
 * without calling get() on them.
 */
public final class ShoppingListNavigationFactory implements f_2<ShoppingListNavigation> {
    private final a_2<ShoppingListRepository> repository;

    private final a_2<UserRepository<?, ?>> userRepository;

    private final a_2<StackRouter> fragmentRouter;

    private final a_2<LoginNavigation> loginNavigationRouter;

    private final a_2<LoginNavigation> loginRouter;

    private final a_2<ContentNavigator> dialogSlideRouter;

    private final a_2<ProductDetailApiProvider> detailRouter;

    /**
     * loginNavigationRouter and loginRouter share the type LoginNavigation, so swapping them still
     * compiles. Keep their order identical across the constructor, create(), newInstance() and
     * get().
     */
    public ShoppingListNavigationFactory(a_2<ShoppingListRepository> repository,
            a_2<UserRepository<?, ?>> userRepository,
            a_2<StackRouter> fragmentRouter,
            a_2<LoginNavigation> loginNavigationRouter, a_2<LoginNavigation> loginRouter,
            a_2<ContentNavigator> dialogSlideRouter,
            a_2<ProductDetailApiProvider> detailRouter) {
        this.repository = repository;
        this.userRepository = userRepository;
        this.fragmentRouter = fragmentRouter;
        this.loginNavigationRouter = loginNavigationRouter;
        this.loginRouter = loginRouter;
        this.dialogSlideRouter = dialogSlideRouter;
        this.detailRouter = detailRouter;
    }

    public static ShoppingListNavigationFactory create(a_2<ShoppingListRepository> repository,
            a_2<UserRepository<?, ?>> userRepository,
            a_2<StackRouter> fragmentRouter,
            a_2<LoginNavigation> loginNavigationRouter, a_2<LoginNavigation> loginRouter,
            a_2<ContentNavigator> dialogSlideRouter,
            a_2<ProductDetailApiProvider> detailRouter) {
        return new ShoppingListNavigationFactory(repository, userRepository, fragmentRouter,
                loginNavigationRouter, loginRouter, dialogSlideRouter, detailRouter);
    }

    /**
     * The last four parameters arrive as b_2 values rather than resolved objects, and
     * ShoppingListNavigation receives them unchanged.
     */
    public static ShoppingListNavigation newInstance(ShoppingListRepository repository,
            UserRepository<?, ?> userRepository, StackRouter fragmentRouter,
            b_2<LoginNavigation> loginNavigationRouter,
            b_2<LoginNavigation> loginRouter,
            b_2<ContentNavigator> dialogSlideRouter,
            b_2<ProductDetailApiProvider> detailRouter) {
        return new ShoppingListNavigation(repository, userRepository, fragmentRouter,
                loginNavigationRouter, loginRouter, dialogSlideRouter, detailRouter);
    }

    @Override
    public ShoppingListNavigation get() {
        // Each call builds a new navigation object.
        return newInstance(repository.get(), userRepository.get(), fragmentRouter.get(),
                e_2.a(loginNavigationRouter),
                e_2.a(loginRouter),
                e_2.a(dialogSlideRouter),
                e_2.a(detailRouter));
    }
}
