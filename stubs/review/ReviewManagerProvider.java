// Stand-in for Play in-app review's factory: holds the shared review component.
package review;

import component.ReviewComponent;

public final class ReviewManagerProvider {
    public static ReviewComponent component;
}
