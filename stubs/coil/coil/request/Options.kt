// Stand-in for Coil's request Options: the context an image request is decoded with.
package coil.request

import android.content.Context

class Options(val context: Context)
