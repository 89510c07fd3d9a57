// Stand-in for the SSCore ad SDK's InstallButton (not in the first commit): the install button that
// SSCoreVideoRewardedAdView adds to the player's footer; a plain text view showing its line, whose
// click hands the listener the auto-install flag (off here).
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.view.View
import android.widget.TextView

class InstallButton(
    context: Context,
    buttonLine: String,
    buttonLineExtra: String?,
    buttonHeight: Int,
    listener: (Boolean) -> Unit
) : TextView(context) {
    val isAutoInstall: Boolean = false

    init {
        text = buttonLine
        setOnClickListener { listener(isAutoInstall) }
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
