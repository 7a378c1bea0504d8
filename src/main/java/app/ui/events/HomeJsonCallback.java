/*
 * A Retrofit callback for the home screen's theme request. A successful response body is converted
 * to an org.json object and handed to AppUtils.parseThemes along with the activity. Unsuccessful
 * status codes and network failures are dropped without feedback.
 */
package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;

public final class HomeJsonCallback implements Callback<JsonObject> {
    public final RenriLinHomeActivity activity;

    public HomeJsonCallback(RenriLinHomeActivity renriLinHomeActivity) {
        this.activity = renriLinHomeActivity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            try {
                Objects.requireNonNull(RenriLinMyApplication.instance);
                // The Gson tree is turned back into text and parsed again. A null body becomes the
                // text "null", which JSONObject rejects with the JSONException caught below.
                JSONObject jSONObject = new JSONObject(new Gson().toJson(response.body()));
                new AppUtils().parseThemes(jSONObject, this.activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
    }
}
