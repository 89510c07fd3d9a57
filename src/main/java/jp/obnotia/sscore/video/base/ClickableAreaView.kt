/*
 * Provides a transparent area that reports its current Key to the Listener given at construction
 * whenever it is clicked. The constructor is private, so `addTo` is the only way to create one.
 * `addTo` places it in a LinearLayout with zero height and weight 1, so it takes the space the
 * other children leave.
 */
package jp.obnotia.sscore.video.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout

class ClickableAreaView private constructor(context: Context, key: Key, val listener: Listener) :
    FrameLayout(context), View.OnClickListener {

    data class Key(val name: String)
    interface Listener {
        fun onClick(key: Key)
    }

    /**
     * The key can be replaced after creation, and `onClick` reads it at click time.
     */
    var key: Key = key
        set(value) {
            field = value
        }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        visibility = View.VISIBLE
        setOnClickListener(this@ClickableAreaView)
    }

    override fun onClick(v: View) {
        listener.onClick(key)
    }

    companion object {
        fun addTo(
            parent: LinearLayout,
            context: Context,
            key: Key,
            listener: Listener
        ): ClickableAreaView {
            return(ClickableAreaView(context, key, listener).also {
                // Zero height with weight 1 in a vertical LinearLayout gives this view all the
                // height left after its siblings.
                parent.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f))
            })
        }
    }

}
