/*
 * Renders one row of a reward history lazy list. The list passes its item scope and an index, and
 * the row reads that entry from the stored items, formats its points and date, and shows them in
 * an InfoCard. The date pattern and time zone are fixed at construction, so every row shares them.
 */
package app.rewards.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import com.proyecto.zapopanalcubo.R
import app.support.DateUtils
import ui.components.InfoCard

/* Item individual del historial. */
internal class RewardHistoryItem(
  private val items: List<RewardHistory>,
  private val dateFormat: String,
  private val timeZoneData: TimeZoneData,
) : (@Composable LazyItemScope.(Int) -> Unit) {
  @Composable
  @Suppress("ktlint:standard:function-naming")
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The index must fall inside items; an index outside that range throws.
    val item = items[index]
    val points = stringResource(R.string.txt_points_count, item.points)
    val date =
      DateUtils.reformatFromString(
        date =
          item.date,
        formatToParse = dateFormat,
        timeZone = timeZoneData.timeZoneByIana,
      )
    // Only positive points get a plus sign, so 15 points shows as "+" before the formatted text
    // while 0 and negatives do not. A non-blank user selects the trainer icon, otherwise the
    // mobile icon is used.
    InfoCard(
      title = item.title,
      date = date,
      points = if (item.points > 0) "+" + points else points,
      description = item.description,
      user = item.user,
      icon = painterResource(if (!item.user.isNullOrBlank()) R.drawable.ic_trainer else R.drawable.ic_mobile),
    )
  }
}
