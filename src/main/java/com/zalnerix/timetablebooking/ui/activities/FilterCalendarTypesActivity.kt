/*
 * Shows a filter screen for calendar booking groups and activities and returns the user's choice
 * to the caller as a FilterTypeSelected result. The groups, the activities and the current
 * selection arrive as intent extras. They seed CalendarFilterViewModel, whose state flow drives
 * the checkable filter list and the confirm button. Taps on list items go to the view model. The
 * bottom bar then finishes with RESULT_OK and either an empty selection (clear) or the ids whose
 * flags are true (confirm). If there are neither groups nor activities, the screen closes at once
 * and sets no result.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import base.BaseComponentActivity
import app.booking.viewmodel.CalendarFilterViewModel
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import ui.components.DualChoiceRow
import ui.components.PlayerTopBar
import ui.components.CardSurface as SectionDivider
import ui.components.ToolbarConfig
import extensions.getItem
import extensions.getList
import org.koin.androidx.viewmodel.ext.android.viewModel
import compose.effects.Content
import app.timetable.ui.filterSection

class FilterCalendarTypesActivity : BaseComponentActivity() {

    /**
     * Holds the live filter state. loadData seeds it, onClickGroup and onClickActivity change it,
     * filterStateFlow exposes it to the UI, and groupsFilter and activitiesFilter are read when
     * the user confirms.
     */
    private val viewModel: CalendarFilterViewModel by viewModel()

    /**
     * The intent is only read on first access, which happens in onCreate. A missing extra becomes
     * an empty list rather than null.
     */
    private val groupsList by lazy {
        intent.getList<CalendarBookingType>(
            "GROUPS_LIST_KEY",
            CalendarBookingType::class.java
        ) ?: arrayListOf()
    }
    private val activitiesList by lazy {
        intent.getList<ActivityFilterType>(
            "ACTIVITIES_LIST_KEY",
            ActivityFilterType::class.java
        ) ?: arrayListOf()
    }
    /**
     * This is the selection the caller passed in. When it is absent, a default FilterTypeSelected
     * is used, which leaves the clear button unselected.
     */
    private val filterTypeSelected by lazy {
        intent.getItem<FilterTypeSelected>(
            "IDS_SELECTED_KEY",
            FilterTypeSelected::class.java
        ) ?: FilterTypeSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing to filter there is no screen to show, so the activity finishes without
        // calling setResult.
        if (groupsList.isEmpty() && activitiesList.isEmpty()) {
            finish()
        } else {
            setContent {
                Content {
                    // collectAsState with no initial value reads the StateFlow's current value and
                    // recomposes on every emission. That keeps the list and the confirm button's
                    // enabled look in step with the view model.
                    val uiState = viewModel.filterStateFlow.collectAsState()
                    Scaffold(
                        topBar = {
                            Column(
                                Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                PlayerTopBar(
                                    config = ToolbarConfig(
                                        titleText = stringResource(R.string.btn_txt_filter),
                                        isBack = true,
                                        onClickBack = { finish() },
                                        colorComponent = colorResource(
                                            R.color.white
                                        )
                                    ),
                                    0.dp
                                )
                                SectionDivider()
                            }
                        },
                        bottomBar = {
                            DualChoiceRow(
                                leftText = stringResource(id = R.string.txt_dell_filter),
                                leftSelected = filterTypeSelected.groupInSelected.isNotEmpty() || filterTypeSelected.activityIdSelected.isNotEmpty(),
                                rightText = stringResource(id = R.string.btn_txt_confirm),
                                onClickLeft = {
                                    val intent = Intent().apply {
                                        // Clearing still returns RESULT_OK, with an empty
                                        // FilterTypeSelected, so the caller can tell "filter
                                        // removed" apart from a back press, which sets no result.
                                        putExtra(
                                            "IDS_SELECTED_KEY",
                                            FilterTypeSelected()
                                        )
                                    }
                                    setResult(RESULT_OK, intent)
                                    finish()
                                },
                                onClickRight = {
                                    val intent = Intent()
                                    val (groupsFilter, activitiesFilter) = viewModel.run {
                                        // Both are maps from an item to its checked flag. They are
                                        // read at click time, so they reflect every toggle made so
                                        // far.
                                        groupsFilter to activitiesFilter
                                    }
                                    val selectedFilterTypes =
                                        groupsFilter.filter { it.value }
                                    val selectedActivityTypes =
                                        activitiesFilter.filter { it.value }
                                    intent.putExtra(
                                        "IDS_SELECTED_KEY",
                                        FilterTypeSelected(
                                            groupInSelected = ArrayList(selectedFilterTypes.keys.map { it.id }),
                                            activityIdSelected = ArrayList(
                                                selectedActivityTypes.keys.map { it.id }
                                            )
                                        )
                                    )
                                    setResult(RESULT_OK, intent)
                                    finish()
                                },
                                rightSelected = uiState.value.isEnabled
                            )
                        }
                    ) { paddingValues ->
                        filterSection(
                            modifier = Modifier.padding(paddingValues),
                            groups = uiState.value.groupsSelected,
                            activities = uiState.value.activitiesSelected,
                            onClickGroup = { selected, groupId ->
                                viewModel.onClickGroup(selected, groupId)
                            },
                            onClickActivity = { selected, activityId ->
                                viewModel.onClickActivity(selected, activityId)
                            }
                        )
                    }
                }
            }
        }
        // This runs after setContent, and also after finish() on the empty path. The UI shows
        // whatever filterStateFlow holds until this call updates it.
        viewModel.loadData(
            groups = groupsList,
            activities = activitiesList,
            filterTypeSelected = filterTypeSelected
        )
    }
}
