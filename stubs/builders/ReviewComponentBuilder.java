// Stand-in for Play in-app review's component builder.
package builders;

import component.ReviewComponent;
import playservice.ReviewProvider;
import review.ReviewModule;

public final class ReviewComponentBuilder {
    public ReviewModule module;

    public ReviewComponentBuilder(Object unused) {
    }

    public ReviewComponent build() {
        return new ReviewComponent(new ReviewProvider(module.context));
    }
}
