/*
 * Supplies spinner rows that show each SupportType's name, using one row builder for both the
 * closed view and the dropdown list. Rows are inflated through a ThemedSpinnerAdapter.Helper, so a
 * theme set for the spinner's popup is applied to dropdown rows. Recycled rows reuse a ViewHolder
 * cached in the view tag.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.ThemedSpinnerAdapter
import com.nornerix.microbanking.R
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType

class NatureOfProblemAdapter(context: Context, private var supportTypes: List<SupportType>) :
    BaseAdapter(), ThemedSpinnerAdapter {
    private val mDropDownHelper: ThemedSpinnerAdapter.Helper = ThemedSpinnerAdapter.Helper(context)

    override fun getCount(): Int {
        return supportTypes.size
    }

    /**
     * Returns no item and a fixed id of -1 for every position, so a selection has to be mapped
     * back to supportTypes by its position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return -1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getSpinnerView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getSpinnerView(position, convertView, parent)
    }

    /**
     * Inflates row_spinner_text only when no view is offered for reuse, and stores its holder in
     * the tag. A reused view must therefore carry a ViewHolder tag from this adapter, and position
     * must lie in 0 until supportTypes.size.
     */
    private fun getSpinnerView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = supportTypes[position]
        val holder: ViewHolder
        var view = convertView
        if (view == null) {
            // The helper's inflater uses the dropdown theme once setDropDownViewTheme has been
            // called, and otherwise falls back to the context's own theme.
            val inflater: LayoutInflater = mDropDownHelper.dropDownViewInflater
            view = inflater.inflate(R.layout.row_spinner_text, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val name = type.supportTypeName
        holder.textView.text = name
        return view!!
    }

    /**
     * The spinner passes its popup theme here; rows inflated after this call pick it up.
     */
    override fun setDropDownViewTheme(theme: Resources.Theme?) {
        mDropDownHelper.dropDownViewTheme = theme
    }

    override fun getDropDownViewTheme(): Resources.Theme? {
        return mDropDownHelper.dropDownViewTheme
    }

    class ViewHolder(view: View) {
        var textView: TextView = view.findViewById(R.id.spinnerTextView)
    }
}
