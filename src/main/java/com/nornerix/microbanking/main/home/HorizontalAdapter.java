/*
 * Horizontal service strip of the home screen; views that list services take taps through
 * HorizontalAdapterInterface (position and the tapped service).
 */
package com.nornerix.microbanking.main.home;

import com.nornerix.microbanking.model.ServiceDetail;

public class HorizontalAdapter {

    public interface HorizontalAdapterInterface {
        void onItemClicked(int position, ServiceDetail serviceDetail);
    }
}
