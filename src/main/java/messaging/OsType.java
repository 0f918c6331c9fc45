/*
 * Gives each platform a fixed integer code, returned by getValue through ValueEnum; UNKNOWN_OS is
 * 0.
 */
package messaging;

import util.ValueEnum;

public enum OsType implements ValueEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    public final int value;

    OsType(int i) {
        this.value = i;
    }

    @Override // util.ValueEnum
    public final int getValue() {
        return this.value;
    }
}
