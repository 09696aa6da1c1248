/*
 * Filters the fragment's videos as the user types. After each edit, accents are stripped from both
 * the query and every title, and matches from all categories are published to the view model's
 * live data. Clearing the field hides the results view and empties the adapter instead.
 */
package dalvotix.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.zalnerix.common.entities.api.Video
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment
import java.text.Normalizer
import java.util.regex.Pattern

class DalvoTixSearchWatcher(private val fragment: DalvoTixFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        var query: String = editable.toString()
        // Decompose and drop combining marks so the search ignores accents
        query = Normalizer.normalize(query, Normalizer.Form.NFD)
        val pattern: Pattern = Pattern.compile("\\p{Mn}+")
        query = pattern.matcher(query).replaceAll("")

        // Queries of one to three characters leave the current results untouched; for example "ab"
        // neither filters nor clears.
        if (query.length >= 4) {
            val videos = ArrayList<Video>()
            // If categories is null, the list stays empty and an empty result is still published.
            fragment.viewModel.categories?.forEach {
                // Titles get the same accent stripping, so "café" matches the query "CAFE"
                // ignoring case.
                videos.addAll(it.videos.filter {
                    val title = it.title
                    // A null title becomes empty, which never contains a query of four or more
                    // characters, so such videos are skipped.
                    val normalizedTitle = if (title != null) {
                        Pattern.compile("\\p{Mn}+")
                            .matcher(Normalizer.normalize(title, Normalizer.Form.NFD))
                            .replaceAll("")
                    } else {
                        ""
                    }
                    normalizedTitle.contains(query, true)
                })
            }
            fragment.viewModel.videosLiveData.value = videos
        } else if (query.isEmpty()) {
            (fragment.binding.recycler as TextView).visibility = View.GONE
            fragment.adapter?.apply {
                showingFilters = false
                videos.clear()
                notifyDataSetChanged()
            }
        }
    }
}
