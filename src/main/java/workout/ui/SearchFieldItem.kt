/*
 * Shows a padded search bar inside a lazy list item, bound to a shared string state. The bar
 * displays the state's current value, and each text change writes straight back into it.
 */
package workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.SearchBar

@Composable
fun LazyItemScope.SearchFieldItem(searchState: MutableState<String>) {
	val nombre = stringResource(R.string.txt_search_by_nametag)
	val nametag = stringResource(R.string.txt_name_tag)
	val value = searchState.value
	val modifier = Modifier
		.padding(start = 16.dp, top = 20.dp, end = 16.dp)
	// Arguments are positional, so their order must match SearchBar's parameters.
	SearchBar(
		modifier,
		nombre,
		value,
		nametag,
		onSearchTextChanged = { newValue ->
			searchState.value = newValue
		}
	)
}
