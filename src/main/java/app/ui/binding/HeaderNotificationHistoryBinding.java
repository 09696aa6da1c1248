/*
 * Inflates the notification history's first row and checks its three children in order: the
 * header, the option row and the empty-state layout. The option row is found as a plain View and
 * handed to OptionItemBinding.bind, and the nested binding that returns is kept in
 * itemOptionButtonWithText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

/**
 * The notification history's first row: the header, the mark-all-as-read option and the empty view.
 */
public final class HeaderNotificationHistoryBinding implements ViewBinding {
    public final LinearLayout root;
    public final HeaderAssistant headerAssistant;
    public final OptionItemBinding itemOptionButtonWithText;
    public final LinearLayout lyNotificationsHistoryEmpty;

    public HeaderNotificationHistoryBinding(LinearLayout root, HeaderAssistant headerAssistant,
            OptionItemBinding itemOptionButtonWithText, LinearLayout lyNotificationsHistoryEmpty) {
        this.root = root;
        this.headerAssistant = headerAssistant;
        this.itemOptionButtonWithText = itemOptionButtonWithText;
        this.lyNotificationsHistoryEmpty = lyNotificationsHistoryEmpty;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent.addView is called directly, so attachToParent true needs a non-null parent. The view
     * is added before the lookups, so it stays attached even when a child turns out to be missing.
     */
    public static HeaderNotificationHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.header_notification_history, parent, false);
        if (attachToParent) parent.addView(view);
        // id is reassigned before each lookup, so the exception names the first view not found.
        int id = R.id.header_assistant_notifications_history;
        HeaderAssistant headerAssistant = ViewBindings.findChildViewById(view, id);
        if (headerAssistant != null) {
            id = R.id.item_option_button_with_text;
            View option = ViewBindings.findChildViewById(view, id);
            if (option != null) {
                id = R.id.ly_notifications_history_empty;
                LinearLayout empty = ViewBindings.findChildViewById(view, id);
                if (empty != null) {
                    // The root is cast to LinearLayout only once all three children have been
                    // found.
                    return new HeaderNotificationHistoryBinding((LinearLayout) view, headerAssistant, OptionItemBinding.bind(option), empty);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
