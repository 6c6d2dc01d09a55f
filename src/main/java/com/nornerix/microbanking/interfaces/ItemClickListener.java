/*
 * Click callback of list adapters that report the tapped position and its item.
 */
package com.nornerix.microbanking.interfaces;

public interface ItemClickListener {
    void onItemClicked(int position, Object data);
}
