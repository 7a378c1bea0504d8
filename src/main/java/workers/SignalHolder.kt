package workers

/** A table-change observer's state: a refresh may be pending, and its tracker says which tables to watch. */
class SignalHolder(tableCount: Int) {
    @JvmField
    var refreshPending = false
    @JvmField
    val tracker = Tracker(tableCount)

    /** Which tables are watched; [needsSync] asks for the database triggers to be brought up to date. */
    class Tracker(tableCount: Int) {
        @JvmField
        val flags = BooleanArray(tableCount)
        @JvmField
        var needsSync = false
    }
}
