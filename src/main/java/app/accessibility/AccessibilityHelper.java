/*
 * Marks the given accessibility node as important for accessibility, changing it in place.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityHelper {

    public static void setImportantForAccessibility(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setImportantForAccessibility(true);
    }

}
