// Stand-in for Google Fit's FitnessOptions: which data types the app asks to read or write.
package com.google.android.gms.fitness

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.fitness.data.DataType

/**
 * Scopes here are the data type name plus .read or .write, not Google Fit's OAuth scope strings.
 */
class FitnessOptions private constructor(val access: Map<DataType, Int>) : GoogleSignInOptionsExtension {
    override val impliedScopes: List<String>
        get() = access.map { (type, mode) -> type.name + if (mode == ACCESS_WRITE) ".write" else ".read" }

    class Builder internal constructor() {
        private val access = LinkedHashMap<DataType, Int>()

        fun addDataType(dataType: DataType, accessType: Int) = apply { access[dataType] = accessType }

        fun build() = FitnessOptions(access.toMap())
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder() = Builder()
    }
}
