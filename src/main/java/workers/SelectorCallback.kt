/*
 * Shared instances keyed by kind: a pause listener that does nothing, a logger for the messaging
 * token fetch result, and a query helper that either executes a statement or reads one long value.
 */
package workers

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import com.adsdk.AdManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import downloadevents.DownloadPauseListener
import store.EventStore
import util.ApplyFunction

class SelectorCallback(val kind: kotlin.Int) :
	ApplyFunction,
	OnCompleteListener<Any?>,
	DownloadPauseListener,
	EventStore.QueryFunction {

	companion object {
		@JvmField
		val ZERO = SelectorCallback(0)
		@JvmField
		val ONE = SelectorCallback(1)
		@JvmField
		val TWO = SelectorCallback(2)
		@JvmField
		val THREE = SelectorCallback(3)
	}

	override fun onPause() {
		// no op
	}

	override fun onComplete(task: Task<Any?>) {
		val message = if (!task.isSuccessful()) {
			"Fetching FCM registration token failed " + task.getException()
		} else {
			val token = task.getResult() as String
			"Firebase token " + token
		}
		AdManager.log(message)
	}

	override fun apply(p0: Any?): Any? = when (kind) {
		0 -> (p0 as SQLiteStatement).execute()
		else -> {
			val cursor = p0 as Cursor
			// Kinds 1 to 3 all take this path and read column 0 of the next row: a count query
			// returning 7 yields 7L, and an empty cursor yields 0L.
			if (cursor.moveToNext()) cursor.getLong(0) else 0L
		}
	}
}
