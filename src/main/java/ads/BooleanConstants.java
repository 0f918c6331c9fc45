/*
 * Shared boxed Boolean constants; AppConfig uses falseFlag as npaEnabled's starting value.
 */
package ads;

public abstract class BooleanConstants {
    public static final Boolean trueFlag = Boolean.TRUE;
    public static final Boolean falseFlag = Boolean.FALSE;
    
}
