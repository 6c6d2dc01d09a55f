/*
 * The subscriber's current package in a WiFi Nepal inquiry (JSON key "package").
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto

class PackageInfo
