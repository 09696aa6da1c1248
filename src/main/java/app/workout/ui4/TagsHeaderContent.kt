package app.workout.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList

/**
 * Head of the filter's tag section: the chosen tags' names (or "all tags" when none is chosen, or
 * when the list offers none); tapping it opens or closes the full tag picker through [expanded].
 */
@Composable
fun TagsHeaderContent(
    tags: TagList,
    expanded: MutableState<Boolean>,
    tagMap: Map<String, TagItem>,
) {
    val chosen = tags.filter { it.id in tagMap }.map { it.name }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded.value = !expanded.value }
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = if (chosen.isEmpty()) stringResource(R.string.txt_all_tags) else chosen.joinToString(", "),
            style = MaterialTheme.typography.body1
        )
    }
}
