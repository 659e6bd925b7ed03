// Stand-in for com.wx.wheelview.widget.WheelView (the wx WheelView library, which no registry here
// serves): a vertical wheel, built on ListView, of the item views a BaseWheelAdapter binds for the
// data set with setWheelData. It shows wheelSize rows, the middle one being the selection. While the
// user scrolls, every change of the middle row calls the scroll callback; when scrolling stops, the
// wheel settles on the row nearest the middle and calls the selected listener with its position and
// item. A tap on a row, or setSelection, selects that row the same way. The style colours and sizes
// the rows (the middle one with the selected colour and size); the Holo skin draws lines around the
// middle row.
package com.wx.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import com.wx.wheelview.adapter.BaseWheelAdapter
import kotlin.math.abs

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    class WheelViewStyle {
        var backgroundColor = Color.TRANSPARENT
        var holoBorderColor = Color.GRAY
        var textColor = Color.GRAY
        var selectedTextColor = Color.BLACK
        var textSize = 16
        var selectedTextSize = 16
        var textAlpha = 1f
        var typeface: Typeface? = null
    }

    enum class Skin { None, Holo }

    fun interface OnWheelScrollCallback {
        fun onScroll()
    }

    fun interface OnWheelItemSelectedListener {
        fun onItemSelected(position: Int, data: Any?)
    }

    private var wheelStyle = WheelViewStyle()
    private var skinType = Skin.None
    private var rows = 3
    private var itemAdapter: BaseWheelAdapter<*>? = null
    private var items: List<*> = emptyList<Any>()
    private var scrollCallback: OnWheelScrollCallback? = null
    private var selectedListener: OnWheelItemSelectedListener? = null
    private var itemHeight = (48 * resources.displayMetrics.density).toInt()
    private var selected = -1   // position last reported to the selected listener
    private var centered = 0    // position in the middle row
    private var scrollState = OnScrollListener.SCROLL_STATE_IDLE
    private val borderPaint = Paint().apply { strokeWidth = 2 * resources.displayMetrics.density }

    init {
        divider = null
        dividerHeight = 0
        selector = ColorDrawable(Color.TRANSPARENT)
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        clipToPadding = false
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, state: Int) {
                scrollState = state
                if (state == OnScrollListener.SCROLL_STATE_IDLE) settle()
            }

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                val position = centerPosition()
                if (position >= 0 && position != centered) {
                    centered = position
                    if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) scrollCallback?.onScroll()
                }
                restyle()
            }
        })
        setOnItemClickListener { _, _, position, _ -> setSelection(position) }
    }

    fun setStyle(style: WheelViewStyle) {
        wheelStyle = style
        setBackgroundColor(style.backgroundColor)
        borderPaint.color = style.holoBorderColor
        restyle()
    }

    fun setSkin(skin: Skin) {
        skinType = skin
        invalidate()
    }

    fun setWheelSize(size: Int) {
        rows = size
        requestLayout()
    }

    fun setWheelAdapter(adapter: BaseWheelAdapter<*>) {
        itemAdapter = adapter
        adapter.onBind = { view, position ->
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            styleItem(view, position)
        }
        adapter.setData(items)
        setAdapter(adapter)
    }

    fun setWheelData(data: List<*>) {
        items = data
        selected = -1
        centered = 0
        itemAdapter?.setData(data)
    }

    fun setOnScrollCallback(callback: OnWheelScrollCallback) {
        scrollCallback = callback
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener) {
        selectedListener = listener
    }

    // Moves the row to the middle and, when it differs from the last selection, reports it.
    override fun setSelection(position: Int) {
        if (position !in items.indices) return
        centered = position
        setSelectionFromTop(position, 0)
        if (position != selected) {
            selected = position
            selectedListener?.onItemSelected(position, items[position])
        }
    }

    // Row height is the view's height over wheelSize; the padding lets the first and last rows reach
    // the middle.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        val height = if (exact) MeasureSpec.getSize(heightMeasureSpec) / rows else itemHeight
        if (height > 0 && height != itemHeight) {
            itemHeight = height
            for (i in 0 until childCount) {
                getChildAt(i).layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            }
        }
        val top = itemHeight * (rows / 2)
        val bottom = itemHeight * (rows - 1 - rows / 2)
        val paddingChanged = top != paddingTop || bottom != paddingBottom
        if (paddingChanged) setPadding(paddingLeft, top, paddingRight, bottom)
        val heightSpec = if (exact) heightMeasureSpec
        else MeasureSpec.makeMeasureSpec(resolveSize(itemHeight * rows, heightMeasureSpec), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
        if (paddingChanged) setSelectionFromTop(centered, 0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (skinType == Skin.Holo) {
            val top = paddingTop.toFloat()
            val bottom = top + itemHeight
            canvas.drawLine(0f, top, width.toFloat(), top, borderPaint)
            canvas.drawLine(0f, bottom, width.toFloat(), bottom, borderPaint)
        }
    }

    private fun centerPosition(): Int {
        val middle = paddingTop + itemHeight / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (middle >= child.top && middle < child.bottom) return firstVisiblePosition + i
        }
        return -1
    }

    // Scrolls the row nearest the middle into it, then selects it.
    private fun settle() {
        val position = centerPosition()
        if (position < 0) return
        val offset = getChildAt(position - firstVisiblePosition).top - paddingTop
        if (abs(offset) > 1) smoothScrollBy(offset, 200) else setSelection(position)
    }

    private fun restyle() {
        for (i in 0 until childCount) styleItem(getChildAt(i), firstVisiblePosition + i)
    }

    private fun styleItem(view: View, position: Int) {
        if (view !is TextView) return
        val middle = position == centered
        view.setTextColor(if (middle) wheelStyle.selectedTextColor else wheelStyle.textColor)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (middle) wheelStyle.selectedTextSize else wheelStyle.textSize).toFloat())
        view.alpha = if (middle) 1f else wheelStyle.textAlpha
        wheelStyle.typeface?.let { view.typeface = it }
    }
}
