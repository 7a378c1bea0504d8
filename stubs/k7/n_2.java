// Stand-in for Google Mobile Ads' obfuscated client singleton (k7.n = zzay; ads never fill): f = the instance, a = the query-info loader, b = the client API, d = the SDK version info (b = its id string).
package k7;

import com.google.android.gms.internal.ads.w20;

public class n_2 {
    public static final n_2 f = new n_2();
    public final w20 a = new w20();
    public final ClientApi b = new ClientApi();
    public final VersionInfo d = new VersionInfo();

    public static final class ClientApi {
    }

    public static final class VersionInfo {
        /**
         * A fixed id; the SDK reports its real version.
         */
        public String b = "afma-sdk-a-v0.0.0";
    }
}
