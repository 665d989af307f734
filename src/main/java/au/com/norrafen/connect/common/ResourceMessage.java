/*
 * Immutable holder for a title, message and style resource id plus a text label, all set once in
 * the constructor.
 */
package au.com.norrafen.connect.common;

public class ResourceMessage {

    public final int titleResId;
    public final int messageResId;
    public final String label;
    public final int styleResId;

    public ResourceMessage(int title, int message, String label, int style) {
        this.titleResId = title;
        this.messageResId = message;
        this.label = label;
        this.styleResId = style;
    }

}
