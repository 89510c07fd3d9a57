/*
 * When fired on its Timer's thread, stores its value as the fragment's holdSliderValue and
 * vibrates briefly.
 */
package com.vallaza.ARYamaNavi

import java.util.TimerTask

class SliderValueTask(private val fragment: ARYamaNaviFragment, private val value:Float) : TimerTask() {
    override fun run() {
        fragment.holdSliderValue = value
        fragment.vibrate(5)
    }
}
