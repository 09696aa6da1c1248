package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's view-based screens.
 */
open class BaseActivity : AppCompatActivity()
