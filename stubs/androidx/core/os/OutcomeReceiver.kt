// Stand-in for core-ktx's Continuation.asOutcomeReceiver (core-ktx 1.9+; this build has core 1.5): resumes the continuation once, with the result or the error.
@file:JvmName("OutcomeReceiverKt")

package androidx.core.os

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> = ContinuationOutcomeReceiver(this)

private class ContinuationOutcomeReceiver<R, E : Throwable>(private val continuation: Continuation<R>) : OutcomeReceiver<R, E> {
    private val done = AtomicBoolean(false)

    override fun onResult(result: R) {
        if (done.compareAndSet(false, true)) continuation.resume(result)
    }

    override fun onError(error: E) {
        if (done.compareAndSet(false, true)) continuation.resumeWithException(error)
    }
}
