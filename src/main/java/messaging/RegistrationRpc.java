package messaging;

/** The registration call to Google Play services; its reply bundle is turned into a token by the caller's continuation. */
public final class RegistrationRpc {
    public final MessengerClient client;

    public RegistrationRpc(MessengerClient client) {
        this.client = client;
    }
}
