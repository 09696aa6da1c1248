/*
 * Diet models: a day's menu pairs a workout-day diet with a rest-day diet, each with a calorie
 * target, macro percentages and intakes. Also request bodies to generate a diet, change an
 * intake's macros and validate intakes. DietIntakeType maps an intake id to its English title.
 */
package com.zalnerix.common.entities.api.diet

import android.content.Context
import java.io.Serializable

data class MenuDietDay(
    val date: String,
    val workoutDiet: Diet,
    val restDiet: Diet
) : Serializable

data class Diet(
    val id: Int,
    val kcalsCompleted: Double,
    val kcalsObjetive: Double,
    val proteinPercentage: Double,
    val hydratesPercentage: Double,
    val fatPercentage: Double,
    val intakes: ArrayList<Intake>
) : Serializable

/**
 * name and kcals default to "" and 0 when the JSON leaves them out.
 */
data class Intake(
    val idIntake: Int,
    val proteins: Double,
    val hydratos: Double,
    val fats: Double,
    val making: String?,
    val observation: String?,
    val isValidated: Boolean,
    val name: String = "",
    val kcals: Int = 0
) : Serializable

enum class DietIntakeType(val id: Int, val title: String) {
    BREAKFAST(1, "Breakfast"),
    MID_MORNING(2, "Mid-morning"),
    LUNCH(3, "Lunch"),
    SNACK(4, "Snack"),
    DINNER(5, "Dinner");

    companion object {
        /**
         * Unknown ids give an empty string: 3 gives "Lunch", and 9 gives "".
         */
        fun getResStringWithIntakeType(context: Context, idIntake: Int): String =
            entries.find { it.id == idIntake }?.title ?: ""
    }
}

/**
 * Every field has a default, so DietViewData() builds a view with no menu, position 0 and nothing
 * blocked.
 */
data class DietViewData(
    val menuDiet: MenuDietDay? = null,
    val dietPosition: Int = 0,
    val isBlocked: Boolean = false,
    val isTmpBlocked: Boolean = false
) : Serializable

data class GenerateDiet(
    val gender: Int,
    val birthdate: String,
    val height: Int,
    val weight: Double,
    val activity: Int,
    val fitnessGoal: Int,
    val workoutSchedule: Int
)

data class ResponseGenerateDiet(
    val result: Boolean
)

/**
 * Macros here are whole numbers, while Intake holds them as Double.
 */
data class ChangeIntake(
    val fats: Int,
    val hydratos: Int,
    val idIntake: Int,
    val proteins: Int
)

class ValidateIntake : ArrayList<ValidateIntakeItem>()

data class ValidateIntakeItem(
    val idIntake: Int,
    val isValidated: Boolean
)
