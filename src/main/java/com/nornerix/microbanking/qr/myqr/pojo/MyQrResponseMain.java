/*
 * The personal-QR answer handed to QrContract.View.showPersonalQr; the screens only name the type.
 */
package com.nornerix.microbanking.qr.myqr.pojo;

public class MyQrResponseMain {
}
