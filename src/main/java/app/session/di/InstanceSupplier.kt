package app.session.di

/**
 * A service handed to a repository unresolved; the component passes its javax.inject.Provider.
 */
typealias InstanceSupplier<T> = javax.inject.Provider<T>
