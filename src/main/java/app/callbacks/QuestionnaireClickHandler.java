/*
 * Handles clicks on a questionnaire screen, choosing the action by an integer kind fixed at
 * construction. Kind 0 finishes the questionnaire: it hides the bottom button bar with a
 * slide-down animation, swaps the skip button for the finish button and asks the view model to
 * save the form for the questionnaire in the fragment's navigation arguments. Any other kind moves
 * the pager one page forward.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import app.induction.QuestionnaireViewModel;


import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QuestionnaireClickHandler implements View.OnClickListener {
    public final int kind;
    public final QuestionnaireFragment fragment;

    public QuestionnaireClickHandler(QuestionnaireFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QuestionnaireFragment fragment = this.fragment;
        // Only 0 is checked, so every other kind, negative or large, advances the pager.
        switch (this.kind) {
            case 0: {
                int i = QuestionnaireFragment.defaultValue;
                View layoutButtons = fragment.binding.layoutButtons;
                layoutButtons.startAnimation(AnimationUtils.loadAnimation(layoutButtons.getContext(), R.anim.anim_bottom_down));
                layoutButtons.setVisibility(View.GONE);
                fragment.binding.labelView.finishButton.setVisibility(View.VISIBLE);
                fragment.binding.labelView.skipButton.setVisibility(View.GONE);
                QuestionnaireViewModel viewModel = fragment.getViewModel();
                // The id comes from the questionnaire in the navigation arguments, so the save
                // targets the questionnaire this screen was opened for.
                int idQuestionnaire = fragment.getArgs().questionnaire.getIdQuestionnaire();
                viewModel.saveForm(idQuestionnaire);
                return;
            }
            default: {
                ViewPager2 viewPager2 = fragment.binding.labelView.viewPager;
                // Advances with smooth scrolling; on the last page ViewPager2 clamps the index, so
                // extra clicks leave the page where it is.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
