package app.support

/**
 * The machine categories a room's place map marks with an icon, by the server's idCategoryMachine.
 * The first commit holds no category icons, so every place falls back to OTHER, drawn without one.
 */
enum class PlaceSelectorAdapter(val idCategory: Int, val icon: Int?) {
    OTHER(0, null)
}
