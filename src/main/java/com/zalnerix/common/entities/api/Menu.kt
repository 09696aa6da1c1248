/*
 * Menu data for a centre: highlighted and secondary option lists, where each option is tied to a
 * centre and a menu with a position and optional icon, description and external endpoint. External
 * booking URLs are optional and default to null.
 */
package com.zalnerix.common.entities.api


data class OptionsMenu(
    val highlightMenuOptions: ArrayList<MenuOption>,
    val secondaryMenuOptions: ArrayList<MenuOption>,
    // The centre's external booking pages, opened by menu options 14 and 12.
    val urlExternalBooking: String? = null,
    val urlSecondaryExternalBooking: String? = null
)

data class MenuOption(
    val urlPhoto: String,
    val idOption: Int,
    val idCenter: Int,
    val idMenu: Int,
    val position: Int,
    val title: String,
    val urlIcon: String?,
    val description: String?,
    val externalAppEndpoint: String?
)

data class ItemMenu(
    val idOption: Int,
    val icon: Int
)

val ID_MENU_OPTIONS = intArrayOf()

fun getItemMenu(idOption: Int): ItemMenu? = null
