/*
 * Gives each message event kind a fixed integer code, returned by getValue through ValueEnum;
 * UNKNOWN_EVENT is 0.
 */
package messaging;

import util.ValueEnum;

public enum MessageEventType implements ValueEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);
    
    public final int value;

    MessageEventType(int i) {
        this.value = i;
    }

    @Override // util.ValueEnum
    public final int getValue() {
        return this.value;
    }
}
