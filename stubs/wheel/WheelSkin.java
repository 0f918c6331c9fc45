// Stand-in for the wheel view library's skins.
package wheel;

public enum WheelSkin {
    Common
}
