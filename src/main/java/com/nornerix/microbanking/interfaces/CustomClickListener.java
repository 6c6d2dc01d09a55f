/*
 * Click callback of list adapters that only report the tapped position.
 */
package com.nornerix.microbanking.interfaces;

public interface CustomClickListener {
    void onItemClicked(int position);
}
