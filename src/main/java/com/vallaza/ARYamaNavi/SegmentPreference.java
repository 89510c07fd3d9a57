/*
 * Shows a ListPreference as a row of toggle buttons, one per entry, and stores the index of the
 * checked button as a string rather than the entry's value. onSetInitialValue reads and clamps
 * that index, onBindViewHolder builds or reuses the buttons and checks the one at the index, and
 * the checked-button handler writes each new choice back. resetDialog builds a reset confirmation
 * dialog, and resetPreference writes the default back and rechecks the matching button. The group
 * is only known after a bind or setSegment, so methods that touch buttons need one of these first.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewGroupKt;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ButtonCheckedListener;
import unnamed.EmptyClickListener;
import unnamed.CancelClickListener;
import unnamed.PositiveClickListener;
import unnamed.LongClickListener;

public final class SegmentPreference extends ListPreference implements Preference.OnPreferenceChangeListener, ResetPreference {
    public MaterialButtonToggleGroup segment;
    /**
     * Index of the checked button; onSetInitialValue keeps it between 0 and the entry count minus
     * one.
     */
    private int value;
    /**
     * Parsed with Integer.parseInt on reset, so it must be a whole number that is a valid button
     * index.
     */
    private String defaultValue = "0";

    public SegmentPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.Preference, defStyleAttr, defStyleRes);
        this.setWidgetLayoutResource(R.layout.preference_segment);
        this.setLayoutResource(R.layout.preference_segment);

        // app:defaultValue takes precedence over android:defaultValue; without either, the default stays "0".
        if (obtainStyledAttributes.hasValue(androidx.preference.R.styleable.Preference_defaultValue)) {
            String string = obtainStyledAttributes.getString(androidx.preference.R.styleable.Preference_defaultValue);
            string.getClass();
            this.defaultValue = string;
        } else if (obtainStyledAttributes.hasValue(androidx.preference.R.styleable.Preference_android_defaultValue)) {
            String string = obtainStyledAttributes.getString(androidx.preference.R.styleable.Preference_android_defaultValue);
            string.getClass();
            this.defaultValue = string;
        }

        obtainStyledAttributes.recycle();
    }

    public SegmentPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SegmentPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarPreferenceStyle);
    }

    public SegmentPreference(Context context) {
        this(context, null);
    }

    public static void dispatchButtonChecked(SegmentPreference preference, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onButtonChecked(preference, group, checkedId, isChecked);
    }

    public static void dispatchResetDialog(SegmentPreference preference) {
        preference.resetDialog();
    }

    private static final void onButtonChecked(SegmentPreference preference, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the previously checked button being unchecked; only the
        // newly checked one is stored. The index is the button's position among the group's
        // children, hidden ones included.
        if (isChecked) {
            preference.value = group.indexOfChild(group.findViewById(checkedId));
            Log.INSTANCE.getClass();
            preference.persistString(String.valueOf(preference.value));
        }
    }

    private final boolean resetDialog() {
        // Always returns true; the dialog has only the reset and cancel buttons, whose actions
        // live in the listener objects passed here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.RoundedAlertDialog);
        CharSequence title = this.getTitle();
        builder.setTitle(title);
        builder.setPositiveButton(this.getContext().getString(R.string.RESET_SETTINGS), new PositiveClickListener(this, (byte) 2));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener((byte) 3));
        builder.create().show();
        return true;
    }

    public final MaterialButtonToggleGroup getSegment() {
        // Throws if no bind or setSegment call has stored the group yet.
        MaterialButtonToggleGroup segment = this.segment;
        if (segment != null) {
            return segment;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("segment");
            throw null;
        }
    }

    public final int getValueIndex() {
        return this.value;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        holder.getClass();
        super.onBindViewHolder(holder);
        this.setOnPreferenceChangeListener(this);

        holder.setDividerAllowedAbove(true);
        holder.itemView.setOnClickListener(new EmptyClickListener((byte) 1));
        holder.itemView.setOnLongClickListener(new LongClickListener(this, (byte) 0));

        CharSequence[] entries = this.getEntries();
        View findViewById = holder.itemView.findViewById(R.id.segmentGroup);
        findViewById.getClass();
        this.segment = (MaterialButtonToggleGroup) findViewById;

        // Buttons are only ever added, never removed: with 2 existing children and 3 entries one
        // is added; a later bind with 2 entries hides the third instead.
        while (this.getSegment().getChildCount() < entries.length) {
            Context context = this.getContext();
            MaterialButton materialButton;
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AppTheme);
            materialButton = new MaterialButton(themedContext, null, R.attr.myButtonStyle);
            // insets of 32 px top and bottom: set by myButtonStyle (material 1.2 has no setInsetTop/Bottom)
            this.getSegment().addView(materialButton);
        }

        int childCount = this.getSegment().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.getSegment().getChildAt(i);
            childAt.getClass();
            MaterialButton materialButton2 = (MaterialButton) childAt;
            if (i < entries.length) {
                materialButton2.setText(entries[i]);
                // 0 is View.VISIBLE and 8 below is View.GONE, so extra buttons take no space.
                materialButton2.setVisibility(0);
            } else {
                materialButton2.setVisibility(8);
            }
        }

        MaterialButtonToggleGroup segment = this.getSegment();
        // The listeners are cleared first and this bind's ButtonCheckedListener is added only after the initial
        // check. The listener therefore does not see that check, and repeated binds do not add it
        // twice.
        segment.clearOnButtonCheckedListeners();
        // Checks the button at the stored index; an index at or past the child count throws
        // IndexOutOfBoundsException.
        View buttonAt = ViewGroupKt.get(this.getSegment(), this.value);
        this.getSegment().check(buttonAt.getId());
        MaterialButtonToggleGroup segment2 = this.getSegment();

        ButtonCheckedListener listener = new ButtonCheckedListener(this, (byte) 1);

        segment2.addOnButtonCheckedListener(listener);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.getClass();
        // Maps the chosen entry value to its index; a value not among the entry values gives -1,
        // which is persisted and later read back as 0.
        int findIndexOfValue = this.findIndexOfValue(String.valueOf(newValue));
        this.persistString(String.valueOf(findIndexOfValue));
        return true;
    }

    @Override
    public final void onSetInitialValue(Object obj) {
        super.onSetInitialValue(obj);
        // The persisted string wins; the passed default, or defaultValue when none is passed, is
        // only used when nothing is stored. A non-numeric string makes parseInt throw.
        String persisted = this.getPersistedString((String) (obj == null ? this.defaultValue : obj));
        persisted.getClass();
        int parseInt = Integer.parseInt(persisted);
        // Out-of-range indexes fall back to the first button: with 3 entries, "5" and "-1" both
        // become 0.
        this.value = (parseInt < 0 || this.getEntries().length <= parseInt) ? 0 : parseInt;
    }

    @Override
    public final void resetPreference() {
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Without SharedPreferences only the in-memory index and the buttons are reset.
            editor.putString(this.getKey(), this.defaultValue);
            editor.apply();
            editor.apply();
        }

        this.value = Integer.parseInt(this.defaultValue);
        MaterialButton buttonAt = (MaterialButton) ViewGroupKt.get(this.getSegment(), this.value);
        // Needs the segment already bound; checking the button fires the group's checked
        // listeners.
        buttonAt.setChecked(true);
        // Asks the preference framework to rebind, which redraws the row from the new index.
        this.notifyChanged();
    }

    public final void setSegment(MaterialButtonToggleGroup segment) {
        segment.getClass();
        this.segment = segment;
    }

    public final void setValue(int value) {
        // Changes only the in-memory index; nothing is persisted and no button is checked until
        // the next bind.
        this.value = value;
    }
}
