package textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;

import app.solvarex.ui.CaptionTextStyleAdapter;
import app.ui.decor.CategoryGridDecoration;
import listeners.CaptionStyleSelectListener;

/**
 * The caption editor's text style page: an "add new text" entry followed by the text styles (fonts) of the home data,
 * in a horizontal list; picking one goes to the editor screen ({@link #listener}).
 */
public final class CaptionStyleFragment extends Fragment {
    /**
     * Read once, in onCreateView, when it is handed to the adapter; set it before the view is
     * created.
     */
    public CaptionStyleSelectListener listener;
    public CaptionTextStyleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        ArrayList<RenriLinThemesInfoDataBean> styles = new ArrayList<>();
        RenriLinThemesInfoDataBean addNewText = new RenriLinThemesInfoDataBean();
        // A marker entry, always at position 0, so the fetched styles start at position 1.
        addNewText.setHighlightTextStyleName("ADD_NEW_TEXT");
        styles.add(addNewText);
        HomeThemeRepository repository = HomeThemeRepository.getInstance();
        // stickerList holds untyped objects; each is cast, so an element of any other type throws
        // ClassCastException here.
        for (Object style : repository.stickerList) {
            styles.add((RenriLinThemesInfoDataBean) style);
        }
        adapter = new CaptionTextStyleAdapter(requireContext(), styles, listener);
        list.setAdapter(adapter);
        // getDimension gives pixels as a float; the cast drops the fraction, e.g. 2.75 becomes 2.
        int spacing = (int) getResources().getDimension(R.dimen._2sdp);
        // The count excludes the add entry: 5 styles make a list of 6 items but pass 5.
        list.addItemDecoration(new CategoryGridDecoration(spacing, repository.stickerList.size(), ""));
        // Kept in a static field of the application class; each new view replaces the fragment
        // stored before.
        RenriLinMyApplication.captionStyleFragment = this;
        return list;
    }

    /** Shows the current style selection again after another colour or style list changed it. */
    public void refreshAdapters() {
        // Null until the first view is created; a call before that does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
