/*
 * Serves two roles through the same fields, and the constructor decides which. The view
 * constructor stores a layout, two bindings and a recycler, and getRootLayout reads the layout
 * back. The scope constructor sets mode 2, makes parent a link to an enclosing scope, and gives
 * each scope its own variables and constants maps. Name lookups and assignments walk this parent
 * chain upward until some scope holds the name. evaluate and evaluateAll pass this scope, with the
 * code to run, to the shared ExploreBinding's resolve.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ExecutionScope {

    /**
     * Holds the caller-supplied style in the view form and is always 2 for scopes built by the
     * scope constructor.
     */
    public final int mode;
    public final Object parent;
    public final Object interpreter;
    public final Object variables;
    public final Object constants;

    public ExecutionScope(RelativeLayout rootLayout, EmptyViewBinding emptyHomeBinding,
                          ItemTabBinding emptyDownloadsBinding, RecyclerView videoGalleryRecycler, int style) {
        this.mode = style;
        this.parent = rootLayout;
        this.interpreter = emptyHomeBinding;
        this.variables = emptyDownloadsBinding;
        this.constants = videoGalleryRecycler;
    }

    /**
     * Call this only on the view form: a scope's parent is an ExecutionScope or null, and the cast
     * would throw.
     */
    public final RelativeLayout getRootLayout() {
        switch (this.mode) {
            case 0:
                return (RelativeLayout) this.parent;
            default:
                return (RelativeLayout) this.parent;
        }
    }

    public ExecutionScope(ExecutionScope parent, ExploreBinding interpreter) {
        this.mode = 2;
        this.variables = new HashMap();
        this.constants = new HashMap();
        this.parent = parent;
        this.interpreter = interpreter;
    }

    /**
     * The child shares this scope's interpreter and starts with empty maps, so its names shadow
     * the parent's and leave them unchanged unless assignVariable reaches up.
     */
    public final ExecutionScope createChild() {
        return new ExecutionScope(this, (ExploreBinding) this.interpreter);
    }

    public final com.google.android.gms.internal.measurement.o_2 evaluate(com.google.android.gms.internal.measurement.o_2 expression) {
        return ((ExploreBinding) this.interpreter).resolve(this, expression);
    }

    /**
     * Returns the last resolved result, or o_2.k when statements.v() yields no indices. Each index
     * is fetched with statements.r before it is resolved in this scope.
     */
    public final com.google.android.gms.internal.measurement.o_2 evaluateAll(com.google.android.gms.internal.measurement.e_2 statements) {
        com.google.android.gms.internal.measurement.o_2 result = com.google.android.gms.internal.measurement.o_2.k;
        Iterator it = statements.v();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            result = ((ExploreBinding) this.interpreter).resolve(this, statements.r(intValue));
            // Stop at the first control-flow result
            if (result instanceof com.google.android.gms.internal.measurement.g) {
                break;
            }
        }
        return result;
    }

    /**
     * Searches this scope first, then each ancestor in turn. A name found nowhere throws
     * IllegalArgumentException, for example "y is not defined".
     */
    public final com.google.android.gms.internal.measurement.o_2 lookup(String str) {
        if (((Map) this.variables).containsKey(str)) {
            return (com.google.android.gms.internal.measurement.o_2) ((Map) this.variables).get(str);
        }
        ExecutionScope executionScope = (ExecutionScope) this.parent;
        if (executionScope != null) {
            return executionScope.lookup(str);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", str));
    }

    /**
     * Writes only into this scope, shadowing any ancestor entry. A null value removes the local
     * entry instead of storing null.
     */
    public final void setVariable(String str, com.google.android.gms.internal.measurement.o_2 value) {
        // Names held in the constants map cannot be reassigned
        if (((Map) this.constants).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.variables).remove(str);
            return;
        }
        ((Map) this.variables).put(str, value);
    }

    /**
     * Example: the parent holds x and the child does not, so assigning x from the child recurses
     * into the parent and updates it there. A name defined nowhere up the chain is created in this
     * scope.
     */
    public final void assignVariable(String str, com.google.android.gms.internal.measurement.o_2 value) {
        if (!((Map) this.variables).containsKey(str)) {
            ExecutionScope executionScope = (ExecutionScope) this.parent;
            if (executionScope != null && executionScope.isDefined(str)) {
                ((ExecutionScope) this.parent).assignVariable(str, value);
                return;
            }
        }
        if (((Map) this.constants).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.variables).remove(str);
            return;
        }
        ((Map) this.variables).put(str, value);
    }

    /**
     * Checks only the variables maps up the chain, so a name present only in a constants map
     * counts as undefined.
     */
    public final boolean isDefined(String str) {
        if (((Map) this.variables).containsKey(str)) {
            return true;
        }
        ExecutionScope executionScope = (ExecutionScope) this.parent;
        if (executionScope != null) {
            return executionScope.isDefined(str);
        }
        return false;
    }
}
