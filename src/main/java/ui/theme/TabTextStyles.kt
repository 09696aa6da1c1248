package ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** Style of a section title: the theme's subtitle typography. */
@Composable
fun titleTextStyle(): TextStyle = MaterialTheme.typography.subtitle1

/** Style of a tab's label: the theme's button typography. */
@Composable
fun tabTextStyle(): TextStyle = MaterialTheme.typography.button
