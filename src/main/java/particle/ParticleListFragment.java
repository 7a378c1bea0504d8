/*
 * Builds its list in code, not from a layout: a full-size three-column grid whose adapter shows
 * particles the host activity has already grouped by category name. The category arrives as JSON
 * in the arguments, and only its name is used, as the key into the activity's map.
 */
package particle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renrilin.partical.activity.MaterialParticleActivity;

import java.util.ArrayList;

import app.particle.ParticleAdapter;
import model.Particle;
import model.ParticleCategory;

/** One category page of the particle screen: the category's particles in a grid (argument "categoryModel", the category as JSON). */
public final class ParticleListFragment extends Fragment {
    private static final int COLUMNS = 3;

    public ParticleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        // The cast ties this fragment to MaterialParticleActivity; any other host throws
        // ClassCastException.
        MaterialParticleActivity activity = (MaterialParticleActivity) requireActivity();
        ArrayList<Particle> particles = null;
        Bundle args = getArguments();
        if (args != null && args.getString("categoryModel") != null) {
            ParticleCategory category = new Gson().fromJson(args.getString("categoryModel"), ParticleCategory.class);
            // A name missing from the map gives null, as do absent arguments; either way the
            // adapter gets an empty list instead of null.
            particles = activity.categoryParticles.get(category.name);
        }
        adapter = new ParticleAdapter(activity, particles != null ? particles : new ArrayList<Particle>());
        list.setAdapter(adapter);
        return list;
    }
}
