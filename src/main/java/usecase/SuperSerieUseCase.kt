/*
 * Stateless list edits for the workout editor: each function takes the current item list and gives
 * back the list to show. Most pass their result through renumber, so order runs 1, 2, 3 along the
 * list. Many screens find items by that order, so it must match position. Edits inside a super
 * series renumber only its exercises, through editSuperSerieExercises. Items are matched with
 * same(), by server id when there is one and otherwise by exercise and order. renumber sets order
 * on the item instances themselves, so the input list's items change too.
 */
package usecase

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Edits of a workout's item list: blocks, exercises and super series (exercises done in turn for a
 * number of laps). Every edit returns a new list, renumbered in order, with the changed items copied.
 */
class SuperSerieUseCase {

    /**
     * Only the list is new; the items inside are the same instances.
     */
    fun toArrayList(workoutItems: List<WorkoutItem>): ArrayList<WorkoutItem> = ArrayList(workoutItems)

    /**
     * An index out of range, including the -1 from a failed lookup in deleteItem, returns the
     * input list as is, without renumbering.
     */
    fun removeItem(index: Int, workoutItems: List<WorkoutItem>): List<WorkoutItem> =
        if (index !in workoutItems.indices) workoutItems
        else renumber(workoutItems.filterIndexed { i, _ -> i != index })

    /** The screens pass the item's order (numbered from 1), so the item is found by it. */
    fun deleteItem(itemToDeleteIndex: Int, workoutItem: List<WorkoutItem>): List<WorkoutItem> =
        removeItem(workoutItem.indexOfFirst { it.order == itemToDeleteIndex }, workoutItem)

    /**
     * The block goes at the end; with three items already in the list, it gets order 4.
     */
    fun createBlock(blockName: String, workoutItems: List<WorkoutItem>): List<WorkoutItem> =
        renumber(workoutItems + WorkoutBlockItem(title = blockName))

    /**
     * Bank exercises are added after the existing items, in the given order, each with one empty
     * series.
     */
    fun addExercises(newExercises: List<ExerciseBankItem>, workoutItems: List<WorkoutItem>): List<WorkoutItem> =
        renumber(workoutItems + newExercises.map { toWorkoutExercise(it) })

    fun replaceExercise(
        exerciseItem: WorkoutExerciseItem,
        exerciseBankItem: ExerciseBankItem,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> = renumber(workoutItems.map {
        // Items are swapped only when same() matches. An exercise without an id, unless it is the
        // same instance or equal, is found only by its exercise and order.
        if (same(it, exerciseItem)) replaced(exerciseItem, exerciseBankItem) else it
    })

    /**
     * No renumbering: the given item goes in with the order it carries.
     */
    fun updateExercise(exerciseItem: WorkoutExerciseItem, workoutItems: List<WorkoutItem>): List<WorkoutItem> =
        workoutItems.map { if (same(it, exerciseItem)) exerciseItem else it }

    /** The block menus pass the item's order (numbered from 1), so the item is found by it. */
    fun updateItemName(indexItem: Int, workoutItems: List<WorkoutItem>, newName: String): List<WorkoutItem> =
        workoutItems.map { item ->
            if (item.order != indexItem) item
            else when (item) {
                is WorkoutExerciseItem -> item.copy(name = newName, title = newName)
                is WorkoutSuperSerieItem -> item.copy(name = newName)
                is WorkoutBlockItem -> item.copy(title = newName)
                else -> item.also { it.name = newName }
            }
        }

    /**
     * Example: old [A, B, C] with new order [C, A] gives [C, A, B], numbered 1 to 3.
     */
    fun reorderItems(items: List<WorkoutItem>, workoutItems: List<WorkoutItem>): List<WorkoutItem> {
        // Items the new order leaves out keep their place at the end.
        val rest = workoutItems.filter { old -> items.none { same(it, old) } }
        return renumber(items + rest)
    }

    /** Groups the given exercises, in list order, into one super series placed where the first one was. */
    fun createSuperSerie(
        superSerieTitle: String,
        exercises: List<WorkoutItem>,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> {
        // Chosen exercises keep the list's order, not the order of exercises. Only top-level
        // exercises count, so ones already inside a super series are ignored.
        val chosen = workoutItems.filterIsInstance<WorkoutExerciseItem>().filter { e -> exercises.any { same(it, e) } }
        // Fewer than two matches makes no super series and leaves the list untouched.
        if (chosen.size < 2) return workoutItems
        // Laps are the largest, over the chosen exercises, of each one's series count and
        // numberOfSeries. Example: an exercise with 3 series and numberOfSeries 4, and one with 2
        // series and none, give 4. Rest time is the longest one.
        val superSerie = WorkoutSuperSerieItem(
            name = superSerieTitle,
            numberOfSeries = chosen.maxOf { it.series.size.coerceAtLeast(it.numberOfSeries ?: 0) },
            restTime = chosen.maxOf { it.restTime },
            exercises = ArrayList(chosen.mapIndexed { i, e ->
                e.copy(type = WorkoutItemType.EXERCISE_IN_SUPERSERIE, order = i + 1)
            })
        )
        // Every item before the first chosen one survives the removal, so the same index in result
        // is where the super series belongs. Example: [A, B, C, D] grouping B and D gives [A, S,
        // C].
        val first = workoutItems.indexOfFirst { same(it, chosen.first()) }
        val result = workoutItems.filterNot { item -> chosen.any { same(it, item) } }.toMutableList()
        result.add(first.coerceAtMost(result.size), superSerie)
        return renumber(result)
    }

    /** Breaks the super series of order [index] (the menus pass the order) back into single exercises, in its place. */
    fun undoSuperSerie(index: Int, workoutItems: List<WorkoutItem>): List<WorkoutItem> {
        // An unknown order gives -1 and getOrNull returns null; a non-super-series item at that
        // order also fails the cast. Both cases leave the list unchanged.
        val at = workoutItems.indexOfFirst { it.order == index }
        val superSerie = workoutItems.getOrNull(at) as? WorkoutSuperSerieItem ?: return workoutItems
        val result = workoutItems.toMutableList()
        result.removeAt(at)
        // Exercises go back in their super-series order, unlinked from it: [A, S(x, y), C] becomes
        // [A, x, y, C].
        result.addAll(at, superSerie.exercises.map {
            it.copy(type = WorkoutItemType.EXERCISE, idWorkoutSuperSerie = null)
        })
        return renumber(result)
    }

    /**
     * New exercises join the end of the super series and are renumbered inside it; top-level
     * orders stay.
     */
    fun addExercisesToSuperSerie(
        superSerieItem: WorkoutSuperSerieItem,
        exercises: List<ExerciseBankItem>,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> = editSuperSerieExercises(superSerieItem, workoutItems) { list ->
        list + exercises.map { toWorkoutExercise(it, WorkoutItemType.EXERCISE_IN_SUPERSERIE) }
    }

    /**
     * replaced keeps the old exercise's type, so the new one stays inside the super series.
     */
    fun replaceExerciseToSuperSerie(
        superSerieItem: WorkoutSuperSerieItem,
        exerciseItem: WorkoutExerciseItem,
        exerciseBankItem: ExerciseBankItem,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> = editSuperSerieExercises(superSerieItem, workoutItems) { list ->
        list.map { if (same(it, exerciseItem)) replaced(it, exerciseBankItem) else it }
    }

    fun updateExerciseInSuperSerie(
        superSerieItem: WorkoutSuperSerieItem,
        exerciseItem: WorkoutExerciseItem,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> = editSuperSerieExercises(superSerieItem, workoutItems) { list ->
        list.map { if (same(it, exerciseItem)) exerciseItem else it }
    }

    /** Removes one exercise; a super series left with a single exercise becomes that exercise again. */
    fun deleteExerciseFromSuperSerie(
        selectedSuperSerieItem: WorkoutSuperSerieItem,
        selectedExercise: WorkoutExerciseItem,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> {
        val edited = editSuperSerieExercises(selectedSuperSerieItem, workoutItems) { list ->
            list.filterNot { same(it, selectedExercise) }
        }
        // The super series is found in the input list. editSuperSerieExercises maps item for item,
        // so the same index holds its edited copy.
        val index = workoutItems.indexOfFirst { it is WorkoutSuperSerieItem && same(it, selectedSuperSerieItem) }
        // With one exercise left, the super series is ungrouped. With none left, undoSuperSerie
        // removes the super series and adds nothing back.
        return if (index < 0 || (edited[index] as WorkoutSuperSerieItem).exercises.size >= 2) edited else undoSuperSerie(edited[index].order, edited)
    }

    fun editSuperSerie(
        superSerieItemPosition: Int,
        newName: String,
        newNumLaps: Int,
        newRestTime: Int,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> = workoutItems.map { item ->
        if (item.order == superSerieItemPosition && item is WorkoutSuperSerieItem) // the edit dialog passes its order
            // Matched by order and type, with no renumbering; only name, laps and rest time
            // change.
            item.copy(name = newName, numberOfSeries = newNumLaps, restTime = newRestTime)
        else item
    }

    /** Puts the given exercises (a new order of them) in the super series, found by id or else by its place. */
    fun updateSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        newExercises: List<WorkoutExerciseItem>,
        workoutItems: List<WorkoutItem>
    ): List<WorkoutItem> = workoutItems.map { item ->
        if (item is WorkoutSuperSerieItem && (same(item, superSerie) || (superSerie.id == null && item.order == superSerie.order)))
            // The given exercises replace the old ones, numbered 1 to n in the order passed.
            item.copy(exercises = ArrayList(newExercises.mapIndexed { i, e -> e.copy(order = i + 1) }))
        else item
    }

    /**
     * Every exercise of the matching super series takes the new state.
     */
    fun updateAllExerciseStateInSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        newState: StateExercise,
        items: List<WorkoutItem>,
        cancellationReason: CancellationReasonExercise?
    ): List<WorkoutItem> = editSuperSerieExercises(superSerie, items) { list ->
        list.map { withState(it, newState, cancellationReason) }
    }

    fun updateExerciseStateInSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        exerciseToUpdate: WorkoutExerciseItem,
        newState: StateExercise,
        items: List<WorkoutItem>,
        cancellationReason: CancellationReasonExercise?
    ): List<WorkoutItem> = editSuperSerieExercises(superSerie, items) { list ->
        list.map { if (same(it, exerciseToUpdate)) withState(it, newState, cancellationReason) else it }
    }

    /** Sets the state of every selected exercise, at the top level or inside a super series (all of a selected super series). */
    fun updateExercisesState(
        exercisesList: List<WorkoutItem>,
        selectedExercises: List<WorkoutItem>,
        newState: StateExercise,
        cancellationReason: CancellationReasonExercise?
    ): List<WorkoutItem> = exercisesList.map { item ->
        when (item) {
            is WorkoutExerciseItem ->
                if (selectedExercises.any { same(it, item) }) withState(item, newState, cancellationReason) else item
            is WorkoutSuperSerieItem -> item.copy(exercises = ArrayList(item.exercises.map { e ->
                if (selectedExercises.any { same(it, e) || same(it, item) }) withState(e, newState, cancellationReason) else e
            }))
            else -> item
        }
    }

    fun updateExerciseState(
        stateExercise: StateExercise,
        position: Int,
        workoutItems: List<WorkoutItem>,
        cancellationReason: CancellationReasonExercise?
    ): List<WorkoutItem> = workoutItems.map { item ->
        when {
            item.order != position -> item // the screens pass the exercise's order
            item is WorkoutExerciseItem -> withState(item, stateExercise, cancellationReason)
            // A super series at that order passes the state to all its exercises; blocks are left
            // as they are.
            item is WorkoutSuperSerieItem -> item.copy(exercises = ArrayList(item.exercises.map {
                withState(it, stateExercise, cancellationReason)
            }))
            else -> item
        }
    }

    /**
     * The cancellation reason is kept only for CANCELED; any other state clears it. An exercise
     * set back from canceled therefore loses its reason.
     */
    private fun withState(exercise: WorkoutExerciseItem, state: StateExercise, reason: CancellationReasonExercise?) =
        exercise.copy(state = state, cancellationReasonExercise = if (state == StateExercise.CANCELED) reason else null)

    /**
     * Edits the exercises of every matching super series and renumbers them 1 to n inside it; the
     * outer list keeps its orders.
     */
    private fun editSuperSerieExercises(
        superSerie: WorkoutSuperSerieItem,
        workoutItems: List<WorkoutItem>,
        edit: (List<WorkoutExerciseItem>) -> List<WorkoutExerciseItem>
    ): List<WorkoutItem> = workoutItems.map { item ->
        if (item is WorkoutSuperSerieItem && same(item, superSerie))
            item.copy(exercises = ArrayList(edit(item.exercises).mapIndexed { i, e -> e.copy(order = i + 1) }))
        else item
    }

    /**
     * Takes the bank's exercise data but keeps the old id, super-series link, order, rest time,
     * lap count and copies of the series.
     */
    private fun replaced(old: WorkoutExerciseItem, bank: ExerciseBankItem): WorkoutExerciseItem =
        toWorkoutExercise(bank, old.type).copy(
            id = old.id,
            idWorkoutSuperSerie = old.idWorkoutSuperSerie,
            order = old.order,
            restTime = old.restTime,
            numberOfSeries = old.numberOfSeries,
            series = ArrayList(old.series.map { it.copy() })
        )

    /** A bank exercise as a new workout exercise, pending, with one empty series to fill in. */
    fun toWorkoutExercise(
        bank: ExerciseBankItem,
        type: WorkoutItemType = WorkoutItemType.EXERCISE
    ): WorkoutExerciseItem = WorkoutExerciseItem(
        name = bank.title,
        title = bank.title,
        type = type,
        idExercise = bank.id,
        description = bank.description,
        idMuscleGroup = bank.idGroupMuscle,
        muscleGroup = bank.groupMuscle,
        muscleGroupSet = bank.groupMuscleSet,
        image = bank.image.url,
        imageThumbnail = bank.image.url,
        video = bank.urlVideoCustomEmbedded ?: bank.urlVideoEmbedded,
        videoEmbedded = bank.urlVideoEmbedded,
        numberOfSeries = 1,
        series = arrayListOf(WorkoutSeries(numberSerie = 1))
    )

    /**
     * Sets order in place on each item, not on copies, so the same instances in the caller's old
     * list see the new numbers.
     */
    private fun renumber(items: List<WorkoutItem>): List<WorkoutItem> =
        items.mapIndexed { i, item -> item.also { it.order = i + 1 } }

    /**
     * Id alone is not enough: a block and an exercise with equal ids differ by type, and a null id
     * never matches here.
     */
    private fun sameId(a: WorkoutItem, b: WorkoutItem) = a.id != null && a.id == b.id && a.type == b.type

    /** The same item: by id once the server gave one, else (a new exercise) by exercise and position. */
    private fun same(a: WorkoutItem, b: WorkoutItem) = a === b || sameId(a, b) || a == b ||
        (a is WorkoutExerciseItem && b is WorkoutExerciseItem && a.id == null && b.id == null &&
            a.idExercise == b.idExercise && a.order == b.order)
}
