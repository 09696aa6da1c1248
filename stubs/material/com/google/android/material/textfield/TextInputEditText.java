// Stand-in for Material Components' TextInputEditText: the EditText placed inside a TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.EditText;

public class TextInputEditText extends EditText {
    public TextInputEditText(Context context) { super(context); }

    public TextInputEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    public TextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    // The hint is the enclosing TextInputLayout's, as in the real view.
    @Override
    public CharSequence getHint() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof TextInputLayout && ((TextInputLayout) p).getHint() != null) return ((TextInputLayout) p).getHint();
        }
        return super.getHint();
    }
}
