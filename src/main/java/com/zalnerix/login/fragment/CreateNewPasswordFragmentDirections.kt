/*
 * Builds the navigation from the create-new-password screen back to sign-in.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R

/** Navigation from the create-new-password screen (main_graph). */
object CreateNewPasswordFragmentDirections {
    fun createNewPasswordNavGraphToLoginNavGraph(credentialProvider: CredentialProvider): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_createNewPasswordFragment_to_login
            // The provider travels as its enum name, which the receiver can turn back into the
            // enum with valueOf.
            override val arguments: Bundle = Bundle().apply { putString("credentialProvider", credentialProvider.name) }
        }
}
