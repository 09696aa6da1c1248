/*
 * Kinds 0 and 1 pass the stored Satisfaction to the result data's satisfaction callback, if any,
 * and then dismiss the result screen; both kinds behave the same. Any other kind expands or
 * collapses the shop header's filter text, using a mutable boolean holder shared across clicks to
 * remember the state.
 */
package app.clicklisteners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.Satisfaction;

import app.shop.adapter.ShopHeaderHolder;

import java.io.Serializable;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class SatisfactionClickListener implements View.OnClickListener{public final int kind; public final Object first; public final Object second; public final Object third;
public SatisfactionClickListener(final Serializable first, final Object second, final Object third,final int kind){this.kind=kind;this.first=first;this.second=second;this.third=third;}
@Override public final void onClick(final View v) {  switch(kind){case 0: final ResultScreenFragment.SatisfactionCallback satisfactionListener=((ResultData)first).getSatisfactionListener(); if(satisfactionListener!=null) satisfactionListener.onSatisfactionSelected((Satisfaction)second); ((ResultScreenFragment) third).dismiss(); break;
case 1: final ResultScreenFragment.SatisfactionCallback satisfactionListener1=((ResultData)first).getSatisfactionListener(); if(satisfactionListener1!=null) satisfactionListener1.onSatisfactionSelected((Satisfaction)second); ((ResultScreenFragment) third).dismiss(); break;
// Flipping the shared BooleanRef first means true now means expanded: up to 1000 lines with the
// arrow at 180 degrees, or back to 3 lines at 360. The filters are joined one per line with no
// limit, so the "..." truncation marker is never added.
default: ((Ref.BooleanRef)first).element^=true; if(((Ref.BooleanRef)first).element){ ((ShopHeaderHolder)second).binding.tvFilters.setMaxLines(1000); ((ShopHeaderHolder)second).binding.ivFiltersArrow.setRotation(180.0f); ((ShopHeaderHolder)second).binding.tvFilters.setText(CollectionsKt.joinToString((ArrayList<Object>) third, "\n", "", "", -1, "...", null)); } else{ ((ShopHeaderHolder)second).binding.tvFilters.setMaxLines(3); ((ShopHeaderHolder)second).binding.ivFiltersArrow.setRotation(360.0f); ((ShopHeaderHolder)second).binding.tvFilters.setText(CollectionsKt.joinToString((ArrayList<Object>) third, "\n", "", "", -1, "...", null)); } break;}}
}
