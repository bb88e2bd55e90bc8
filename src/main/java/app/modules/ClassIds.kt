/*
 * Converts a class id to its binary class name.
 */
package app.modules

import names.ClassId

fun ClassId.toBinaryName(): String {
    return buildBinaryName()
}

private fun ClassId.buildBinaryName(): String {
    // Nested dots become $, so Outer.Inner in package a.b yields a.b.Outer$Inner.
    val baseClassName = relativeClassName.asString().replace('.', '$')
    return if (packageFqName.isRoot) {
        baseClassName
    } else {
        "$packageFqName.$baseClassName"
    }
}
