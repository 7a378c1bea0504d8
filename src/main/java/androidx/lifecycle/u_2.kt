/*
 * Dispatcher that hands blocks to d.c, inline when Main.immediate needs no dispatch and d.a() is
 * false, otherwise through a post to Main.immediate.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class u_2 : CoroutineDispatcher() {

	@JvmField
	val d = d_2()

	override fun dispatch(context: CoroutineContext, block: Runnable) {
		val dispatcher = Dispatchers.Main.immediate
		if (!dispatcher.isDispatchNeeded(context) && !d.a()) {
			d.c(block)
		} else {
			dispatcher.dispatch(context, Runnable { d.c(block) })
		}
	}

	/**
	 * Same test as dispatch, so true means the block will be posted rather than run inline.
	 */
	override fun isDispatchNeeded(context: CoroutineContext): Boolean {
		val main = Dispatchers.Main.immediate

		return when {
			main.isDispatchNeeded(context) -> true
			else -> !d.a()
		}
	}
}
