/*
 * Gives each message kind a fixed integer code, returned by getValue through ValueEnum; UNKNOWN is
 * 0.
 */
package messaging;

import util.ValueEnum;

public enum MessageType implements ValueEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);
    
    public final int value;

    MessageType(int i) {
        this.value = i;
    }

    @Override // util.ValueEnum
    public final int getValue() {
        return this.value;
    }
}
