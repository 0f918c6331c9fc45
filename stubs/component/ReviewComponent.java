// Stand-in for Play in-app review's component: it provides the review manager.
package component;

public final class ReviewComponent {
    public final Object managerProvider;

    public ReviewComponent(Object managerProvider) {
        this.managerProvider = managerProvider;
    }
}
