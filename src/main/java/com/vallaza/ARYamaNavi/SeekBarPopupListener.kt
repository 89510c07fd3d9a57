package com.vallaza.ARYamaNavi

import android.content.SharedPreferences
import android.widget.SeekBar
import android.widget.TextView

/**
 * SeekBarPopupの変更リスナー
 *
 * @constructor フィールドを登録する
 *
 * @param min 目盛り0の値
 * @param step 1目盛りあたりの値
 * @param valueText テキストビューを登録する
 * @param format 数値を整形するフォーマット
 * @param prefs プリファレンスを登録する
 * @param key プリファレンスのキーを登録する
 * @param fragment 利用するフラグメントを登録する
 *
 * @see SeekBar.OnSeekBarChangeListener
 */
class SeekBarPopupListener(
    private val min: Float,
    private val step: Float,
    private val valueText: TextView,
    private val format: String,
    private val prefs: SharedPreferences,
    private val key: String,
    private val fragment: ARYamaNaviFragment
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Progress is an integer tick count from min; e.g. min 1, step 0.5 and progress 7 store and
     * display 4.5. The value is saved on every change, including programmatic ones, and pushed to
     * native code under the same key.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val real = min + progress * step
        valueText.text = String.format(format, real)
        prefs.edit().putFloat(key, real).apply()
        fragment.setFloatPreferenceCpp(key, real)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

}
