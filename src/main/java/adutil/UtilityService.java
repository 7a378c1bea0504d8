package adutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;

/** Opens what an ad's click targets (a web address or an intent URI) for the user. */
public final class UtilityService {
    public static final UtilityScope scope = new UtilityScope();

    /**
     * Opens {@code target} from {@code context}; {@code source} names the app that asks, so a browser
     * can reuse its tab. Targets starting with "intent:" are parsed as intent URIs.
     */
    public static void dispatch(final Context context, final String source, final String target) {
        // Nothing opens when there is no context or the target is null or empty.
        if (context == null || target == null || target.isEmpty()) {
            return;
        }
        scope.post(() -> {
            Intent intent;
            try {
                // Only a target that starts with "intent:" is parsed as an intent URI. Any other
                // string becomes an ACTION_VIEW of that URI, and a malformed intent URI opens
                // nothing.
                intent = target.startsWith("intent:")
                        ? Intent.parseUri(target, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            } catch (java.net.URISyntaxException e) {
                return;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // An intent URI can carry its own component, selector and flags. All three are
            // cleared, so the system resolves the intent only by action, data and the BROWSABLE
            // category.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(0);
            if (source != null && !source.isEmpty()) {
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, source);
            }
            if (!(context instanceof Activity)) {
                // The flags were reset above, so NEW_TASK has to be added after that reset.
                // Starting an activity from a non-Activity context throws without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // nothing on the device can open it
            }
        });
    }
}
