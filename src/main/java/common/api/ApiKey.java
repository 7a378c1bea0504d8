/*
 * Pairs a client key with a feature value as one fixed identity: both fields are set only by the
 * constructor, and equality, hashing and the text form are all built from the same two fields.
 */
package common.api;

import java.util.Arrays;

public final class ApiKey {
    public final a_2<?> clientKey;
    public final z7.e_2 feature;

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof ApiKey) {
            ApiKey that = (ApiKey) other;
            // Both fields must pass c8.l_2.a. A mismatch in either one, a null argument or an
            // object of another type falls through to false.
            if (c8.l_2.a(this.clientKey, that.clientKey) && c8.l_2.a(this.feature, that.feature)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields that equals compares, in the same order, so the hash
        // changes whenever either field differs.
        return Arrays.hashCode(new Object[]{this.clientKey, this.feature});
    }

    @Override
    public final String toString() {
        c8.l_2.a_2 helper = new c8.l_2.a_2(this);
        helper.a("key", this.clientKey);
        helper.a("feature", this.feature);
        return helper.toString();
    }

    public ApiKey(a_2 clientKey, z7.e_2 feature) {
        this.clientKey = clientKey;
        this.feature = feature;
    }
}
