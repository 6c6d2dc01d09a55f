/*
 * Converts nullable response records into non-null display items, so a missing string becomes
 * empty and a missing company id becomes 0. Province, district and municipality records all map to
 * the same text and value pair, with an id converted by toString as the value.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

fun RemitCompaniesData.toItem(): RemitCompanyItem {
    return RemitCompanyItem(
        remitId = this.remitId ?: 0,
        remitName = this.remitName ?: "",
        remitLogo = this.remitLogo ?: ""
    )
}
fun TextValueData.toItem(): TextValueItem {
    return TextValueItem(
        value = this.value ?: "",
        text = this.text ?: ""
    )
}

fun ProvinceResponseDataDto.toItem(): TextValueItem {
    return TextValueItem(
        value = this.id.toString(),
        text = this.name ?: ""
    )
}

fun DistrictResponseDataDto.toItem(): TextValueItem {
    return TextValueItem(
        value = this.id.toString(),
        text = this.name ?: ""
    )
}

fun MunicipalityResponseDataDto.toItem(): TextValueItem {
    return TextValueItem(
        value = this.municipalityId.toString(),
        text = this.municipalityName ?: ""
    )
}

fun DistrictsResponseData.toItem(): TextValueItem {
    return TextValueItem(
        value = this.id.toString(),
        text = this.name ?: ""
    )
}
