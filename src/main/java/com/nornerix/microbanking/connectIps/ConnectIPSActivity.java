/*
 * Opened by the QR scanner for a QR that pays an account in another bank: shows the receiving
 * account and name that the QR resolved to (extra QR_DATA_TO_TRANSFER, Parceler-wrapped QPayDetails).
 */
package com.nornerix.microbanking.connectIps;

import android.os.Bundle;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayDetails;

import org.parceler.Parcels;

public class ConnectIPSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_payee);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.qr_bank_transfer);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        QPayDetails details = Parcels.unwrap(getIntent().getParcelableExtra("QR_DATA_TO_TRANSFER"));
        if (details != null && details.getAccountDetails() != null) {
            ((TextView) findViewById(R.id.payeeTV)).setText(details.getAccountDetails().getAccountName()
                    + "\n" + details.getAccountDetails().getAccountNumber());
        }
    }
}
