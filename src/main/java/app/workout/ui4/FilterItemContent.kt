package app.workout.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import androidx.compose.material.Divider as DividerLine
import androidx.compose.material.MaterialTheme
import ui.components.PlayerTopBar
import ui.components.SearchBar
import ui.components.SelectionState
import ui.components.StatefulButton
import ui.components.ToolbarConfig
import app.support.ExerciseBankFilter

/**
 * Row item content for the exercise filter screen, used as a LazyItemScope receiver so it can be
 * passed directly to a lazy list item.
 */
@OptIn(ExperimentalMaterialApi::class)
class FilterItemContent(
    private val existingItem: ExerciseBankFilter?,
    private val onClick: () -> Unit,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val hasPasswordError: Boolean,
    private val changedBits: Int,
    private val extraChangedBits: Int,
    private val strengthLevel: Int?,
    private val onSubmit: () -> Unit,
    private val isEnabled: Boolean,
    private val onCategorySelected: (ExerciseBankFilter) -> Unit,
    private val isLocked: Boolean
) : (LazyItemScope) -> Unit {
    /**
     * Strings are read here, inside composition, because stringResource is only callable from a
     * composable.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.run {
        val replaceLabel = stringResource(id = R.string.btn_txt_replace_label)
        val txtButtonAdd = stringResource(id = R.string.txt_btn_add)
        // A non-null existingItem means an entry is being edited, so the toolbar title uses the
        // replace label instead of the add label.
        val txtButton: String = if (existingItem != null) replaceLabel else txtButtonAdd


        Column(modifier = Modifier) {

            //Toolbar
            PlayerTopBar(
                config = ToolbarConfig(
                    titleText = txtButton,
                    isBack = true,
                    onClickBack = onClick,
                    colorComponent = colorResource(id = R.color.white)
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The weights 2.7 and 1.2 split the row roughly 69% to 31% between the search
                // field and the submit card.
                SearchBar(
                    modifier = Modifier.weight(2.7f),
                    searchBy = stringResource(id = R.string.txt_filter_search_name),
                    searchText = query,
                    textHint = stringResource(id = R.string.txt_search),
                    onSearchTextChanged = onQueryChange,
                    enabled = true,
                )

                // The bottom padding of 18dp lines the card up with the field part of the
                // SearchBar, below its title.
                Card(
                    onClick = onSubmit,
                    modifier = Modifier
                        .weight(1.2f)
                        .padding(start = 8.dp, bottom = 18.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    enabled = strengthLevel != null,
                ) {
                    Text(text = "")
                }
            }

            Row {
                // Each category button is enabled only when isEnabled is true and strengthLevel
                // equals its own code: 5 strength, 7 mobility, 6 cardio, 8 swimming. A null
                // strengthLevel disables all four.
                StatefulButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 8.dp),
                    enabled = isEnabled && strengthLevel != null && strengthLevel == 5,
                    textButton = stringResource(id = R.string.txt_strength_label),
                    state = selectionStateOf(
                        filter = ExerciseBankFilter.STRENGTH,
                        selectedId = strengthLevel,
                        isLoading = hasPasswordError
                    ),
                    onClickButton = { onCategorySelected(ExerciseBankFilter.STRENGTH) }

                )

                // Same rule as the strength button, but it is enabled only at code 7.
                StatefulButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 16.dp),
                    enabled = isEnabled && strengthLevel != null && strengthLevel == 7,
                    textButton = stringResource(id = R.string.txt_mobility_label),
                    state = selectionStateOf(
                        filter = ExerciseBankFilter.MOVILITY,
                        selectedId = strengthLevel,
                        isLoading = hasPasswordError
                    ),
                    onClickButton = { onCategorySelected(ExerciseBankFilter.MOVILITY) }

                )
            }

            Row {
                // Cardio and swimming are also shown in the error state when isLocked is set.
                // Strength and mobility ignore isLocked.
                StatefulButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 8.dp),
                    enabled = isEnabled && strengthLevel != null && strengthLevel == 6,
                    textButton = stringResource(id = R.string.txt_cardio_label),
                    state = selectionStateOf(
                        filter = ExerciseBankFilter.CARDIO,
                        selectedId = strengthLevel,
                        isLoading = hasPasswordError || isLocked
                    ),
                    onClickButton = { onCategorySelected(ExerciseBankFilter.CARDIO) }
                )

                StatefulButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 16.dp),
                    enabled = isEnabled && strengthLevel != null && strengthLevel == 8,
                    textButton = stringResource(id = R.string.txt_swimming_label),
                    state = selectionStateOf(
                        filter = ExerciseBankFilter.SWIMMING,
                        selectedId = strengthLevel,
                        isLoading = hasPasswordError || isLocked
                    ), onClickButton = { onCategorySelected(ExerciseBankFilter.SWIMMING) }
                )
            }

            // The results header and divider are always drawn. The error message below them
            // appears only while hasPasswordError is true.
            Column {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    textButton = stringResource(R.string.txt_result_label),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.subtitle1
                )

                DividerLine(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 8.dp)
                )

                if (hasPasswordError) {
                    Text(
                        textButton = stringResource(id = R.string.txt_password_update_error_message_2),
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
