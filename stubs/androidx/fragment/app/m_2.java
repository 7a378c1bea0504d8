// Stand-in for fragment's obfuscated DialogFragment (fragment.app.m): the real DialogFragment, with its obfuscated members routed to the real ones (K0 = onCreateDialog, Z = onCreate, Y = onAttach, a0 = onCreateView, k0 = onStart, z0 = the dialog, M0 = setCancelable, I0 = dismiss, O0 = show, G0 = startActivity, w0/x0/w = activity/context).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m_2 extends DialogFragment {
    public Dialog z0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        z0 = K0();
        return z0;
    }

    public Dialog K0() {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public void onAttach(Context context) {
        Y(context);
    }

    public void Y(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Z(savedInstanceState);
    }

    public void Z(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a0(inflater, container, savedInstanceState);
    }

    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        k0();
    }

    public void k0() {
        super.onStart();
    }

    public final void M0(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss) */
    public final void I0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }

    public final void O0(a0_2 manager, String tag) {
        show(manager.a, tag);
    }

    public final void G0(Intent intent) {
        startActivity(intent);
    }

    /** requireActivity: the host must be an r_2 (f.e_2 is one). */
    public final r_2 w0() {
        return (r_2) requireActivity();
    }

    public final Context x0() {
        return requireContext();
    }

    public final Context w() {
        return getContext();
    }
}
