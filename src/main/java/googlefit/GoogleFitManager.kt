package googlefit

import android.content.Context
import app.support.FitPermissionHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions

/** The member's link between the app and Google Fit: the data types the app reads, and unlinking them. */
class GoogleFitManager {
    companion object {
        @JvmField
        val fitnessOptions: FitnessOptions = FitPermissionHelper.fitnessOptions

        /** Stops the app's access to the member's Fit data; without a signed-in Google account there is nothing to unlink. */
        @JvmStatic
        fun disconnect(context: Context) {
            val account = GoogleSignIn.getLastSignedInAccount(context) ?: return
            Fitness.getConfigClient(context, account).disableFit()
        }
    }
}
