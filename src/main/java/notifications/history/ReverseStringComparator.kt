package notifications.history

// Sorts strings in descending order
class ReverseStringComparator : Comparator<String> {
    /**
     * Swapping the arguments reverses natural order, so "b" sorts before "a".
     */
    override fun compare(o1: String, o2: String): Int {
        return compareValues(o2, o1)
    }
}
