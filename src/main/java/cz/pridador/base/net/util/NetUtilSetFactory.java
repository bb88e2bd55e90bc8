/*
 * Builds a CompositeLogger over the Set of RequestLogger2 instances that a Provider supplies.
 */
package cz.pridador.base.net.util;

import cz.pridador.base.api.net.api.util.RequestLogger2;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;

public final class NetUtilSetFactory implements Factory<CompositeLogger> {
    private final Provider<Set<RequestLogger2>> provider;

    public NetUtilSetFactory(Provider<Set<RequestLogger2>> provider) {
        this.provider = provider;
    }

    public static NetUtilSetFactory create(Provider<Set<RequestLogger2>> provider) {
        return new NetUtilSetFactory(provider);
    }

    /**
     * The wildcard type also accepts sets of RequestLogger2 subtypes. The set is handed to the
     * CompositeLogger constructor exactly as the caller passes it.
     */
    public static CompositeLogger newInstance(Set<? extends RequestLogger2> set) {
        return new CompositeLogger(set);
    }

    @Override
    public CompositeLogger get() {
        return newInstance(this.provider.get());
    }
}
