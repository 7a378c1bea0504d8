/*
 * Performs one of several jobs chosen by taskId, with target and argument cast to the types that
 * job expects. Task 0 plays a chosen MediaItem in a MusicMainFragment from the start and resets
 * the handles of its MusicPlayControllerView. Task 1 reports a scheduler job as finished. Task 2
 * applies a thread priority and an optional StrictMode policy taken from its target, then runs the
 * argument. Any other id runs the target and hands a thrown Exception to the argument.
 */
package app.music2;

import android.app.job.JobParameters;
import android.os.StrictMode;

import androidx.emoji2.text.k_2;

import app.audio.AudioPlayer;
import media.MediaItem;

import com.renrilin.customviews.MusicPlayControllerView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.concurrent.a_2;
import com.google.firebase.concurrent.h_2;
import com.google.firebase.concurrent.h_2$a;

public final class DispatchRunnable implements Runnable {

    /**
     * Only 0, 1 and 2 are handled explicitly; every other value takes the default branch.
     */
    public final int taskId;
    /**
     * Its type must match the branch chosen by taskId, or the cast throws ClassCastException.
     */
    public final Object target;
    public final Object argument;



    public DispatchRunnable(Object target, Object argument, int taskId) {

        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }



    @Override
    public final void run() {

        switch(taskId){
            case 0: {
                MusicMainFragment musicMainFragment = (MusicMainFragment)target;
                MediaItem mediaItem = (MediaItem)argument;
                AudioPlayer audioPlayer = musicMainFragment.playerHelper;
                audioPlayer.uri = mediaItem.uri;
                audioPlayer.prepare(musicMainFragment.requireActivity());
                // The position is reset to zero so the seek that follows goes to the start of the
                // track.
                musicMainFragment.savedPosition = 0L;

                AudioPlayer currentPlayer = musicMainFragment.playerHelper;
                if (!currentPlayer.mediaPlayer.isPlaying()) {
                    currentPlayer.mediaPlayer.start();
                }

                musicMainFragment.playerHelper.seekTo(musicMainFragment.savedPosition);


                MusicPlayControllerView controller = (MusicPlayControllerView) musicMainFragment.binding.musicControllerView;
                long duration = mediaItem.duration;
                controller.duration = duration;
                controller.dragging = false;
                // Both selection handles start at the view's horizontal centre.
                float center = controller.viewWidth / 2.0F;
                controller.startPosition = center;
                controller.leftPosition = center;
                float selectionWidth;
                // always true, so the selection covers the whole track
                if (duration >= duration) {
                    selectionWidth = controller.trackWidth;
                } else {
                    float ratio = 0.0F;
                    if (duration != 0L) {
                        ratio = (float)duration / (float)duration;
                    }
                    selectionWidth = ratio * controller.trackWidth;
                }

                controller.selectionWidth = selectionWidth;
                controller.rightPosition = center + selectionWidth;
                if (controller.listener != null) {
                    ((MusicMainFragment)controller.listener).showStartTime(0L);
                    // Maps the right handle's offset from the centre back to milliseconds: with
                    // trackWidth 400 and duration 30000 the offset is 400, so endTime is 400 / 400
                    // * 30000 = 30000.
                    long endTime = (long)((controller.rightPosition - controller.viewWidth / 2.0F) / controller.trackWidth * duration);
                    ((MusicMainFragment)controller.listener).showEndTime(endTime);
                }

                controller.refresh();
                ((MusicPlayControllerView)musicMainFragment.binding.musicControllerView).refresh();
                try {
                    // The thread is given the fragment through k_2; any exception from creating or
                    // starting it is caught and dropped.
                    Thread thread = new Thread(new k_2(musicMainFragment, 4));
                    thread.start();
                } catch (Exception e) {
                    e.getMessage();
                }

            }break;

            // The false argument tells the scheduler not to reschedule the job.
            case 1: {
                ((JobInfoSchedulerService)target).jobFinished((JobParameters)argument, false);
            }break;

            case 2: {
                a_2 factory = (a_2)target;
                Runnable task = (Runnable)argument;
                // The priority and policy apply to the thread running this runnable, and they are
                // set before the task so that it runs under them.
                android.os.Process.setThreadPriority(factory.d);
                if (factory.f != null) {
                    StrictMode.setThreadPolicy(factory.f);
                }

                task.run();

            }break;

            default: {
                Runnable command = (Runnable)target;
                h_2.b_2 completer = (h_2.b_2)argument;

                // An Exception from the command goes to the argument, cast to h_2$a, instead of
                // propagating; Errors are not caught here.
                try {
                    command.run();
                } catch (Exception e) {
                    h_2$a callback = (h_2$a)completer;
                    callback.a(e);
                }

            }


        }

    }




}
