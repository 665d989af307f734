@file:JvmName("a_2")

package c.c

import c.c.b.d_2

/**
 * Returns the boxed wrapper class for a primitive type, otherwise the class itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> c.e.b_2<T>.a(): Class<T> {
    val className = (this as d_2).a().name
    // Non-primitive classes are returned unchanged; for example int gives java.lang.Integer and
    // void gives java.lang.Void.
    return when ((this as d_2).a().isPrimitive) {
        false -> {
            (this as d_2).a()
        }

        true -> {
            // Only these nine names are mapped; any other primitive falls back to the class
            // itself.
            when (className) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> (this as d_2).a()
            }
        }
    } as Class<T>
}
