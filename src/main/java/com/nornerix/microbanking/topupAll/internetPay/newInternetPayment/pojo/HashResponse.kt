/*
 * The provider's raw session data of an internet bill lookup, kept with the details that travel
 * between the bill screens.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

class HashResponse : Serializable
