/*
 * Shows picked screenshot Uris as thumbnails in a RecyclerView, each with a delete button. A
 * delete removes the entry from the adapter's own list and then hands that list and the index to a
 * callback. The callback must be registered through setDeleteItemPosition before any delete is
 * clicked. updateData swaps in a new list and redraws every row.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R

class SupportImageAdapter(
    private var imageList: ArrayList<Uri>
) :
    RecyclerView.Adapter<SupportImageAdapter.MyViewHolder>() {

    /**
     * Reading this before setDeleteItemPosition runs throws UninitializedPropertyAccessException.
     */
    private lateinit var clickDeleteButtonCallback: ClickDeleteButtonCallback
    fun setDeleteItemPosition(clickDeleteButtonCallback: ClickDeleteButtonCallback) {
        this.clickDeleteButtonCallback = clickDeleteButtonCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_screen_short_layout_sample, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Glide loads the Uri and center-crops it; if the load fails, the placeholder drawable is
        // shown.
        Glide.with(myViewHolder.itemView.context).load(imageList[i]).centerCrop()
            .error(R.drawable.placeholder).into(myViewHolder.screensImv)

        myViewHolder.screenDeleteBtn.setOnClickListener {
            // No notify call is made here, so refreshing the rows is left to the callback. For
            // example, deleting index 1 of three Uris passes a two-item list with position 1.
            deleteScreenItem(i)
            clickDeleteButtonCallback.removeScreenItemPosition(imageList, i)
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    private fun deleteScreenItem(index: Int) {
        imageList.removeAt(index)
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var screensImv: ImageView = itemView.findViewById(R.id.screensImgId)
        var screenDeleteBtn: ImageView = itemView.findViewById(R.id.deleteScreenBtn)
    }

    /**
     * Keeps the passed list itself rather than a copy, then rebinds all rows through
     * notifyDataSetChanged.
     */
    fun updateData(imageList: ArrayList<Uri>) {
        this.imageList = imageList
        notifyDataSetChanged()
    }

    /**
     * Receives the list after the removal, along with the index that was removed.
     */
    interface ClickDeleteButtonCallback {
        fun removeScreenItemPosition(
            uriList: ArrayList<Uri>,
            position: Int
        )
    }
}
