/*
 * Runnable that clears RenriLinMyApplication.isTrimEnabled; AppUtils posts it after sharing.
 */
package app.utils;

import com.renrilin.RenriLinMyApplication;

public final class ClearFlagTask implements Runnable {
    @Override
    public final void run() {
        RenriLinMyApplication.isTrimEnabled = false;
    }
}
