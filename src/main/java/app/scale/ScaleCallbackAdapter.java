/*
 * Implements ScaleCallback while only holding the ScaleConnection it was created with; it adds no
 * behaviour of its own.
 */
package app.scale;

import ble.ScaleCallback;

public final class ScaleCallbackAdapter implements ScaleCallback
{
    // --- Fields ---
    public final ScaleConnection source;
    
    // --- Constructors ---
    public ScaleCallbackAdapter(ScaleConnection source)
    {
        this.source = source;
    }
}
