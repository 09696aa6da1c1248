/*
 * Reusable composable lambdas for the workout list, kept as object properties so each one is
 * created once and keeps the same identity across recompositions. Most of them run in
 * LazyItemScope and serve as whole list items, while filterButton runs in RowScope as the content
 * of a button row.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import ui.components.DividerSection

object WorkoutListComposables {

    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        DividerSection()
    }

    /**
     * A 24 dp icon in the corporate colour, an 8 dp gap, then the filter label in the theme's
     * button text style.
     */
    val filterButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.corporate_color)
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.btn_txt_filter),
            style = MaterialTheme.typography.button
        )
    }

    /**
     * sectionHeaderOne and sectionHeaderThree both render EmptySearchResults, so they look the
     * same.
     */
    val sectionHeaderOne: @Composable LazyItemScope.() -> Unit = {
        EmptySearchResults()
    }

    /**
     * Unlike the other two section headers, this one shows the empty-workouts message.
     */
    val sectionHeaderTwo: @Composable LazyItemScope.() -> Unit = {
        EmptyWorkoutsMessage()
    }

    val sectionHeaderThree: @Composable LazyItemScope.() -> Unit = {
        EmptySearchResults()
    }

    val workoutTitle: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(title = stringResource(id = R.string.txt_workout))
    }

    /**
     * A large spacer 200 high.
     */
    val wideSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(200.dp))
    }

    /**
     * size sets both sides, so this spacer is 12 dp square, exactly like the spacer property
     * below.
     */
    val smallSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(12.dp))
    }

    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(12.dp))
    }
}
