/*
 * Final class with an empty body and only the implicit default constructor.
 */
package cz.pridador.media.di;

public final class AppNetworkModule {
}
