/*
 * Makes a poll's answer rows act as one radio group: on click, only the row at the stored position
 * is checked. Rows whose answer has type 1 get their text field enabled and a white box when
 * chosen, or disabled and a corporate-coloured box otherwise. After updating the rows, it asks
 * PollAnswers for the resulting QuestionAndAnswer and, if there is one, broadcasts it under the
 * POLL_ANSWERS extra from the form's context.
 */
package app.diary2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.ui.binding.DynamicFormBinding;
import app.ui.binding.ItemRowDoubleBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public final class PollAnswerClickListener implements View.OnClickListener {
    public final PollAnswers pollAnswers;
    public final int position;
    public final ItemRowDoubleBinding pollComponentBinding;
    public final DynamicFormBinding binding;

    public PollAnswerClickListener(PollAnswers pollAnswers, int position, ItemRowDoubleBinding pollComponentBinding, DynamicFormBinding binding) {
        this.pollAnswers = pollAnswers;
        this.position = position;
        this.pollComponentBinding = pollComponentBinding;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        PollAnswers pollAnswers = this.pollAnswers;
        ItemRowDoubleBinding pollComponentBinding = this.pollComponentBinding;
        DynamicFormBinding binding = this.binding;
        ArrayList<View> answerViews = pollAnswers.answerViews;
        // answerViews and question.getAnswers() are indexed together, so the answers list must be
        // at least as long as the views list.
        int size = answerViews.size();
        for (int i = 0; i < size; i++) {
            CompoundButton button = answerViews.get(i).findViewById(R.id.rb_diary_item_poll_radio_button);
            int position = this.position;
            // For position 1 in three rows, row 1 is checked and rows 0 and 2 are unchecked; a
            // position outside the range unchecks every row.
            button.setChecked(i == position);
            // Answers of type 1 carry a text field that is only active when selected
            if (pollAnswers.question.getAnswers().get(i).getType() == 1) {
                EditText editText = answerViews.get(i).findViewById(R.id.tv_diary_item_poll_edit_text);
                editText.setEnabled(i == position);
                TextInputLayout layout = answerViews.get(i).findViewById(R.id.tv_diary_item_text_input_layout);
                Context context = answerViews.get(i).getContext();
                int colorRes;
                if (i == position) {
                    colorRes = R.color.white;
                } else {
                    ((TextInputEditText) pollComponentBinding.thirdView).setText("");
                    colorRes = R.color.corporate_text_color;
                }
                layout.setBoxBackgroundColor(ContextCompat.getColor(context, colorRes));
            }
        }
        QuestionAndAnswer answer = pollAnswers.getQuestionAndAnswer();
        if (answer != null) {
            Context context = binding.getRoot().getContext();
            Intent intent = new Intent("com.Zaltalin.TgApp.CHECK_POLL");
            intent.putExtra("POLL_ANSWERS", answer);
            // Context.sendBroadcast is asynchronous, so receivers get the answer after onClick
            // returns.
            context.sendBroadcast(intent);
        }
    }
}
