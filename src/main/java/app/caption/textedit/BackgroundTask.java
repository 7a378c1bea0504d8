/*
 * Runs one deferred job, chosen by taskType, on whatever thread executes it, and casts target and
 * argument to the types that job needs. Types 0 to 2 fill data on a fragment or its repository and
 * then post a LoadVideoRunnable to the given Handler, so the follow-up runs on that handler's
 * thread. CaptionTabSelectedListener starts type 0 on a single-thread executor with a main-looper
 * Handler. Type 3 adds to a ProviderBackedSet under its lock, and type 4 forwards an Intent. Every
 * other value runs a BackgroundJob and reports through a ResultSink.
 */
package app.caption.textedit;

import android.content.Intent;
import android.os.Handler;

import app.highlight.background.HighlightEditFragment;
import app.storage.StorageHelper;

import workers.LoadVideoRunnable;

import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import components.ProviderBackedSet;
import music.ThemeMusicHost;
import deferred.ValueProvider;
import services.BackgroundJob;
import services.IntentHandler;
import tasks.ResultSink;

public final class BackgroundTask implements Runnable {
    public final Object argument;
    public final Object target;
    /**
     * Selects the branch in run; a target or argument of the wrong type for that branch fails with
     * ClassCastException.
     */
    public final int taskType;

    public BackgroundTask(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int taskType = this.taskType;
        final Object target = this.target;
        final Object argument = this.argument;
        switch (taskType) {
            case 0:
                CaptionTextEditFragment fragment = (CaptionTextEditFragment) target;
                Handler handler = (Handler) argument;
                // The load finishes before the post, so the follow-up code 2 on the handler thread
                // sees the filled list.
                fragment.hashtagList = (ArrayList) fragment.themesRepository.getColorThemes();
                handler.post(new LoadVideoRunnable(fragment, 2));
                break;

            case 1:
                HighlightEditFragment highlightFragment = (HighlightEditFragment) target;
                Handler localHandler = (Handler) argument;
                // Same pattern as type 0 for the highlight fragment, with follow-up code 4.
                highlightFragment.gradientList = (ArrayList) highlightFragment.dataStore.getColorThemes();
                localHandler.post(new LoadVideoRunnable(highlightFragment, 4));
                break;

            case 2:
                ThemeMusicHost fragment2 = (ThemeMusicHost) target;
                Handler handler2 = (Handler) argument;
                HomeThemeRepository repository = fragment2.themeRepository;
                // Cleared first so categories from an earlier run don't linger; the map is rebuilt
                // from homeData below.
                repository.themeGroupMap.clear();
                StorageHelper storageHelper = new StorageHelper();

                try {
                    // Any exception in this walk, such as a null along this chain, is printed and
                    // ends the rebuild with only the categories added so far, but the handler post
                    // below still happens.
                    List<RenriLinThemeDataBean> themeList = repository.homeData.getData().getThemes().getAudioDataBeanList();
                    for (RenriLinThemeDataBean theme : themeList) {
                        ArrayList<RenriLinThemesInfoDataBean> infoList = new ArrayList<>();
                        List<RenriLinThemesInfoDataBean> infoDataBeanList = theme.getThemesInfoDataBeanList();
                        for (RenriLinThemesInfoDataBean info : infoDataBeanList) {
                            info.setSoundAssetStoragePath(
                                    storageHelper.getFolderPath("asset_sound")
                            );
                            info.setSoundStoragePath(
                                    storageHelper.getFolderPath("themeMusic")
                            );
                            if (info.getSoundFile() != null && !info.getSoundFile().isEmpty()) {
                                String fileName = info.getSoundFile();
                                // split takes a regex, so the dot is escaped, and the name keeps
                                // only the part before the first dot: "intro.aac" becomes
                                // "intro.mp3", "a.b.wav" becomes "a.mp3" and "intro" becomes
                                // "intro.mp3".
                                String[] parts = fileName.split("\\.");
                                info.setSoundFileName(parts[0] + ".mp3");
                            }
                            // The offline flag is checked against the asset sound folder and the
                            // raw sound file value, not the .mp3 name set above.
                            boolean isOffline = storageHelper.isFileReady(
                                    info.getSoundAssetStoragePath(),
                                    info.getSoundFile()
                            );
                            info.setOfflineAvailable(isOffline);
                            infoList.add(info);
                        }
                        // Categories whose info list is empty are left out of the map.
                        if (infoList.size() > 0) {
                            repository.themeGroupMap.put(theme.getCatName(), infoList);
                        }
                    }
                    repository.themeGroupMap.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after the try, so the follow-up runs even when the rebuild failed.
                handler2.post(new LoadVideoRunnable(fragment2, 5));
                break;

            case 3:
                ProviderBackedSet providerSet = (ProviderBackedSet) target;
                ValueProvider ref = (ValueProvider) argument;
                Object value = ref;
                // Holding the set's lock makes the check of resolved and the add one step for any
                // other code that synchronizes on the same set.
                synchronized (providerSet) {
                    // before the set is resolved the provider itself is queued
                    Set set;
                    if (providerSet.resolved == null) {
                        set = providerSet.providers;
                    } else {
                        set = providerSet.resolved;
                        // Once resolved exists, the provider is asked for its value now, and that
                        // value is stored instead of the provider.
                        value = ref.get();
                    }
                    set.add(value);
                }
                break;

            case 4:
                IntentHandler intentHandler = (IntentHandler) target;
                intentHandler.handleIntent((Intent) argument);
                break;

            default:
                BackgroundJob job = (BackgroundJob) target;
                ResultSink callback = (ResultSink) argument;
                // A null job throws here, before the try, so the error leaves run instead of
                // reaching the callback.
                Objects.requireNonNull(job);
                try {
                    // An exception from execute, or from deliverResult itself, is passed to
                    // deliverError.
                    callback.deliverResult(job.execute());
                } catch (Exception e) {
                    callback.deliverError(e);
                }
                break;
        }
    }
}
