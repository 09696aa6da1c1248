package workoutdetails

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** Reloads the screen's series on a pull-to-refresh or when the view model asks for it (a true refresh event). */
class RefreshListener(private val fragment: WorkoutDetailsFragment) : Observer<Boolean>, SwipeRefreshLayout.OnRefreshListener {
    override fun onChanged(value: Boolean) {
        if (value) fragment.loadSeries()
    }

    override fun onRefresh() = fragment.loadSeries()
}
