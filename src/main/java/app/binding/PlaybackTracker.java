/*
 * Chooses track ids from a candidate list by comparing them with a player's current period and ad
 * position, and rebuilds a map from ids to source lists. findSelectedTrack relies on matches for
 * the comparison. buildTracks collects ids from the candidates, or from primary, secondary and
 * preferred, and for ids the new list lacks it reuses the previous map. The two view constructors
 * use the same untyped fields to hold layout views instead.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.il1;
import com.google.android.gms.internal.ads.lo1;
import com.google.android.gms.internal.ads.oc0;
import com.google.android.gms.internal.ads.vh0;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.zg2;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfwx;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class PlaybackTracker {
    public final Object container;
    public Object candidates;
    public Object mappedTracks;
    public PlaybackTracker(cg0 window) {
        this.container = window;
        this.candidates = zzfwu.zzl();
        this.mappedTracks = zzfwx.zzd();
    }
    public Object preferred;
    public Object primary;
    public Object secondary;

    /**
     * Scans candidates in order and returns the first match. The preferred id is tried only when
     * candidates is empty, so a non-empty list with no match yields null. period is null when
     * timeline.o() is true.
     */
    public static zg2 findSelectedTrack(oc0 player, zzfwu candidates, zg2 preferredTrack, cg0 window) {
        int index;
        vh0 timeline = player.j();
        int periodIndex = player.zze();
        Object period = timeline.o() ? null : timeline.f(periodIndex);
        if (!player.q() && !timeline.o()) {
            cg0 periodWindow = timeline.d(periodIndex, window, false);
            player.i();
            int i = il1.a;
            Objects.requireNonNull(periodWindow);
        }
        for (index = 0; index < candidates.size(); index++) {
            zg2 selectedTrack = (zg2) candidates.get(index);
            if (matches(selectedTrack, period, player.q(), player.b(), player.c())) {
                return selectedTrack;
            }
        }
        return (candidates.isEmpty() && preferredTrack != null && matches(preferredTrack, period, player.q(), player.b(), player.c())) ? preferredTrack : null;
    }

    public PlaybackTracker(MaterialCardView cardView, AppCompatButton searchButton, AppCompatImageView searchIcon, LinearLayout searchBoxContainer, RecyclerView popularRecyclerView, TextView titleText) {
        this.candidates = cardView;
        this.container = searchButton;
        this.preferred = searchIcon;
        this.mappedTracks = searchBoxContainer;
        this.primary = popularRecyclerView;
        this.secondary = titleText;
    }

    public PlaybackTracker(RelativeLayout rootContainer, MaterialCardView cardView, LinearLayout searchBoxContainer, ItemTabBinding tabBinding, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.container = rootContainer;
        this.candidates = cardView;
        this.mappedTracks = searchBoxContainer;
        this.preferred = tabBinding;
        this.primary = tabLayout;
        this.secondary = viewPager2;
    }
    /**
     * Example: with isAd true, adGroup 1 and adIndex 0, a track with b 1 and c 0 for the same
     * period matches. With isAd false, the track must have both b and e equal to -1.
     */
    public static boolean matches(zg2 track, Object period, boolean isAd, int adGroup, int adIndex) {
        if (!track.a.equals(period)) {
            return false;
        }
        return isAd ? track.b == adGroup && track.c == adIndex : track.b == -1 && track.e == -1;
    }
    public final void buildTracks(vh0 mediaSourceList) {
        lo1 builder = new lo1();
        // With no candidates the order is primary, then secondary, then preferred. Each one is
        // skipped when xt.q reports true against one already considered.
        if (((zzfwu) this.candidates).isEmpty()) {
            addIfPresent(builder, (zg2) this.primary, mediaSourceList);
            if (!xt.q((zg2) this.secondary, (zg2) this.primary)) {
                addIfPresent(builder, (zg2) this.secondary, mediaSourceList);
            }
            if (!xt.q((zg2) this.preferred, (zg2) this.primary) && !xt.q((zg2) this.preferred, (zg2) this.secondary)) {
                addIfPresent(builder, (zg2) this.preferred, mediaSourceList);
            }
        } else {
            for (int i = 0; i < ((zzfwu) this.candidates).size(); i++) {
                addIfPresent(builder, (zg2) ((zzfwu) this.candidates).get(i), mediaSourceList);
            }
            // preferred is appended after the candidates unless the list already contains it.
            if (!((zzfwu) this.candidates).contains((zg2) this.preferred)) {
                addIfPresent(builder, (zg2) this.preferred, mediaSourceList);
            }
        }
        // Assigned last because addIfPresent reads the previous mappedTracks while the builder
        // fills; replacing it earlier would lose those fallback entries.
        this.mappedTracks = builder.b();
    }
    /**
     * Null ids are skipped. An id whose a is found in the given list (index not -1) is paired with
     * that list. Otherwise it keeps its earlier mapped list, and with none it is left out.
     */
    public final void addIfPresent(lo1 builder, zg2 trackId, vh0 mediaSourceList) {
        if (trackId != null) {
            if (mediaSourceList.a(trackId.a) != -1) {
                builder.a(trackId, mediaSourceList);
                return;
            }
            vh0 mediaSource = (vh0) ((zzfwx) this.mappedTracks).get(trackId);
            if (mediaSource != null) {
                builder.a(trackId, mediaSource);
            }
        }
    }
}
