/*
 * Holds the ripple shader's two source strings and the locations of its matrix, center and time
 * uniforms.
 */
package falling;

/**
 * The ripple effect's shader sources and uniform locations (-1 until the program is linked on a
 * GL thread).
 */
public final class RippleShaderProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public int uniformMatrixLocation;
    public int uniformCenterLocation;
    public int uniformTimeLocation;

    public RippleShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
