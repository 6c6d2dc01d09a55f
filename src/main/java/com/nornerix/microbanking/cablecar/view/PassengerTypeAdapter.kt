/*
 * Shows each ticket's passenger count next to its passenger type, one row per ListOfTicket, bound
 * through view binding.
 */
package com.nornerix.microbanking.cablecar.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.cablecar.pojo.ListOfTicket
import com.nornerix.microbanking.databinding.PassengerTypeSampleViewBinding

class PassengerTypeAdapter(private var listOFTicketDetails: List<ListOfTicket>) :
    RecyclerView.Adapter<PassengerTypeAdapter.PassengerTypeViewHolder>() {
    inner class PassengerTypeViewHolder(var binding: PassengerTypeSampleViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerTypeViewHolder {
        val binding = PassengerTypeSampleViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PassengerTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PassengerTypeViewHolder, position: Int) {
        val model = listOFTicketDetails[position]
        // A single entry shows its type bare, while with two or more entries every type label gets
        // a trailing comma, so a list of two renders as "Adult," and "Child,", the last included;
        // the count text is set the same way in both branches.
        if (listOFTicketDetails.size == 1) {
            holder.binding.passengerCountTV.text = model.count.toString()
            holder.binding.passengerTypeTV.text = model.passengerType
        } else {
            holder.binding.passengerCountTV.text = model.count.toString()
            holder.binding.passengerTypeTV.text = "${model.passengerType},"
        }
    }

    override fun getItemCount(): Int {
        return listOFTicketDetails.size
    }


}
