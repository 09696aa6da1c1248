/*
 * Sets the semantic action code on a notification action builder, modifying it in place.
 */
package app.compat;

import android.app.Notification;

public final class NotificationActionHelper {

    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

}
