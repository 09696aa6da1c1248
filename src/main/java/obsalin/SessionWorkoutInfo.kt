package obsalin

import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo

/** What the exercise list of the library shows for one session: its exercises, warm-up first. */
fun Session.toObsaLinWorkoutInfo(urlImage: String?, urlImageBackground: String?) = ObsaLinWorkoutInfo(
    id = idWorkoutHeader,
    session = numberSession,
    urlImage = urlImage,
    urlImageBackground = urlImageBackground,
    listExercise = ArrayList(warmUpPart + mainPart + calmDownPart)
)
