/*
 * Shows a list of chat menu categories, each row with a name and an icon loaded by Glide from
 * `NetworkUtil.BASE_URL` joined with the category's icon path. Row taps are reported to a
 * `CustomClickListener` by row position. `setOnItemClickListener` must be called before any row
 * can be tapped.
 */
package com.nornerix.microbanking.liveChatingView.view.chatMenuView.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.RowItemChatMenuBinding
import com.nornerix.microbanking.interfaces.CustomClickListener
import com.nornerix.microbanking.liveChatingView.responses.Category
import com.nornerix.microbanking.network.NetworkUtil

class ChatMenuAdapter(val data: List<Category>) :
    RecyclerView.Adapter<ChatMenuAdapter.MenuViewHolder>() {
    class MenuViewHolder(val binding: RowItemChatMenuBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Stays uninitialised until `setOnItemClickListener` runs, so a tap before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var clickCallBack: CustomClickListener

    fun setOnItemClickListener(clickListener: CustomClickListener){
        this.clickCallBack = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = RowItemChatMenuBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // This local shadows the list property, so below it means the single `Category` for this
        // row.
        val data = data[position]
        holder.binding.tvName.text = data.name
        val context = holder.binding.root.context
        // The placeholder drawable shows while the icon loads, and the same drawable is given as
        // the fallback image.
        Glide.with(context)
            .load(NetworkUtil.BASE_URL + data.iconUrl)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder))
            .fallback(ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder))
            .into(holder.binding.ivImg)

        holder.binding.root.setOnClickListener {
            // Sends the position captured at bind time, which the listener can use as an index
            // into `data`.
            clickCallBack.onItemClicked(position)
        }
    }
}
