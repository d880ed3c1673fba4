/*
 * Holds arbitrary extras in a mutable map keyed by string.
 */
package app.extras;

import java.util.HashMap;

import store.ExtraStore;

@Deprecated
public final class ExtraBag implements ExtraStore {

    public final HashMap<String, Object> extras = new HashMap<>();
}
