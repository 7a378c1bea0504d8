package components;

/** Makes one component, taking what it needs from the container. */
public interface InstanceFactory {
    Object create(DependencyContainer container);
}
