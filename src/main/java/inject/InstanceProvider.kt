package inject

/**
 * A provider handed to a module unresolved, so the module decides when to fetch the instance.
 * The component passes its javax.inject.Provider here as is.
 */
typealias InstanceProvider<T> = javax.inject.Provider<T>
