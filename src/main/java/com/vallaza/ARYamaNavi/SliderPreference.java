/*
 * Keeps a float setting on an integer SeekBar. The constructor reads the range, step and format
 * from the XML attributes. The initial value comes from storage or the default and is written back
 * at once. Each bind rebuilds the slider from the current value and stores each new position as
 * min plus progress times step. resetPreference puts the default back and asks for a rebind.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import unnamed.CancelClickListener;
import unnamed.PositiveClickListener;
import unnamed.TaggedClickListener;

/**
 * A preference with a slider: stores a float from sliderMin to sliderMax in steps of sliderStep,
 * shown with sliderFormat. A tap on the shown value asks whether to reset it to its default.
 */
public final class SliderPreference extends Preference implements ResetPreference {
    private float value;
    /**
     * Set only by onGetDefaultValue, so it stays 0 when the XML gives no default.
     */
    private float defaultValue;
    private final float min;
    private final float max;
    /**
     * The slider counts whole steps of this size up from min, so the value can only be min plus a
     * multiple of step.
     */
    private final float step;
    private final String format;

    public SliderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setLayoutResource(R.layout.preference_slider);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SliderPreference, defStyleAttr, defStyleRes);
        this.min = a.getFloat(R.styleable.SliderPreference_sliderMin, 0.0f);
        this.max = a.getFloat(R.styleable.SliderPreference_sliderMax, 100.0f);
        this.step = a.getFloat(R.styleable.SliderPreference_sliderStep, 1.0f);
        String format = a.getString(R.styleable.SliderPreference_sliderFormat);
        // With the fallback "%.0f" the value is shown without decimals, so 95.0 shows as "95".
        this.format = format != null ? format : "%.0f";
        a.recycle();
    }

    public SliderPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarPreferenceStyle, 0);
    }

    /** The click on the shown value: the reset dialog. */
    public static void handleClick(SliderPreference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(preference.getContext(), R.style.RoundedAlertDialog);
        builder.setTitle(preference.getTitle());
        builder.setPositiveButton(preference.getContext().getString(R.string.RESET_SETTINGS), new PositiveClickListener(preference, (byte) 2));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener((byte) 3));
        builder.create().show();
    }

    public final float getValue() {
        return this.value;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default is returned as a Float, so the cast in onSetInitialValue holds.
        this.defaultValue = a.getFloat(index, this.min);
        return this.defaultValue;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A value already stored wins over the default. When the framework passes null, the
        // default kept from onGetDefaultValue is used.
        this.value = getPersistedFloat(defaultValue == null ? this.defaultValue : (Float) defaultValue);
        // stored as a value, as ListPreference stores a segment's default
        persistFloat(this.value);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView valueText = (TextView) holder.findViewById(R.id.sliderValue);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.slider);
        valueText.setText(String.format(this.format, this.value));
        valueText.setOnClickListener(new TaggedClickListener(this, (byte) 12));
        // The old listener is removed first so that setMax and setProgress cannot trigger a store
        // of a clamped or half-set position.
        seekBar.setOnSeekBarChangeListener(null);
        // For example, min 0, max 100 and step 5 give 20 positions; a value of 37 gives progress
        // round(7.4) = 7.
        seekBar.setMax(Math.round((this.max - this.min) / this.step));
        seekBar.setProgress(Math.round((this.value - this.min) / this.step));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // e.g. min 50, step 1, progress 45 stores 95.0
                SliderPreference.this.value = SliderPreference.this.min + progress * SliderPreference.this.step;
                valueText.setText(String.format(SliderPreference.this.format, SliderPreference.this.value));
                // Every change is stored, including ones not made by the user.
                persistFloat(SliderPreference.this.value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public final void resetPreference() {
        // notifyChanged makes the list rebind this row, so the slider and the text show the
        // restored default.
        this.value = this.defaultValue;
        persistFloat(this.value);
        notifyChanged();
    }
}
