// Stand-in for the Kotlin runtime's Android API level holder: read by reflection, null off Android.
package sdk;

public final class SdkVersion {
    public static final Integer apiLevel = read();

    private static Integer read() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
