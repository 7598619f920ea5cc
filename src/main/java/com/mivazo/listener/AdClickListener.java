package com.mivazo.listener;

/**
 * Click on one page of an ad carousel (FlashView); position is the index of the ad clicked.
 */
public interface AdClickListener {
    void onAdItemClick(int position);
}
