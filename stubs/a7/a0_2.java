// Stand-in for the Kotlin runtime's null check of an expression's value (obfuscated name).
package a7;

public final class a0_2 {
    public static void i(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
