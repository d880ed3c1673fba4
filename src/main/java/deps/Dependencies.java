package deps;

/**
 * Marks the dependencies handed to a model.
 */
public interface Dependencies {
}
