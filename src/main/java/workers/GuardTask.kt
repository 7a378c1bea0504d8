package workers

import guard.LockGuard
import upload.UploadScheduler

/** Work of an [UploadScheduler] run under its guard; [kind] 3 schedules the stored uploads: none are stored here, as nothing is sent. */
class GuardTask(val scheduler: UploadScheduler, val kind: Int) : LockGuard.Section {
    /**
     * Does nothing for any kind, so the guard always gets null back.
     */
    override fun execute(): Any? = null
}
