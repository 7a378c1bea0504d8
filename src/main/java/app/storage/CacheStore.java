package app.storage;

import android.content.Context;

import com.renrilin.RenriLinMyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.Particle;

/**
 * The app's file cache in its private storage: server JSON kept as "<key>.json" files (home data, captions
 * and hashtags, particle categories and their themes), the downloaded particle files and the Unity bundles.
 */
public final class CacheStore {
    private static final String CATEGORIES_KEY = "particle_categories";

    /** Folder of the cached JSON files, with a trailing separator. */
    public final String getBasePath(Context context) {
        return jsonFolder(context);
    }

    /** The cached JSON for key, or null when nothing was cached. */
    public final String readJson(String key) {
        return readFile(new File(jsonFolder(RenriLinMyApplication.instance) + fileName(key) + ".json"));
    }

    public final void write(String body, String key) {
        saveJson(body, key);
    }

    public static void saveJson(String json, String key) {
        writeFile(new File(jsonFolder(RenriLinMyApplication.instance) + fileName(key) + ".json"), json);
    }

    public static void saveCategories(String json) {
        saveJson(json, CATEGORIES_KEY);
    }

    public static String getCategoriesJson() {
        return new CacheStore().readJson(CATEGORIES_KEY);
    }

    /** The key under which a particle category's themes are cached. */
    public static String getParticleKey(String categoryName) {
        return fileName(categoryName);
    }

    /** The particles of a cached category: each theme's id, name, thumbnail and bundle url, and where its files go. */
    public static ArrayList<Particle> loadParticles(String key, Context context) {
        ArrayList<Particle> particles = new ArrayList<>();
        String json = new CacheStore().readJson(key);
        if (json == null || json.isEmpty()) {
            return particles;
        }
        try {
            JSONArray themes = new JSONArray(json);
            for (int i = 0; i < themes.length(); i++) {
                JSONObject theme = themes.getJSONObject(i);
                Particle particle = new Particle();
                particle.id = theme.optString("Id");
                particle.name = theme.optString("Theme_Name");
                particle.thumbUrl = theme.optString("Thumnail_Small");
                particle.url = theme.optString("Theme_Bundle");
                particle.encryptedPath = getCachePath() + particle.id + ".mbit";
                particle.filePath = particle.encryptedPath;
                particle.path = getBundleFolder(context) + File.separator + particle.id + ".unity3d";
                particles.add(particle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return particles;
    }

    /** Folder of the downloaded (encrypted) particle files, with a trailing separator. */
    public static String getCachePath() {
        File dir = new File(RenriLinMyApplication.instance.getFilesDir(), "particles");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Folder of the decrypted Unity bundles (no trailing separator). */
    public static String getBundleFolder(Context context) {
        File dir = new File(context.getFilesDir(), "bundles");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static String jsonFolder(Context context) {
        File dir = new File(context.getFilesDir(), "json");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9_.-]", "_");
    }

    private static String readFile(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void writeFile(File file, String text) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
