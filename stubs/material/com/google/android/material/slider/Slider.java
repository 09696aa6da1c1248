// Stand-in for Material Components' Slider: a SeekBar over a float range (valueFrom..valueTo in stepSize steps) telling its change listeners.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class Slider extends SeekBar {
    private final List<OnChangeListener> listeners = new ArrayList<>();
    private float valueFrom;
    private float valueTo = 1f;
    private float stepSize;

    public Slider(Context context) { this(context, null); }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueFrom = attr(context, attrs, android.R.attr.valueFrom, valueFrom);
        valueTo = attr(context, attrs, android.R.attr.valueTo, valueTo);
        stepSize = attr(context, attrs, android.R.attr.stepSize, stepSize);
        float initial = attr(context, attrs, android.R.attr.value, valueFrom);
        updateMax();
        setValue(initial);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (OnChangeListener l : new ArrayList<>(listeners)) l.onValueChange(Slider.this, getValue(), fromUser);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private static float attr(Context context, AttributeSet attrs, int attr, float fallback) {
        if (attrs == null) return fallback;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        float value = a.getFloat(0, fallback);
        a.recycle();
        return value;
    }

    /**
     * A step of zero gives 1000 positions in this stub; Material's slider is then continuous.
     */
    private float step() { return stepSize > 0 ? stepSize : (valueTo - valueFrom) / 1000f; }

    private void updateMax() { setMax(Math.max(1, Math.round((valueTo - valueFrom) / step()))); }

    public float getValue() { return valueFrom + getProgress() * step(); }

    /**
     * SeekBar clamps out-of-range values here; Material's Slider throws for a value outside
     * valueFrom..valueTo.
     */
    public void setValue(float value) { setProgress(Math.round((value - valueFrom) / step())); }

    public void addOnChangeListener(OnChangeListener listener) { listeners.add(listener); }

    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }
}
