/*
 * Winner kinds stored in CouponWinner.type: All, Daily or Bumper.
 */
package com.nornerix.microbanking.irp.model

enum class WinnerType {
    All,
    Daily,
    Bumper
}
