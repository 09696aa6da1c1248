// Stand-in for Material Components' TextInputLayout: wraps its EditText, passes the hint to it and shows the error text below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private final TextView errorView;
    private CharSequence hint;
    private int boxBackgroundColor = Color.TRANSPARENT;

    public TextInputLayout(Context context) { this(context, null); }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            hint = res != 0 ? context.getText(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
        }
    }

    // The EditText goes above the error text; its own hint is used when the layout has none.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint == null) hint = editText.getHint();
            else editText.setHint(hint);
            if (boxBackgroundColor != Color.TRANSPARENT) editText.setBackgroundColor(boxBackgroundColor);
            // An exposed dropdown menu (a list field in the layout): a tap on the field opens its list.
            if (child instanceof AutoCompleteTextView)
                child.setOnClickListener(v -> ((AutoCompleteTextView) v).showDropDown());
            super.addView(child, indexOfChild(errorView), params);
        } else {
            super.addView(child, index < 0 ? indexOfChild(errorView) : index, params);
        }
    }

    public EditText getEditText() { return editText; }

    private TextView suffixView;

    // The suffix (a unit such as "cm") shows after the field, before the error text.
    public void setSuffixText(CharSequence suffix) {
        if (suffixView == null) {
            suffixView = new TextView(getContext());
            super.addView(suffixView, indexOfChild(errorView), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        suffixView.setText(suffix);
        suffixView.setVisibility(suffix == null ? GONE : VISIBLE);
    }

    public CharSequence getSuffixText() { return suffixView == null ? null : suffixView.getText(); }

    // The filled box is drawn as the EditText's background.
    public void setBoxBackgroundColor(int color) {
        boxBackgroundColor = color;
        if (editText != null) editText.setBackgroundColor(color);
    }


    public CharSequence getHint() { return hint; }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) editText.setHint(hint);
    }

    public CharSequence getError() { return errorView.getVisibility() == VISIBLE ? errorView.getText() : null; }

    // A non-empty error turns the error text on; null or empty hides it.
    public void setError(CharSequence error) {
        if (error == null || error.length() == 0) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
            return;
        }
        errorEnabled = true;
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    // Turning errors off clears any shown error; setError turns them on again.
    public boolean isErrorEnabled() { return errorEnabled; }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) setError(null);
    }

    private boolean errorEnabled = true;
}
