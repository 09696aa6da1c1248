package base

import androidx.activity.ComponentActivity

/**
 * Base of the app's Compose screens.
 */
open class BaseComponentActivity : ComponentActivity()
