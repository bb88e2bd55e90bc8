/*
 * Creates a runtime module context for a class loader through the companion factory method, since
 * the constructor is private. The result pairs the built module's components with a context tied
 * to the caller's loader module.
 */
package app.modules

import components.ModuleComponents
import descriptors.PackageFragmentProvider
import text.style.ModuleSourceFactory

class ModuleContext private constructor(
    val components: ModuleComponents,
    val context: ClassLoaderContext,
) {
    val moduleDescriptor: PackageFragmentProvider
        get() = components.moduleDescriptor

    companion object {
        fun create(classLoader: ClassLoader): ModuleContext {
            // Kept in a variable because the same instance goes to the factory and into the
            // returned ClassLoaderContext.
            val staticModule = ClassLoaderModule(classLoader)
            // The second module uses the loader of kotlin.Unit rather than the given loader.
            val moduleContext = ModuleSourceFactory.create(
                staticModule,
                ClassLoaderModule(Unit::class.java.classLoader),
                ByteString(classLoader),
                "runtime module for $classLoader",
                JvmModuleSettings.DEFAULT,
                JavaSourceElementFactory,
            )

            return ModuleContext(
                components = moduleContext.bundle.components,
                context = ClassLoaderContext(
                    moduleContext.context,
                    staticModule,
                ),
            )
        }
    }
}
