/*
 * Wraps Java class models as feature components that report no source file. The factory expects
 * JavaClass input, and any other element fails the cast with ClassCastException.
 */
package app.modules

import descriptors.SourceFile
import javamodel.JavaElement
import javareflect.JavaClass
import ui.components.ComponentFactory
import ui.components.FeatureComponent

object JavaSourceElementFactory : ComponentFactory {
    override fun create(javaElement: JavaElement): FeatureComponent {
        return JavaSourceElement(javaElement as JavaClass)
    }

    class JavaSourceElement(private val javaElement: JavaClass) : FeatureComponent {
        override val file: SourceFile
            get() = SourceFile.NO_SOURCE_FILE

        override val model: JavaClass
            get() = javaElement

        /**
         * Prints as app.modules.JavaSourceElementFactory$JavaSourceElement: followed by the model.
         */
        override fun toString(): String {
            return JavaSourceElement::class.java.name + ": " + model
        }
    }
}
