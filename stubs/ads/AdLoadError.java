// Stand-in for the ad SDK, which no registry serves: why an ad did not load.
package ads;

public class AdLoadError {

    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
