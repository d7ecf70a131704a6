package app.inject;

/**
 * Supplies an instance on demand; each implementation builds the object it stands for.
 */
public interface InstanceProvider {
    Object get();
}
