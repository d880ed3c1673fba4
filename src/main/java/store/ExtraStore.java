package store;

/**
 * Marks a holder of extra values.
 */
public interface ExtraStore {
}
