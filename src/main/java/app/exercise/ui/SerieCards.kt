/*
 * Draws one historical session as a card that opens and closes on tap. The header row shows the
 * date and an arrow that turns as the card toggles. When open, the card shows a four-column table
 * with one row per series: series number, volume, intensity and effort. Some units come from the
 * regional settings and others from string resources. The stored values are strings, and
 * formatDecimal turns them into rounded text. If a value is missing it shows a dash, and if it
 * cannot be parsed it shows the raw text. The open or closed state lives only inside this
 * composable through remember, so each card starts closed.
 */
package app.exercise.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.material.MaterialTheme
import utils.roundTo
import utils.toDecimalString
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import ui.components.CardSurface

@Composable
fun SeriesExpandableCard(
    modifier: Modifier = Modifier,
    itemData: ItemHistoricalSessionData,
    settings: RegionalConfigurationDataSettings
) {
    // Local UI state, starting collapsed; each recomposition reads it to decide which branch below
    // is drawn.
    var isExpanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees over 400 ms, so the drop-down arrow flips upside down
    // while open and returns when closed.
    val rotationState by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
    )
    val usesCentimeters = settings.centimetersText == "cm"

    Column(
        modifier = modifier.clickable {
            isExpanded = !isExpanded
        }
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = itemData.date.subSequence(0..9).toString(),
                style = MaterialTheme.typography.body2
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_drop_down_arrow),
                contentDescription = null,
                modifier = Modifier.rotate(rotationState)
            )
        }
        // The single divider appears only while collapsed; when expanded, each series row draws
        // its own divider instead.
        if (!isExpanded) {
            CardSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
        }
        // Fades and resizes the table in and out instead of swapping it abruptly, in step with the
        // arrow rotation.
        AnimatedVisibility(visible = isExpanded) {
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
            ) {
                // Header cells use the same equal weight of 1 as the data cells below, so the four
                // titles line up over their columns.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.txt_serie),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption
                    )
                    Text(
                        text = stringResource(id = R.string.txt_volumen_dialog_title),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption
                    )
                    Text(
                        text = stringResource(id = R.string.txt_intensity),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption
                    )
                    Text(
                        text = stringResource(id = R.string.txt_effort_abbreviation),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption
                    )
                }
                // One data row plus a divider per series, in list order; an empty list leaves only
                // the header row.
                itemData.listSeries.forEach { serie ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = serie.numberSerie.toString(),
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                        // Meters and kilometers take their unit text from the regional settings
                        // with a period appended, OTHER gets no unit, and every remaining type
                        // uses its string resource abbreviation.
                        val volumenAbbreviationText = when (serie.volumeType) {
                            WorkoutVolumenType.METERS -> "${settings.distanceText}."
                            WorkoutVolumenType.KILOMETERS -> "${settings.kilometersText}."
                            WorkoutVolumenType.OTHER -> ""
                            else -> stringResource(serie.volumeType.abbreviation)
                        }
                        // The value and unit are joined by a space, so OTHER leaves a trailing
                        // space, and a null value reads as a dash followed by the unit.
                        Text(
                            text = "${serie.volumeValue.formatDecimal()} $volumenAbbreviationText",
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                        // Only kilograms reads its unit from the regional settings; the other
                        // non-OTHER intensity types fall back to their string resource
                        // abbreviation.
                        val intensityAbbreviationText = when (serie.intensityType) {
                            WorkoutIntensityType.KILOGRAMS -> "${settings.kilogramsText}."
                            WorkoutIntensityType.OTHER -> ""
                            else -> stringResource(serie.intensityType.abbreviation)
                        }
                        Text(
                            text = "${serie.intensityValue.formatDecimal()} $intensityAbbreviationText",
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                        // Three layouts: OTHER shows only the number, reps in reserve and
                        // perceived effort put the label before the number, and all other types
                        // put the number before the label.
                        val effortAbbreviationValue = when (serie.effortType) {
                            WorkoutEffortType.OTHER -> "${serie.effortValue.formatDecimal()} "

                            WorkoutEffortType.REPS_IN_RESERVE, WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT -> stringResource(
                                serie.effortType.resourceString
                            ) + " " + serie.effortValue.formatDecimal()

                            else -> "${serie.effortValue.formatDecimal()} ${
                                stringResource(
                                    serie.effortType.resourceString
                                )
                            }"
                        }
                        Text(
                            text = effortAbbreviationValue,
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                    }
                    // Each divider is indented 24 dp at the start and 16 dp at the end, setting it
                    // apart from the collapsed-state divider.
                    CardSurface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 4.dp, end = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Used for every numeric cell in the table; it accepts a nullable string so that missing values
 * still render.
 */
fun String?.formatDecimal(): String {
    return try {
        // A null receiver short-circuits to "-"; otherwise the text is parsed as a double, rounded
        // with roundTo(2) and printed with toDecimalString.
        this?.toDouble()?.roundTo(2)?.toDecimalString() ?: "-"
    } catch (error: NumberFormatException) {
        // Text that is not a number, such as "abc", is shown unchanged rather than replaced by a
        // dash.
        this ?: "-"
    }
}
