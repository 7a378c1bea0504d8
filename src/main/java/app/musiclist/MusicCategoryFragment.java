/*
 * Builds one music tab in code: a full-size vertical RecyclerView whose MusicAdapter lists the
 * songs that HomeThemeRepository's themeGroupMap holds under the "CAT_NAME" argument. onCreate
 * reads the category name, which must happen before onCreateView looks it up.
 */
package app.musiclist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;
import java.util.List;

import app.music3.MusicAdapter;

/** One category tab of the online music page: the category's theme songs ("CAT_NAME" argument). */
public class MusicCategoryFragment extends Fragment {
    public String categoryName;
    public MusicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryName = getArguments().getString("CAT_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        List<RenriLinThemesInfoDataBean> songs = new ArrayList<>();
        // When the map has no entry for this category, group is null and the tab shows an empty
        // list instead of failing.
        Object group = HomeThemeRepository.getInstance().themeGroupMap.get(categoryName);
        if (group != null) {
            // The songs are copied into a new list, so the adapter does not share the repository's
            // own list object.
            songs.addAll((List<RenriLinThemesInfoDataBean>) group);
        }
        adapter = new MusicAdapter(requireActivity(), songs);
        list.setAdapter(adapter);
        return list;
    }
}
