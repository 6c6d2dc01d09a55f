/*
 * Bodiless request class; payNetTv sends a fresh instance alongside its other arguments.
 */
package com.nornerix.microbanking.topupAll.nettv

class NetTvPaymentRequest
