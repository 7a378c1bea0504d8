package workers

import android.database.Cursor
import com.adsdk.AdManager
import events.PauseListener
import sqlite.Statement
import store.EventStore
import tasks.TaskCompleteListener
import tasks.TaskResult
import util.ApplyFunction

class SelectorCallback(val kind: kotlin.Int) :
	ApplyFunction,
	TaskCompleteListener,
	PauseListener,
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

	override fun onTaskComplete(task: TaskResult) {
		val message = if (!task.isSuccessful()) {
			"Fetching FCM registration token failed " + task.getException()
		} else {
			val token = task.getResult() as String
			"Firebase token " + token
		}
		AdManager.log(message)
	}

	override fun apply(p0: Any?): Any? = when (kind) {
		0 -> (p0 as Statement).execute()
		else -> {
			val cursor = p0 as Cursor
			if (cursor.moveToNext()) cursor.getLong(0) else 0L
		}
	}
}
