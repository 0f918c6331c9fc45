// Stand-in for the 2D engine's scene-creation callback interface; the host hands itself in.
package render;

/** Marker only: the wallpaper host passes itself to the renderer as its listener. */
public interface SceneListener {
}
