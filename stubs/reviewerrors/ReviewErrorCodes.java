// Stand-in for Play in-app review's error code names and documentation anchors.
package reviewerrors;

import java.util.HashMap;
import java.util.Map;

public final class ReviewErrorCodes {
    public static final Map<Integer, String> errorNames = new HashMap<>();
    public static final Map<Integer, String> errorAnchors = new HashMap<>();

    static {
        // Only -1 is listed here, while Play core's tables also name its other review error codes.
        errorNames.put(-1, "Play Store app not found");
        errorAnchors.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
