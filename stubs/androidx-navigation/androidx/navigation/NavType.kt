// Stand-in for AndroidX Navigation's NavType, NamedNavArgument and navArgument { }: argument types of destinations.
package androidx.navigation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

abstract class NavType<T>(open val isNullableAllowed: Boolean) {
    abstract fun put(bundle: Bundle, key: String, value: T)
    abstract operator fun get(bundle: Bundle, key: String): T?
    abstract fun parseValue(value: String): T
    open val name: String = "nav_type"

    override fun toString(): String = name

    companion object {
        @JvmField
        val IntType: NavType<Int> = object : NavType<Int>(false) {
            override val name = "integer"
            override fun put(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)
            override fun get(bundle: Bundle, key: String): Int = bundle.getInt(key)
            override fun parseValue(value: String): Int =
                if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
        }

        @JvmField
        val ReferenceType: NavType<Int> = object : NavType<Int>(false) {
            override val name = "reference"
            override fun put(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)
            override fun get(bundle: Bundle, key: String): Int = bundle.getInt(key)
            override fun parseValue(value: String): Int = IntType.parseValue(value)
        }

        @JvmField
        val LongType: NavType<Long> = object : NavType<Long>(false) {
            override val name = "long"
            override fun put(bundle: Bundle, key: String, value: Long) = bundle.putLong(key, value)
            override fun get(bundle: Bundle, key: String): Long = bundle.getLong(key)
            // Hex such as 0x1F is not parsed here, unlike the library's LongType, which accepts
            // it.
            override fun parseValue(value: String): Long = value.removeSuffix("L").toLong()
        }

        @JvmField
        val FloatType: NavType<Float> = object : NavType<Float>(false) {
            override val name = "float"
            override fun put(bundle: Bundle, key: String, value: Float) = bundle.putFloat(key, value)
            override fun get(bundle: Bundle, key: String): Float = bundle.getFloat(key)
            override fun parseValue(value: String): Float = value.toFloat()
        }

        @JvmField
        val BoolType: NavType<Boolean> = object : NavType<Boolean>(false) {
            override val name = "boolean"
            override fun put(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)
            override fun get(bundle: Bundle, key: String): Boolean = bundle.getBoolean(key)
            override fun parseValue(value: String): Boolean = when (value) {
                "true" -> true
                "false" -> false
                else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
        }

        @JvmField
        val StringType: NavType<String?> = object : NavType<String?>(true) {
            override val name = "string"
            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
            override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)
            override fun parseValue(value: String): String? = if (value == "null") null else value
        }

        // Parcelable, Serializable and enum arguments named by class in the graph XML.
        internal class ObjectType(private val type: Class<*>) : NavType<Any?>(true) {
            override val name: String = type.name
            /**
             * The library refuses such a class already in fromArgType; here only a put of a
             * non-null value throws.
             */
            override fun put(bundle: Bundle, key: String, value: Any?) {
                when (value) {
                    null -> if (Parcelable::class.java.isAssignableFrom(type)) bundle.putParcelable(key, null)
                        else bundle.putSerializable(key, null)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is Serializable -> bundle.putSerializable(key, value)
                    else -> throw UnsupportedOperationException("${type.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            @Suppress("DEPRECATION")
            override fun get(bundle: Bundle, key: String): Any? = bundle.get(key)
            override fun parseValue(value: String): Any? {
                // An unknown name throws NoSuchElementException here, where the library throws
                // IllegalArgumentException.
                if (type.isEnum) return type.enumConstants!!.first { (it as Enum<*>).name.equals(value, true) }
                throw UnsupportedOperationException("Parcelables don't support default values.")
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromArgType(type: String?, packageName: String?): NavType<*> = when (type) {
            "integer", "int" -> IntType
            "reference" -> ReferenceType
            "long" -> LongType
            "float" -> FloatType
            "boolean" -> BoolType
            null, "string" -> StringType
            else -> {
                val className = if (type.startsWith(".") && packageName != null) packageName + type else type
                // Array names such as integer[] lose their suffix and load as one class, so they
                // fail or give a single-value type; the library returns array NavTypes.
                ObjectType(Class.forName(className.removeSuffix("[]")))
            }
        }
    }
}

class NamedNavArgument(val name: String, val argument: NavArgument)

class NavArgumentBuilder {
    var type: NavType<*>? = null
    var nullable: Boolean = false
    var defaultValue: Any? = null
        set(value) {
            field = value
            defaultValuePresent = true
        }
    private var defaultValuePresent = false

    /**
     * Without a type this falls back to StringType; the library infers the type from the default
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): NavArgument =
        NavArgument((type ?: NavType.StringType) as NavType<Any?>, nullable, defaultValue, defaultValuePresent)
}

fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
    NamedNavArgument(name, NavArgumentBuilder().apply(builder).build())
