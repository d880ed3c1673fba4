// Stand-in for the ad SDK, which no registry serves: the outcome of its initialization.
package results;

public class Result {
}
