// Stand-in for the 2D engine's scene-graph node interface: anything that can be given a parent.
package entities;

public interface EntityNode {
    void setParent(EntityNode parent);
}
