/*
 * Test helper of the top-up jobs: opens a banking-service tile of the home screen in its host,
 * takes a DishHome package to its confirm, answers the MPIN screen a payment opens, and reads the
 * receipt dialog and the paying account's balance on the stand-in server.
 */
package com.nornerix.microbanking.topupAll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class TopUpFlow {
    static final String DEMO_ACCOUNT = "0010100000001";

    private TopUpFlow() {
    }

    /** The server (its bank state read after the flow) and the home screen of the logged-in demo user. */
    static BankServer server() {
        return TestApp.server();
    }

    /** Taps the home tile of the service and returns the host it opened. */
    public static <T extends Activity> T openTile(MainActivity home, String service, Class<T> host) {
        RecyclerView services = home.findViewById(R.id.servicesRV);
        ArrayList<View> tiles = new ArrayList<>();
        services.findViewsWithText(tiles, service, View.FIND_VIEWS_WITH_TEXT);
        ((View) tiles.get(0).getParent()).performClick();
        T activity = TestApp.startedActivity(home, host);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** On host's DishHome screen, looks up DH1001, picks its third package, taps pay and returns the confirm. */
    public static ConfirmDataDialog confirmDishHomePackage(Activity host, Fragment screen) {
        ((EditText) host.findViewById(R.id.customerIdEV)).setText("DH1001");
        host.findViewById(R.id.proceedBtn).performClick();
        TestApp.waitUntil(() -> host.findViewById(R.id.detailsView).getVisibility() == View.VISIBLE);
        ((Spinner) host.findViewById(R.id.packageListSP)).setSelection(2);
        TestApp.waitUntil(() -> host.findViewById(R.id.totalAmountView).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.payProcessBtn).performClick();
        TestApp.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("") instanceof ConfirmDataDialog);
        return (ConfirmDataDialog) screen.getChildFragmentManager().findFragmentByTag("");
    }

    /** Answers the MPIN screen 'from' started with the demo MPIN and hands its result back. */
    static void enterMpin(Activity from) {
        TestApp.enterMpin(from, "1234");
    }

    /** Waits for the receipt dialog (tag "RESPONSE") in fm and returns its texts joined by new lines. */
    static String receipt(FragmentManager fm) {
        TestApp.waitUntil(() -> fm.findFragmentByTag("RESPONSE") != null
                && ((DialogFragment) fm.findFragmentByTag("RESPONSE")).getView() != null);
        Fragment receipt = fm.findFragmentByTag("RESPONSE");
        StringBuilder text = new StringBuilder();
        collect(receipt.getView(), text);
        return text.toString();
    }

    static BigDecimal balance(BankServer server) {
        return server.bank.account(DEMO_ACCOUNT).balance;
    }

    /** The visible texts under view. */
    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
