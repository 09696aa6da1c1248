package ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** Style of a screen's header text: the theme's title typography. */
@Composable
fun headerTextStyle(): TextStyle = MaterialTheme.typography.h6

/** Style of body text: the theme's body typography. */
@Composable
fun bodyTextStyle(): TextStyle = MaterialTheme.typography.body1
