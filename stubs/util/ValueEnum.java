// Stand-in for the protocol library's numbered enum: getValue is the number sent on the wire.
package util;

public interface ValueEnum {
    int getValue();
}
