// Stand-in for the 2D engine's scene root: the entity that receives the touch events.
package input;

import android.view.View;

import entities.Entity;

public class TouchDispatcher extends Entity {
    public View.OnTouchListener touchListener;
}
