/*
 * Shows a bottom-sheet menu built entirely in code. Callers attach an activity, add titled items
 * with click actions, then show the dialog. onCreateView builds an empty vertical LinearLayout,
 * and onViewCreated fills it with one ripple-backed TextView per item, in the order the items were
 * added. Tapping a row runs its action and dismisses the sheet. A cancel item set through
 * addCancelMenu shares its action with onCancel, so cancelling the dialog runs the same code.
 * Items are held only in memory, so a sheet re-created from saved state closes itself.
 */
package com.vallaza.ARYamaNavi

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "BottomSheetFragment"
    }

    /**
     * Set only by addCancelMenu and also run from onCancel; while null, cancelling does nothing
     * extra.
     */
    private var onCancelListener: (() -> Unit)? = null
    /**
     * Assigned only by attachActivity; reading it before then throws, because it is lateinit.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Read only in onViewCreated, so items added after the view is built are never shown.
     */
    private val menuItems = mutableListOf<MenuItem>()

    data class MenuItem(
        val title: String,
        val onClick: () -> Unit
    )

    /**
     * Reads the theme's windowBackground as a colour and falls back to R.color.blue when the theme
     * does not define it.
     */
    private fun getThemeBackgroundColor(): Int {
        // テーマからウィンドウ背景色を取得する
        val typedArray = requireContext().theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowBackground)
        )
        val color = typedArray.getColor(
            0,
            requireContext().getColor(R.color.blue)
        ) // フォールバック色を青に設定
        // The colour is read before this call, because a recycled array must not be used again.
        typedArray.recycle()
        return color
    }

    private fun createRippleEffect(): RippleDrawable {
        // A new drawable is built on each call, so every menu row gets its own ripple and
        // background.
        val background = GradientDrawable().apply {
            setColor(getThemeBackgroundColor()) // 動的に取得した背景色を設定
        }

        // グレーの波紋を作成
        val rippleColor = ContextCompat.getColorStateList(requireContext(), android.R.color.darker_gray)

        return RippleDrawable(rippleColor!!, background, null)
    }

    fun addMenu(title: String, onClick: () -> Unit) {
        menuItems.add(MenuItem(title, onClick))
    }

    /**
     * Resolves the string through the attached activity, so attachActivity must be called before
     * this overload or addCancelMenu.
     */
    fun addMenu(title: Int, onClick: () -> Unit) {
        menuItems.add(MenuItem(activity.getString(title), onClick))
    }

    /**
     * キャンセルメニューを追加するとき
     */
    fun addCancelMenu(title: Int, onClick: () -> Unit) {
        // Only the last cancel action is kept: each repeated call replaces it but still adds
        // another row.
        onCancelListener = onClick
        // The row calls the stored listener and then dismisses; dismiss does not trigger onCancel,
        // so the action runs once per tap.
        addMenu(title) {
            onCancelListener?.invoke()
            dismiss()
        }
    }

    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Runs only when the dialog is cancelled, not when a row calls dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view can be looked up only once the dialog is shown, so its behaviour is
        // configured in this listener.
        dialog.setOnShowListener { d ->
            val bottomSheet =
                (d as BottomSheetDialog).findViewById<View?>(com.vallaza.ARYamaNaviU.R.id.design_bottom_sheet)
            bottomSheet?.let {
                // The sheet opens fully expanded, so every row is visible without dragging.
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED // 初期状態を展開状態に設定
                BottomSheetBehavior.from(it).isDraggable = true // ドラッグ可能に設定
                BottomSheetBehavior.from(it).isHideable = true // 下に隠せるように設定
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // LinearLayoutの作成
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding values are raw pixels, not dp.
            setPadding(0, 32, 0, 32)
            gravity = Gravity.CENTER
            // 背景色を設定
            setBackgroundColor(getThemeBackgroundColor())
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on onCreateView returning a LinearLayout.
        val container = view as LinearLayout

        // メニューアイテムの追加
        menuItems.forEach { menuItem ->
            val menuView = TextView(requireContext()).apply {
                text = menuItem.title
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(32, 32, 32, 32)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = createRippleEffect()

                setOnClickListener {
                    menuItem.onClick()
                    dismiss()
                }
            }
            container.addView(menuView)
        }

        // 再生成された場合は閉じる
        savedInstanceState?.let {
            // Neither the items nor the activity are saved, so a restored sheet would be empty; it
            // closes instead.
            dismiss()
        }
    }
}
