package app.wallet

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows a short message to the member over the fragment's screen. */
fun Fragment.snack(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
