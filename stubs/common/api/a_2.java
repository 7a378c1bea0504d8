// Stand-in for Play services' obfuscated ApiKey (api.internal.a, not served here): the key one Api's clients are filed under.
package common.api;

public final class a_2<O> {
    private final String apiName;

    public a_2(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public String toString() {
        return apiName;
    }
}
