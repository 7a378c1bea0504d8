package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {

	/**
	 * Delete the measurement data associated with the deletion request
	 *
	 * @param deletionRequest the request of deletion
	 */
	abstract suspend fun deleteData(deletionRequest: DeletionRequestParams)

	/**
	 * Register a click event with the measurement manager
	 *
	 * @param attributionSource the source of the ad click
	 * @param inputEvent InputEvent from which the click is registered
	 */
	abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent)

	/**
	 * Register a trigger with the measurement manager
	 *
	 * @param trigger the trigger URI
	 */
	abstract suspend fun registerTrigger(trigger: Uri)

	/**
	 * Register a web source with the measurement manager
	 *
	 * @param request [WebSourceRequest] the request to be registered
	 */
	abstract suspend fun registerWebSource(request: WebSourceRequest)

	/**
	 * Register a trigger with the measurement manager
	 *
	 * @param request the request to be registered
	 */
	abstract suspend fun registerWebTrigger(request: WebTriggerRequest)

	/**
	 * Get the status of the measurement manager
	 */
	abstract suspend fun getStatus(): Int

	class ManagerMeasurementApi(context: Context) : MeasurementApi() {

		/**
		 * Throws NullPointerException here at construction if the system returns no
		 * MeasurementManager.
		 */
		val manager: MeasurementManager = context.getSystemService(
			MeasurementManager::class.java)!!

		override suspend fun getStatus(): Int {
			// Runnable::run invokes the callback on whichever thread the manager reports from,
			// with no hop to another executor.
			return suspendCancellableCoroutine { continuation ->
				manager.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
			}
		}

		override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent) {
			// The result value is ignored; only completion or the thrown error matters to callers.
			suspendCancellableCoroutine<Any> { continuation ->
				manager.registerSource(
					attributionSource, inputEvent, Runnable::run, continuation.asOutcomeReceiver())
			}
		}

		override suspend fun registerTrigger(trigger: Uri) {
			suspendCancellableCoroutine<Any> { continuation ->
				manager.registerTrigger(trigger, Runnable::run, continuation.asOutcomeReceiver())
			}
		}

		override suspend fun deleteData(request: DeletionRequestParams) {
			suspendCancellableCoroutine<Any> {
				DeletionRequest.Builder()
				throw NullPointerException()
			}
		}

		override suspend fun registerWebSource(
			request: WebSourceRequest) {
				suspendCancellableCoroutine<Any> {
					throw NullPointerException()
				}
			}

		override suspend fun registerWebTrigger(
			request: WebTriggerRequest
		) {
			suspendCancellableCoroutine<Any> {
				throw NullPointerException()
			}
		}

	}
}
