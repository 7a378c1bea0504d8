/*
 * The kinds handled are these. Tab configuration builds a text tab from a category list for kind 0
 * and asks the player activity for its tab view for any other kind. Task continuation turns a
 * messaging registration bundle into a token or an IOException by default, and for kind 5 it
 * completes the hand-off of a crash report. Download completion updates the open screens for a
 * finished theme when kind is 2. send, handle and create ignore kind: send posts a gzip JSON
 * request and decodes the reply into a status, redirect URL and next-request delay; handle stores
 * a connector; create returns target as the OkHttp event listener.
 */
package app.caption.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.renrilin.network.ThemeSoundDownloader;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.internal.common.j0_2;
import com.google.firebase.crashlytics.internal.common.z;
import com.google.firebase.encoders.EncodingException;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;

import app.binding.TabItemBinding;

import connector.Connector;
import crashlog.CrashLogger;
import deferred.DeferredValue;
import deferred.ValueProvider;
import download.DownloadFinishedListener;
import holder.ConnectorHolder;
import logging.TransportLogger;
import messaging.RegistrationRpc;
import response.ParsedResponse;
import response.ResponseParser;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import transport.HttpTransportBackend;

/**
 * One callback object for several unrelated interfaces; {@code kind} selects which behaviour runs
 * and {@code target} holds the object it works on.
 */
public final class MultiEventDispatcher
        implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        DownloadFinishedListener,
        Continuation,
        DeferredValue.Handler,
        EventListener.Factory {
    public final int kind;
    public final Object target;

    // Posts the gzip-compressed JSON body; connection failures map to 500, encoding failures to 400.
    public final Object send(Object object) throws IOException {
        // target must be the HttpTransportBackend and the argument its Request; any other object
        // fails here with ClassCastException.
        HttpTransportBackend backend = (HttpTransportBackend) this.target;
        HttpTransportBackend.Request request = (HttpTransportBackend.Request) object;
        Objects.requireNonNull(backend);
        TransportLogger.debugUntagged("Making request to: %s", request.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
        // backend's configuration.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; a 301, 302 or 307 is handed back to the caller
        // together with its Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String string2 = request.apiKey;
        if (string2 != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", string2);
        }
        // The gzip stream is closed before the connection stream, which writes the gzip trailer
        // before the body ends.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException throwable) {
            // Reached only for ConnectException or UnknownHostException, which must be caught
            // before the broader IOException because both extend it; this order is what separates
            // network failures (500) from other write failures (400).
            TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", throwable);
            return new HttpTransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException throwable) {
            TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", throwable);
            return new HttpTransportBackend.Response(400, null, 0L);
        }
        // getResponseCode waits for the server's reply, which comes after the body has been
        // written and closed above.
        int n10 = httpURLConnection.getResponseCode();
        TransportLogger.debugUntagged("Status Code: %d", n10);
        TransportLogger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Example: a 307 with a Location header yields Response(307, that URL, 0); the 0 means no
        // next-request delay was read.
        if (n10 == 302 || n10 == 301 || n10 == 307) {
            String string3 = httpURLConnection.getHeaderField("Location");
            return new HttpTransportBackend.Response(n10, new URL(string3), 0L);
        }
        // Any other non-200 status, such as 404 or 503, returns without reading the body, with no
        // URL and a zero delay.
        if (n10 != 200) {
            return new HttpTransportBackend.Response(n10, null, 0L);
        }
        // The body is decompressed only when the reply's Content-Encoding is gzip; otherwise it is
        // read as is, even though gzip was requested.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
            // Only the next-request delay is kept from the parsed body, as the Response's third
            // field.
            long l10 = ResponseParser.parse(bufferedReader).nextRequestMillis;
            return new HttpTransportBackend.Response(n10, null, l10);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab g4, int n10) {
        // Kind 0 builds a labelled text tab; every other kind uses the tab view the player
        // activity creates for that position.
        switch (this.kind) {
            default: {
                RenriLinUnityPlayerActivity unityPlayerActivity = (RenriLinUnityPlayerActivity) this.target;
                int n11 = RenriLinUnityPlayerActivity.intZero;
                g4.setCustomView(unityPlayerActivity.createTabView(n10));
                break;
            }
            case 0: {
                RenriLinCaptionAndHashtagSeeAllActivity renriLinCaptionAndHashtagSeeAllActivity =
                        (RenriLinCaptionAndHashtagSeeAllActivity) this.target;
                int defaultIndex = RenriLinCaptionAndHashtagSeeAllActivity.DEFAULT_INDEX;
                Objects.requireNonNull(renriLinCaptionAndHashtagSeeAllActivity);
                // Inflating with the tab layout as parent but without attaching gives the view
                // proper layout params; setCustomView below attaches it.
                View view = LayoutInflater.from(renriLinCaptionAndHashtagSeeAllActivity)
                        .inflate(R.layout.bl_tab_custom_item, renriLinCaptionAndHashtagSeeAllActivity.binding.tabLayout, false);
                // The label is the category at the tab's position, so categories needs an entry
                // for every tab position.
                TabItemBinding tabItemBinding = TabItemBinding.bind(view);
                ((TextView) tabItemBinding.loader).setVisibility(View.VISIBLE);
                ((TextView) tabItemBinding.loader).setText(renriLinCaptionAndHashtagSeeAllActivity.categories.get(n10).toString());
                g4.setCustomView(view);
            }
        }
    }

    @Override
    public final Object then(Task task) {
        try {
            switch (this.kind) {
                default: {
                    Objects.requireNonNull((RegistrationRpc) this.target);
                    // getResult(IOException.class) rethrows a task failure that is an IOException
                    // as is; other failures come wrapped in a runtime exception.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle != null) {
                        // Keys are checked in a fixed order: a registration id wins, then an
                        // unregistered value, and only after both is the error key examined.
                        String string3 = bundle.getString("registration_id");
                        if (string3 != null) {
                            return string3;
                        }
                        string3 = bundle.getString("unregistered");
                        if (string3 != null) {
                            return string3;
                        }
                        string3 = bundle.getString("error");
                        // The RST code maps to the fixed message INSTANCE_ID_RESET; any other
                        // error text becomes the exception message unchanged.
                        if ("RST".equals(string3)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (string3 != null) {
                            throw new IOException(string3);
                        }
                        // A bundle with none of the three keys is logged with a stack trace and
                        // treated like a missing bundle.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                case 5: {
                    Objects.requireNonNull((j0_2) this.target);
                    boolean bl2;
                    // Returns true only when the report was enqueued. The local report file is
                    // deleted only in that case, and a failed delete is logged as a warning but
                    // still counts as success.
                    if (task.isSuccessful()) {
                        z report = (z) task.getResult();
                        CrashLogger logger = CrashLogger.shared;
                        logger.debug(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                                .append(report.c()).toString());
                        File file = report.b();
                        if (file.delete()) {
                            logger.debug(new StringBuilder("Deleted report file: ").append(file.getPath()).toString());
                        } else {
                            logger.warn(new StringBuilder("Crashlytics could not delete report file: ")
                                    .append(file.getPath()).toString(), null);
                        }
                        bl2 = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                task.getException());
                        bl2 = false;
                    }
                    return bl2;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDownloadFinished() {
        // Kind 2 handles a finished theme download; any other kind handles a finished theme sound.
        switch (this.kind) {
            default: {
                ThemeSoundDownloader themeSoundDownloader = (ThemeSoundDownloader) this.target;
                Objects.requireNonNull(themeSoundDownloader);
                if (RenriLinMyApplication.unityPlayerActivity != null) {
                    themeSoundDownloader.themeInfo.getThemeBundleName();
                }
                if (RenriLinMyApplication.settingActivity != null) {
                    themeSoundDownloader.themeInfo.getThemeBundleName();
                }
                break;
            }
            case 2: {
                ThemeDownloader themeFileDownloader = (ThemeDownloader) this.target;
                Objects.requireNonNull(themeFileDownloader);
                // Each screen is looked up through its app-wide field and skipped when that field
                // is null, so only screens currently registered there receive the update.
                RenriLinHomeActivity homeScreen = RenriLinMyApplication.homeActivity;
                if (homeScreen != null) {
                    RenriLinThemesInfoDataBean renriLinThemesInfoDataBean = themeFileDownloader.theme;
                    homeScreen.markThemeDownloaded(renriLinThemesInfoDataBean, themeFileDownloader.sourceTag, renriLinThemesInfoDataBean.getThemeBundleName());
                }
                RenriLinStorySeeAllActivity storySeeAllActivity = RenriLinMyApplication.storySeeAllActivity;
                if (storySeeAllActivity != null) {
                    RenriLinThemesInfoDataBean renriLinThemesInfoDataBean = themeFileDownloader.theme;
                    storySeeAllActivity.markThemeDownloaded(renriLinThemesInfoDataBean, themeFileDownloader.sourceTag, renriLinThemesInfoDataBean.getThemeBundleName());
                }
                RenriLinPostSeeAllActivity postSeeAllActivity = RenriLinMyApplication.postSeeAllActivity;
                if (postSeeAllActivity != null) {
                    RenriLinThemesInfoDataBean renriLinThemesInfoDataBean = themeFileDownloader.theme;
                    postSeeAllActivity.markThemeDownloaded(renriLinThemesInfoDataBean, themeFileDownloader.sourceTag, renriLinThemesInfoDataBean.getThemeBundleName());
                }
                RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (unityPlayerActivity != null) {
                    RenriLinThemesInfoDataBean renriLinThemesInfoDataBean = themeFileDownloader.theme;
                    unityPlayerActivity.notifyThemeFragments(renriLinThemesInfoDataBean, themeFileDownloader.sourceTag, renriLinThemesInfoDataBean.getThemeBundleName());
                }
                RenriLinReadyToShareActivity readyToShareActivity = RenriLinMyApplication.readyToShareActivity;
                // The share screen is notified last, through markThemeOffline and without the
                // source tag.
                if (readyToShareActivity == null) break;
                RenriLinThemesInfoDataBean renriLinThemesInfoDataBean = themeFileDownloader.theme;
                readyToShareActivity.markThemeOffline(renriLinThemesInfoDataBean, renriLinThemesInfoDataBean.getThemeBundleName());
                break;
            }
        }
    }

    /**
     * The kind must match a branch of the interface the object is used through. For example, a
     * Continuation built with kind 5 completes a crash report, while any other kind parses a
     * registration bundle.
     */
    public MultiEventDispatcher(Object object, int n10) {
        this.kind = n10;
        this.target = object;
    }

    @Override
    public final void handle(ValueProvider provider) {
        // target must be a ConnectorHolder; each call stores the provider's current value in its
        // connector slot.
        ConnectorHolder connectorHolder = (ConnectorHolder) this.target;
        Connector connector = (Connector) provider.get();
        connectorHolder.connector.set(connector);
    }

    @Override
    public final EventListener create(Call call) {
        // Every call receives the same EventListener instance held in target.
        return (EventListener) this.target;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and checked
        // exceptions escape undeclared. The RuntimeException return type only lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}
