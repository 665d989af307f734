@file:JvmName("a_2")

package c.c

import kotlin.jvm.internal.ClassBasedDeclarationContainer as d_2
import kotlin.reflect.KClass

/**
 * Returns the boxed wrapper class for a primitive type, otherwise the class itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.a(): Class<T> {
    val className = (this as d_2).jClass.name
    // Non-primitive classes are returned unchanged; for example int gives java.lang.Integer and
    // void gives java.lang.Void.
    return when ((this as d_2).jClass.isPrimitive) {
        false -> {
            (this as d_2).jClass
        }

        true -> {
            // Only these nine names are mapped; any other primitive falls back to the class
            // itself.
            when (className) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> (this as d_2).jClass
            }
        }
    } as Class<T>
}
