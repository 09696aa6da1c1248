/*
 * Handles two clicks in the sort-order dialog: actionType 0 reports the dialog's selectedOrder to
 * its parentFilterDialog, if one is set, and then dismisses the dialog; any other value only marks
 * ALPHABETICAL_INVERSE as the checked order and leaves the dialog open.
 */
package app.shop.filter;

import android.view.View;


import app.support.OrderType;
import kotlin.jvm.internal.Intrinsics;

public final class OrderOptionClickListener implements View.OnClickListener {
    public final int actionType;
    public final OrderByDialog dialog;

    public OrderOptionClickListener(OrderByDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionType;
        OrderByDialog orderByDialog = this.dialog;
        switch (action) {
            case 0:
                int defaultOrder = OrderByDialog.DEFAULT_ORDER;
                Intrinsics.checkNotNullParameter(orderByDialog, "this$0");
                OrderByDialog.OnOrderSelectedListener onOrderSelectedListener = orderByDialog.parentFilterDialog;
                // With no parent listener the chosen order is dropped, but the dialog still
                // closes.
                if (onOrderSelectedListener != null) {
                    onOrderSelectedListener.onOrderSelected(orderByDialog.selectedOrder);
                }
                orderByDialog.dismiss();
                return;
            default:
                int defaultOrderValue = OrderByDialog.DEFAULT_ORDER;
                Intrinsics.checkNotNullParameter(orderByDialog, "this$0");
                orderByDialog.updateCheckedOrder(OrderType.ALPHABETICAL_INVERSE);
                return;
        }
    }
}
