package connector;

/** The analytics connection an app service reports through, once analytics is available. */
public interface Connector {
}
