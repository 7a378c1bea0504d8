package holder;

import java.util.concurrent.atomic.AtomicReference;

import connector.Connector;

/** Holds the connector once its deferred provider makes it available. */
public final class ConnectorHolder {
    public final AtomicReference<Connector> connector = new AtomicReference<>();
}
