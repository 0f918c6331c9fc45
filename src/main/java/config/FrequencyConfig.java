/*
 * Five integers that round-trip through a comma-separated string. Four are falling-layer drawable
 * ids and the fifth is level.
 */
package config;

/**
 * The image (a drawable id) of each falling layer: particle1 is the near layer and particle4 the
 * farthest. toString is the form saved as PARTICLE_MODE, and parse reads it back.
 */
public final class FrequencyConfig {
    public int particle1;
    public int particle2;
    public int particle3;
    public int particle4;
    public int level;

    public FrequencyConfig(int particle1, int particle2, int particle3, int particle4, int level) {
        this.particle1 = particle1;
        this.particle2 = particle2;
        this.particle3 = particle3;
        this.particle4 = particle4;
        this.level = level;
    }

    @Override
    public String toString() {
        // Example: slots 11, 12, 13, 14 with level 2 give 11,12,13,14,2, which parse reads back to
        // the same values.
        return particle1 + "," + particle2 + "," + particle3 + "," + particle4 + "," + level;
    }

    /**
     * Throws NumberFormatException or ArrayIndexOutOfBoundsException for a string not made by toString.
     */
    public static FrequencyConfig parse(String value) {
        // Fields past the fifth are ignored. Fewer than five throw, including a value ending in a
        // comma, because split drops trailing empty strings.
        String[] parts = value.split(",");
        return new FrequencyConfig(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
            Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
    }
}
