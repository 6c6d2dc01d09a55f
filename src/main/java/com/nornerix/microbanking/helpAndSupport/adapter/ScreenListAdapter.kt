/*
 * Shows screenshot thumbnails whose relative paths are joined to NetworkUtil.BASE_URL and loaded
 * with Glide, drawing at most limitItems tiles. The third tile also carries a "+N" label counting
 * the screenshots beyond the first three. Tapping any tile opens ImageViewActivity with the whole
 * path list and the tapped index.
 */
package com.nornerix.microbanking.helpAndSupport.adapter

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.ProblemsScreenShortsLayoutBinding
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.ImageViewActivity
import com.nornerix.microbanking.network.NetworkUtil

class ScreenListAdapter(private val screensUri: ArrayList<String>, private val limitItems: Int) :
    RecyclerView.Adapter<ScreenListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ProblemsScreenShortsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ProblemsScreenShortsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Caps the tile count at limitItems, so 5 paths with a limit of 3 give 3 tiles and 2 paths
     * give 2.
     */
    override fun getItemCount() = screensUri.size.coerceAtMost(limitItems)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The third tile shows how many further screenshots are not displayed
            val itemCount = screensUri.size - 3
            // Only the tile at index 2 gets the label, and only when more than three paths exist:
            // with 5 paths it reads "+2".
            if (position == 2 && screensUri.size > 3) {
                holder.binding.imgCountTV.visibility = View.VISIBLE
                holder.binding.imgCountTV.text = "+$itemCount"
            } else {
                // Holders are recycled, so the label must be cleared here or a reused tile would
                // keep an old count.
                holder.binding.imgCountTV.visibility = View.GONE
                holder.binding.imgCountTV.text = ""
            }

            holder.binding.screensImgId.setOnClickListener {

                val intent = Intent(holder.binding.root.context, ImageViewActivity::class.java)
                // The full list is sent, not only the visible tiles, so the viewer can also reach
                // screenshots hidden behind the count.
                intent.putExtra("imageList", screensUri)
                // The viewer gets the index captured when this tile was bound.
                intent.putExtra("position", position)

                holder.binding.root.context.startActivity(intent)
            }

            Log.e("ScreenListAdapter", "image url : ${NetworkUtil.BASE_URL}${screensUri[position]}")

            // The placeholder shows while the image loads and stays if the load fails.
            Glide.with(holder.binding.root.context)
                .load(NetworkUtil.BASE_URL + screensUri[position])
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.binding.screensImgId)

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


}
