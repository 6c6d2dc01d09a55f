/*
 * Describes one NetTV package with its amount, currency, price, discount, total, duration and
 * sales id, all kept as nullable strings.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvPackage(
    val id: String?= null,
    val amount: String?= null,
    val currency: String?= null,
    val text: String?= null,
    val description: String?= null,
    val name: String?= null,
    val duration: String?= null,
    val packagePrice: String?= null,
    val discount: String?= null,
    val packageSalesId: String?= null,
    val totalAmount: String?= null
) {

    /**
     * Returns only the name, or an empty string when it is null, so a package without a name
     * prints as blank instead of the text null.
     */
    override fun toString(): String {
        return name?:""
    }

}
