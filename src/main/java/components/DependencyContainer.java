package components;

/** Gives the components an app service needs, by type. */
public interface DependencyContainer {
    <T> T getComponent(Class<T> type);
}
