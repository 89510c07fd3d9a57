/*
 * A TextView that hands its clicks to its parent LinearLayout, with a flag shared by every
 * instance that reports whether such a forwarded click is running.
 */
package com.vallaza.ARYamaNavi

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.Preference
import net.nend.android.R

@SuppressLint("AppCompatCustomView")
class SegmentTextView : TextView, Preference.OnPreferenceChangeListener {

    /**
     * Uses the seekBarPreferenceStyle attribute as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.seekBarPreferenceStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Makes touches reach performClick so they can be forwarded.
        this.isClickable = true
    }
    companion object {
        // True while a click on this view is being forwarded to the parent layout
        private var performingClick:Boolean = false

        fun isPerformingClick(): Boolean {
            return performingClick
        }
    }

    @SuppressLint("RestrictedApi")
    override fun performClick(): Boolean {
        // Requires the parent to be a LinearLayout; the cast throws if the view has no parent or
        // another layout type.
        val parentLayout: LinearLayout = this.parent as LinearLayout
        performingClick = true
        // Returns false when the parent has no click listener.
        val returnValue = parentLayout.callOnClick()
        performingClick = false

        return returnValue
    }

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // Accepts every new value unchanged.
        return true
    }
}
