/*
 * Handles three selector clicks chosen by kind. Kind 0 checks a radio button and reports its
 * position after a delay. Kind 1 expands or collapses a diet intake row and keeps the adapter's
 * set of selected intake ids in step. Kind 2 comes from the adapter constructor and passes the
 * clicked row's template to the adapter's delegate, closing on a bad index.
 */
package app.clicklisteners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.CallbackHideListener;
import app.diet.databinding.ComponentIntakeMenuDietBinding;
import app.diet.ui.DietIntakeViewHolder;
import app.diet.ui.IntakeAdapter;
import app.diet.ui.ViewContainerCleaner;
import app.training.adapter.ObsaLinAdapter;
import app.training.adapter.ObsaLinDelegate;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.obsalin.Objective;
import com.zalnerix.common.entities.api.obsalin.Template;

import java.util.ArrayList;

public final class SelectorClickListener implements View.OnClickListener{
	public final int kind;
	public final Object first; public final int position; public final Object second;
	
	/**
	 * The argument order is position, kind, first, second, unlike the field order.
	 */
	public SelectorClickListener(final int position,final int kind,final Object first,final Object second){this.kind=kind;this.first=first;this.second=second;this.position=position;}
	
	/**
	 * This constructor always selects the template branch; index is the adapter position and
	 * includes an offset of one.
	 */
	public SelectorClickListener(final ObsaLinAdapter adapter, final int index, final RecyclerView.ViewHolder holder) {this.kind=2; this.first=adapter; this.position=index; this.second=holder;}
	
	@Override
	public final void onClick(final View v){
		switch(kind){
			case 0:{ ((RadioButton)first).setChecked(true);new Handler(Looper.getMainLooper()).postDelayed(
					() -> ((SingleSelectorDialogFragment.OnItemSelectedListener)second).onItemSelected(position),400L);}
			break;
			case 1: { final ComponentIntakeMenuDietBinding binding=((DietIntakeViewHolder)first).getBinding();
				final LinearLayout clContentView=binding.lyItemIntakeContent;final View dropDownImageView=binding.ivDietItemIntakeArrow; final IntakeAdapter adapter=(IntakeAdapter)second;
				// The id is boxed before remove so that the id value itself is removed, not an
				// element at that index, as would happen with remove(int) on a list.
				if(clContentView.getVisibility()==View.VISIBLE){adapter.get_idIntakesSelected().remove(Integer.valueOf(adapter.getIntakeList().get(position).getIdIntake()));
					final ViewContainerCleaner viewContainerCleaner=new ViewContainerCleaner(clContentView);
					final Animation anim= AnimationUtils.loadAnimation(clContentView.getContext(),
							R.anim.anim_fade_out);
                    // The view is not hidden here; the hide listener receives the view and a
                    // cleaner for its container when the fade-out is set up.
                    anim.setAnimationListener(new CallbackHideListener(clContentView, viewContainerCleaner));
                    clContentView.startAnimation(anim);
					dropDownImageView.startAnimation(AnimationUtils.loadAnimation(
							dropDownImageView.getContext(),R.anim.anim_rotate_left));}
				else{adapter.get_idIntakesSelected().add(Integer.valueOf(adapter.getIntakeList().get(position).getIdIntake()));
					((DietIntakeViewHolder)first).bindIntake(clContentView,adapter.getIntakeList().get(position),adapter.getValidationEnabled(),adapter.getListener());
					clContentView.startAnimation(AnimationUtils.loadAnimation(
							clContentView.getContext(),R.anim.anim_fade_in));
					// The row is filled by bindIntake before it is made visible, so its content is
					// in place when the fade-in starts.
					clContentView.setVisibility(View.VISIBLE);
					dropDownImageView.startAnimation(AnimationUtils.loadAnimation(
							dropDownImageView.getContext(),R.anim.anim_rotate_right));}}
			break;
			default:{ final ObsaLinAdapter adapter=(ObsaLinAdapter)first; final RecyclerView.ViewHolder holder=(RecyclerView.ViewHolder)second; final ObsaLinDelegate delegate=adapter.getDelegate();
				// Position is shifted by one: index 3 selects filterList entry 2, while index 0 or
				// any index beyond the list throws IndexOutOfBoundsException, which is caught
				// below.
				try{ final ArrayList<kotlin.Pair<Template, Objective>> filterList=adapter.getFilterList(); delegate.onTemplateSelected(filterList.get(position-1).getFirst()); }
				catch(final IndexOutOfBoundsException e){ Toast.makeText(holder.itemView.getContext(),R.string.txt_generic_error_message,Toast.LENGTH_SHORT).show(); delegate.onDismiss(); } }
			break;
		}
	}
}
