// Stand-in for the Kotlin runtime's string concatenation helper.
package common;

public final class PathUtils {
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
