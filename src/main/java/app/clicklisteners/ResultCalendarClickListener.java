/*
 * Handles the two secondary buttons of a result screen: kind 0 runs the add-to-calendar callback,
 * and any other kind runs the second confirm callback. In both cases the host screen is dismissed
 * after the callback, or directly when that callback is null.
 */
package app.clicklisteners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultCalendarClickListener implements View.OnClickListener{
public final int kind; public final ResultData resultData; public final ResultScreenFragment host;
public ResultCalendarClickListener(final ResultData resultData, final ResultScreenFragment host, final int kind) { this.kind=kind; this.resultData=resultData; this.host=host; }
@Override
public final void onClick(final View v) {   switch(kind){
case 0: final ResultScreenFragment.ActionCallback addBookingCalendarListener=resultData.getAddBookingCalendarListener(); if(addBookingCalendarListener!=null) addBookingCalendarListener.onActionPerformed(); host.dismiss(); break;
default: final ResultScreenFragment.ConfirmCallback listener2=resultData.getListener2(); if(listener2!=null) listener2.onConfirm(); host.dismiss(); break;
}}
}
