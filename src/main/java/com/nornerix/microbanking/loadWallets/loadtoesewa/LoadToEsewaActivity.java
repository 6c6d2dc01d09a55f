/*
 * Opened by the QR scanner for a wallet-load QR: shows the wallet (extra "id", Gson JSON of the
 * WalletDetail) and the wallet holder the QR names (extra "qPayWalletDetails", QPayDetails).
 */
package com.nornerix.microbanking.loadWallets.loadtoesewa;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayDetails;

public class LoadToEsewaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_payee);
        WalletDetail wallet = new Gson().fromJson(getIntent().getStringExtra("id"), WalletDetail.class);
        QPayDetails details = (QPayDetails) getIntent().getSerializableExtra("qPayWalletDetails");
        ((TextView) findViewById(R.id.titleName)).setText(wallet != null ? wallet.getName() : "");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        if (details != null) {
            ((TextView) findViewById(R.id.payeeTV)).setText(details.getMerchant_name());
        }
    }
}
