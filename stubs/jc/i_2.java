// Stand-in for the repackaged uCrop UCropFragment (jc.i): the working crop of com.yalantis.ucrop.UCropFragment, under the obfuscated names the app calls; reports to a jc.o_2 host.
package jc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yalantis.ucrop.UCropFragment;

public class i_2 extends UCropFragment {
    private o_2 host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object parent = getParentFragment() != null ? getParentFragment() : context;
        if (parent instanceof o_2) host = (o_2) parent;
    }

    /** setArguments */
    public void B0(Bundle args) {
        setArguments(args);
    }

    /** isAdded */
    public final boolean T() {
        return isAdded();
    }

    /** cropAndSaveImage */
    public void I0() {
        o();
    }

    @Override
    protected void onLoading(boolean showLoader) {
        if (host != null) host.w(showLoader);
    }

    @Override
    protected void onResult(int resultCode, Intent data) {
        if (host != null) host.n(new d_2(resultCode, data));
    }

    /** UCropResult */
    public static class d_2 {
        public int a;
        public Intent b;

        public d_2(int resultCode, Intent resultData) {
            this.a = resultCode;
            this.b = resultData;
        }
    }
}
