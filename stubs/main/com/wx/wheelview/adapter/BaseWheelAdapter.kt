// Stand-in for com.wx.wheelview.adapter.BaseWheelAdapter (the wx WheelView library, which no registry
// here serves): a ListAdapter over the wheel's data list mList whose item views come from the
// subclass's bindView; WheelView gives each bound view its height and style through onBind.
package com.wx.wheelview.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class BaseWheelAdapter<T> : BaseAdapter() {
    protected var mList: List<T> = emptyList()
    internal var onBind: ((View, Int) -> Unit)? = null

    abstract fun bindView(position: Int, convertView: View?, parent: ViewGroup): View

    @Suppress("UNCHECKED_CAST")
    internal fun setData(list: List<*>) {
        mList = list as List<T>
        notifyDataSetChanged()
    }

    override fun getCount() = mList.size

    override fun getItem(position: Int): Any? = mList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = bindView(position, convertView, parent)
        onBind?.invoke(view, position)
        return view
    }
}
