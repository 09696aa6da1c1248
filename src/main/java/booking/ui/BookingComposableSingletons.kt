/*
 * Holds one shared composable lambda that renders BookingContent with no arguments.
 */
package booking.ui

import androidx.compose.runtime.Composable
import components.BookingContent

internal object BookingComposableSingletons {
  val lambda: @Composable () -> Unit = {
    BookingContent()
  }
}
