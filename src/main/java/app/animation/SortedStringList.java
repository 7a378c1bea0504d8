/*
 * Plays one of several roles depending on the constructor, reading its three Object fields through
 * casts that differ by role. The int 1 constructor makes them parallel lists, which insertSorted
 * keeps ordered by two numbers. With a ValueHolder in names, evaluateValue fills the holder and
 * returns what getValue gives. With the b0_2, u0_2, s_2 constructor, b() relays what firstValues'
 * l() yields. A method called on an instance built for another role throws ClassCastException at
 * its casts.
 */
package app.animation;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.intel.inde.mp.domain.Command;
import com.intel.inde.mp.domain.b0_2;
import com.intel.inde.mp.domain.k0_2;
import com.intel.inde.mp.domain.l_2;
import com.intel.inde.mp.domain.q;
import com.intel.inde.mp.domain.s_2;
import com.intel.inde.mp.domain.u0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import events.AdEventListener;
import mediation.MediationListener;

public class SortedStringList implements AdEventListener, q {
    public Object firstValues;

    public Object names;
    public Object secondValues;

    public SortedStringList(Object obj) {
        this.names = new ValueHolder<>();
        this.firstValues = obj;
    }

    /**
     * Takes one item from the source's l(). On null it signals Command.HasData through the
     * controller, calls b0() on the handler, then signals Command.NeedData on the handler's b,
     * both with the handler's d. Otherwise the item goes to the controller's E and the handler's
     * A, followed by i0.
     */
    @Override
    public final void b() {
        l_2 frame = ((s_2) this.firstValues).l();
        if (frame == null) {
            ((b0_2) this.names).s().g(Command.HasData, ((u0_2) this.secondValues).d);
            ((u0_2) this.secondValues).b0();
            k0_2 handler = (u0_2) this.secondValues;
            handler.b.g(Command.NeedData, handler.d);
            return;
        }
        ((b0_2) this.names).E(frame);
        ((u0_2) this.secondValues).A(frame);
        ((u0_2) this.secondValues).i0();
    }

    /**
     * Stores only startValue, endValue and interpolation into the ValueHolder kept in names, then
     * returns getValue's answer, so names must hold a ValueHolder.
     */
    public final Object evaluateValue(float startFrame, float endFrame, Object startValue, Object endValue, float interpolatedKeyframeProgress, float interpolation, float progress) {
        ValueHolder holder = (ValueHolder) this.names;
        Objects.requireNonNull(holder);
        holder.startValue = startValue;
        holder.endValue = endValue;
        holder.fraction = interpolation;
        return getValue(holder);
    }

    /**
     * The base version returns firstValues whatever the holder contains, so the single-Object
     * constructor yields a fixed value; a subclass can override this to read the holder.
     */
    public Object getValue(ValueHolder holder) {
        return this.firstValues;
    }

    public SortedStringList(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, MediationListener listener) {
        this.firstValues = customEventAdapter;
        this.names = customEventAdapter2;
        this.secondValues = listener;
    }

    public SortedStringList(b0_2 controller, u0_2 handler, s_2 source) {
        this.names = controller;
        this.secondValues = handler;
        this.firstValues = source;
    }

    /**
     * Mode 1 builds the three aligned lists that insertSorted needs; any other mode gives a
     * ValueHolder with a null firstValues, so getValue returns null.
     */
    public SortedStringList(int mode) {
        if (mode == 1) {
            this.names = new ArrayList<>();
            this.secondValues = new ArrayList<>();
            this.firstValues = new ArrayList<>();
            return;
        }
        this.names = new ValueHolder();
        this.firstValues = null;
    }

    /**
     * Scans for the first entry whose firstValue is larger, or equal with a larger secondValue,
     * and inserts at that index in all three lists, so they stay aligned and equal pairs keep
     * their insertion order. For entries (1,2) and (3,0), inserting (1,5) stops at index 1. A NaN
     * key never compares lower, so it goes last. Returns this for chaining.
     */
    public final SortedStringList insertSorted(String name, double firstValue, double secondValue) {
        int index;
        for (index = 0; index < ((List) this.names).size(); index++) {
            double doubleValue = ((Double) ((List) this.firstValues).get(index)).doubleValue();
            double doubleValue2 = ((Double) ((List) this.secondValues).get(index)).doubleValue();
            if (firstValue < doubleValue || (doubleValue == firstValue && secondValue < doubleValue2)) {
                break;
            }
        }
        ((List) this.names).add(index, name);
        ((List) this.firstValues).add(index, Double.valueOf(firstValue));
        ((List) this.secondValues).add(index, Double.valueOf(secondValue));
        return this;
    }
}
