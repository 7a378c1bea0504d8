/*
 * Holds the creations page's three lists for videos, images and grids, the three text tabs, the
 * empty-state panel with its create button and texts, and a loading panel held as a nested object.
 * Nothing here switches between lists or tabs. The fields are only references, set once through
 * the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.internal.ads.b80;

/** Views of the my-creations page (bl_fragment_my_creation): its video, image and grid lists and their tabs. */
public final class MyCreationBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnCreateNow;
    public final ImageView ivMyCreationEmpty;
    public final b80 layoutProgress;
    public final LinearLayout linNoCreate;
    public final RecyclerView videoLayout;
    public final RecyclerView imageLayout;
    public final RecyclerView gridLayout;
    public final TextView tvGridNote;
    public final TextView tvMyCreationSubText;
    public final TextView tvMyCreationText;
    public final TextView tvOne;
    public final TextView tvThree;
    public final TextView tvTwo;

    /**
     * The root is stored in a field named root, not rootView as in the sibling bindings. The tab
     * text views come in the order tvOne, tvThree, tvTwo, so callers must pass the third before
     * the second.
     */
    public MyCreationBinding(ConstraintLayout root, AppCompatButton btnCreateNow, ImageView ivMyCreationEmpty, b80 layoutProgress, LinearLayout linNoCreate, RecyclerView videoLayout, RecyclerView imageLayout, RecyclerView gridLayout, TextView tvGridNote, TextView tvMyCreationSubText, TextView tvMyCreationText, TextView tvOne, TextView tvThree, TextView tvTwo) {
        this.root = root;
        this.btnCreateNow = btnCreateNow;
        this.ivMyCreationEmpty = ivMyCreationEmpty;
        this.layoutProgress = layoutProgress;
        this.linNoCreate = linNoCreate;
        this.videoLayout = videoLayout;
        this.imageLayout = imageLayout;
        this.gridLayout = gridLayout;
        this.tvGridNote = tvGridNote;
        this.tvMyCreationSubText = tvMyCreationSubText;
        this.tvMyCreationText = tvMyCreationText;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
    }
}
