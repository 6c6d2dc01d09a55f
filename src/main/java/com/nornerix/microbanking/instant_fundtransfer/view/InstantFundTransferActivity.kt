/*
 * Declares a private, initially empty string map, visible only within this file.
 */
package com.nornerix.microbanking.instant_fundtransfer.view

private var hashMap: HashMap<String, String> = HashMap<String,String>()
