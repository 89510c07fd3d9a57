/*
 * Writes the date chosen in a DatePickerDialog into the shared Calendar, keeping its time of day.
 * It then hands that moment to arYama in fractional epoch seconds, shows the time views and starts
 * the time animation.
 */
package com.vallaza.ARYamaNavi

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import java.util.Calendar

class DateDialogListener(private val cal:Calendar, private val fragment: ARYamaNaviFragment) :DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker, year:Int, month:Int, day:Int) {
        cal.set(Calendar.YEAR, year)
        // The picker's month is zero-based, as Calendar.MONTH is, so it is stored unchanged.
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DATE, day)
        fragment.arYama?.setTime(cal.timeInMillis / 1000.0)
        fragment._binding?.timeLayout?.visibility = View.VISIBLE
        fragment._binding?.timeView?.visibility = View.VISIBLE
        fragment.startTimeAnime()
    }
}
