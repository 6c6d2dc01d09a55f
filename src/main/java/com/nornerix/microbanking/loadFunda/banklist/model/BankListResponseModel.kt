/*
 * Reply of the load-from-bank bank list (GET api/load_from_bank/{type}); the deposit screen only
 * passes it on.
 */
package com.nornerix.microbanking.loadFunda.banklist.model

class BankListResponseModel
