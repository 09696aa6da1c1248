/*
 * Wraps an already inflated poll view so callers reach its toolbar, header, class name, question
 * text, five face images and the send and skip buttons through typed fields. The only way in is
 * bind, which runs the private constructor. The constructor casts the root to LinearLayout and
 * then looks up each child through find, in field order. The lookups run once, and the final
 * fields keep the views found at bind time.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

/** Binding of dialog_layout_poll_face_block_with_details: a class poll with five faces, its details and send/skip buttons. */
public final class FragmentPollDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolbarComponent toolbarComponent;
    public final HeaderDoubleText header;
    public final TextView tvDiaryDialogWithDetailsClassName;
    public final LinearLayout lyPollDetailContent;
    public final TextView tvDiaryDialogWithDetailsItemQuestion;
    public final ImageView ivStart1, ivStart2, ivStart3, ivStart4, ivStart5;
    public final Button btnDiaryDialogWithDetailsSendPoll;
    public final Button btnDiaryDialogWithDetailsSkipPoll;

    /**
     * The cast fails with ClassCastException when the root is not a LinearLayout, before any child
     * lookup runs.
     */
    private FragmentPollDetailBinding(View root) {
        rootView = (LinearLayout) root;
        toolbarComponent = find(root, R.id.toolbar_component);
        header = find(root, R.id.header);
        tvDiaryDialogWithDetailsClassName = find(root, R.id.tv_diary_dialog_with_details_class_name);
        lyPollDetailContent = find(root, R.id.ly_poll_detail_content);
        tvDiaryDialogWithDetailsItemQuestion = find(root, R.id.tv_diary_dialog_with_details_item_question);
        ivStart1 = find(root, R.id.iv_start_1);
        ivStart2 = find(root, R.id.iv_start_2);
        ivStart3 = find(root, R.id.iv_start_3);
        ivStart4 = find(root, R.id.iv_start_4);
        ivStart5 = find(root, R.id.iv_start_5);
        btnDiaryDialogWithDetailsSendPoll = find(root, R.id.btn_diary_dialog_with_details_send_poll);
        btnDiaryDialogWithDetailsSkipPoll = find(root, R.id.btn_diary_dialog_with_details_skip_poll);
    }

    /**
     * T is inferred from the field being assigned, so a view of another class fails with
     * ClassCastException at that assignment. A missing id throws NullPointerException naming the
     * resource, and the first missing view in constructor order is the one reported.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * bind does not inflate anything, so the root passed in must already contain every id looked
     * up above.
     */
    public static FragmentPollDetailBinding bind(View root) {
        return new FragmentPollDetailBinding(root);
    }
}
