package lazyprovider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Wraps a provider so it can be handed in where a {@link Lazy} or a {@link Provider} is wanted:
 * the value is made on the first get and the same value is returned after that.
 */
public final class ProviderWrapper<T> implements Lazy<T>, Provider<T> {

    private final Lazy<T> lazy;

    private ProviderWrapper(Provider<T> provider) {
        this.lazy = DoubleCheck.lazy(provider);
    }

    public static <T> ProviderWrapper<T> wrap(Provider<T> provider) {
        return new ProviderWrapper<>(provider);
    }

    @Override
    public T get() {
        return lazy.get();
    }
}
