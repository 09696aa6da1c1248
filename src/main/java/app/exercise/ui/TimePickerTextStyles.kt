package app.exercise.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The h, min and s labels over the wheels and the wheels' digits. */
@Composable
fun timeUnitTextStyle(): TextStyle = MaterialTheme.typography.h6

/** The preset durations' button text. */
@Composable
fun presetButtonTextStyle(): TextStyle = MaterialTheme.typography.button
