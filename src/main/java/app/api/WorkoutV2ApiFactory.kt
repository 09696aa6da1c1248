package app.api

import app.workout.network.WorkoutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the WorkoutApi client (workouts, exercise bank, sessions) from the Retrofit instance in scope.
 */
object WorkoutV2ApiFactory : Function2<Scope, ParametersHolder, WorkoutApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkoutApi =
        scope.get<Retrofit>().create(WorkoutApi::class.java)
}
