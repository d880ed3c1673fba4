// Stand-in for the ad SDK, which no registry serves: hears the outcome of its initialization.
package results;

public interface ResultListener {
    void onResult(Result result);
}
