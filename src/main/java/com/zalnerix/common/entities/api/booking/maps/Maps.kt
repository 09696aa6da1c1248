/*
 * Seat data for a class in two forms: a numbered seat list held as nested lists of seat and state
 * pairs, and a map with a row and column size, named positions with state and enabled flag, and
 * other items placed by x and y.
 */
package com.zalnerix.common.entities.api.booking.maps

data class MapsAndPlacesBooking(
    val bookingPlaceNumbered: BookingPlaces?,
    val bookingPlaceMap: BookingPlaceMap?
)

class BookingPlaces : ArrayList<ArrayList<BookingPlacesSubListItem>>()

data class BookingPlacesSubListItem(
    val seat: Int,
    val state: Int
)

data class BookingPlaceMap(
    val map: PlaceMapSize,
    val positions: ArrayList<PlaceMapPosition>,
    val items: ArrayList<PlaceMapItem>
)

data class PlaceMapSize(
    val numberRows: Int,
    val numberColumns: Int
)

data class PlaceMapPosition(
    val id: String?,
    val name: String,
    val state: Int,
    val positionX: Int,
    val positionY: Int,
    val idCategoryMachine: Int,
    val isEnabled: Boolean
)

data class PlaceMapItem(
    val positionX: Int,
    val positionY: Int
)
