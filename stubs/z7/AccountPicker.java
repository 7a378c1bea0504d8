// Stand-in for Play services' AccountPicker (obfuscated package z7, not served here): the platform's account chooser for Google accounts.
package z7;

import android.accounts.AccountManager;
import android.content.Intent;

public final class AccountPicker {
    private AccountPicker() {
    }

    /** Result extras as AccountManager.newChooseAccountIntent gives them (KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE). */
    public static Intent newChooseAccountIntent(AccountChooserOptions options) {
        // Ignores options, unlike Play services, which applies them.
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }

    public static class AccountChooserOptions {
    }
}
