/*
 * Writes the time chosen in a TimePickerDialog into the shared Calendar, zeroing the seconds and
 * keeping the date. It then hands that moment to arYama in fractional epoch seconds, shows the
 * time views and starts the time animation.
 */
package com.vallaza.ARYamaNavi

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import java.util.Calendar

class TimeDialogListener(private val cal:Calendar, private val fragment: ARYamaNaviFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view:TimePicker, hour:Int, minute:Int) {
        // HOUR_OF_DAY takes 0–23, so the picker's 24-hour value fits directly.
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        fragment.arYama?.setTime(cal.timeInMillis / 1000.0)
        fragment._binding?.timeLayout?.visibility = View.VISIBLE
        fragment._binding?.timeView?.visibility = View.VISIBLE
        fragment.startTimeAnime()
    }
}
