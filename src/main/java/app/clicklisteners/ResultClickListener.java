/*
 * Handles result-screen buttons by kind: 0 runs the close action, 1 runs the first confirm
 * callback, and any other value reports option index 2. Each then dismisses the host, except that
 * in kind 1 an exception thrown by the callback is swallowed and the dismiss is skipped.
 */
package app.clicklisteners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultClickListener implements View.OnClickListener{public final int kind; public final ResultData resultData; public final ResultScreenFragment host;
public ResultClickListener(final ResultData resultData, final ResultScreenFragment host, final int kind) { this.kind=kind; this.resultData=resultData; this.host=host; }
@Override
public final void onClick(final View v) { switch(kind){case 0: final ResultScreenFragment.ConfirmCallback closeAction=resultData.getCloseAction(); if(closeAction!=null) closeAction.onConfirm(); host.dismiss(); break;
// The catch also swallows failures from dismiss itself, so a throwing listener leaves the screen
// open with no error shown.
case 1: try{final ResultScreenFragment.ConfirmCallback listener1=resultData.getListener1(); if(listener1!=null) listener1.onConfirm(); host.dismiss();} catch(final Exception ignored){} break;
default: final ResultScreenFragment.IndexCallback listenerOption=resultData.getListenerOption(); if(listenerOption!=null) listenerOption.onIndexSelected(2); host.dismiss();}
}
}
