/*
 * The home screen after login: a welcome line, one account card per account (refreshed from the server on
 * every resume), the banking-service tiles of the stored service list and a menu of the app's own
 * screens. A tile opens its host screen by ServiceDetail.uniqueIdentifier (SERVICE_HOSTS, with the
 * ServiceDetail as the Parcelable extra SERVICE_DETAIL); a service the server marks under
 * maintenance opens UnderMaintenanceActivity instead. An expired session shows the re-login
 * notice and then the lock screen.
 */
package com.nornerix.microbanking.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.digital_dakshina.DigitalDakshinaActivity;
import com.nornerix.microbanking.helpAndSupport.SupportTypeListActivity;
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.AddTicketActivity;
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType;
import com.nornerix.microbanking.instant_fundtransfer.view.InstantFundTransferActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.becomeMerchant.BecomeMerchantActivity;
import com.nornerix.microbanking.qr.qrpayment.QrScannerActivity;
import com.nornerix.microbanking.transactiondetails.mvp.primaryAccount.PrimaryAccountPresenter;
import com.nornerix.microbanking.main.home.graph.GraphActivity;
import com.nornerix.microbanking.profile.AccountListView;
import com.nornerix.microbanking.profile.ProfileNdBankDetailActivity;
import com.nornerix.microbanking.more.EmiCalculatorvView.EmiCalculatorActivity;
import com.nornerix.microbanking.more.interestRateView.InterestRateActivity;
import com.nornerix.microbanking.navigation.coopDetails.CoopDocumentsActivity;
import com.nornerix.microbanking.notification.NotificationActivity;
import com.nornerix.microbanking.transactionAnalytics.TransactionAnalyticsActivity;
import com.nornerix.microbanking.main.home.homeAccountList.NewAccountListClass;
import com.nornerix.microbanking.main.home.homeAccountList.UserAccountFragment;
import com.nornerix.microbanking.main.mvp.MainContract;
import com.nornerix.microbanking.main.mvp.MainPresenter;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.more.adapter.MoreItemsAdapter;
import com.nornerix.microbanking.more.model.MoreItemsModel;
import com.nornerix.microbanking.payments.PaymentsActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.microbanking.underMaintenance.UnderMaintenanceActivity;
import com.nornerix.microbanking.utility.Utility;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MainPresenter is given this view, and setUpAccounts and accessTokenFailed are its way back into
 * the screen.
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    /**
     * The extra key under which openService passes the tapped ServiceDetail to the host screen.
     */
    public static final String SERVICE_DETAIL = "SERVICE_DETAIL";
    /**
     * Prefixed to each service's icon name, so an icon "water.png" becomes
     * "mbank/serviceIcon/water.png".
     */
    private static final String SERVICE_ICON_PATH = "mbank/serviceIcon/";
    /**
     * The request code that identifies the support-type picker's result in onActivityResult; every
     * other menu entry starts with -1.
     */
    private static final int PICK_SUPPORT_TYPE = 1;

    /** Host screen of each banking service by its uniqueIdentifier (areas add one line each). */
    private static final Map<String, Class<? extends Activity>> SERVICE_HOSTS = new HashMap<>();

    static {
        SERVICE_HOSTS.put("remit_hub", com.nornerix.microbanking.remittance.remit_hub.RemitHubActivity.class);
        SERVICE_HOSTS.put("remittance_receive", com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView.class);
        // Every key of TopUpActivity.SERVICES opens TopUpActivity, replacing any earlier put with
        // the same key; a later put with the same key replaces it in turn, because HashMap.put
        // keeps the last value.
        for (String id : TopUpActivity.SERVICES.keySet()) SERVICE_HOSTS.put(id, TopUpActivity.class);
        SERVICE_HOSTS.put("khanepani", com.nornerix.microbanking.topupAll.khanePani.KhanePaniActivity.class);
        SERVICE_HOSTS.put("bus_sewa", com.nornerix.microbanking.BusPayment.BusSearchActivity.class);
        SERVICE_HOSTS.put("traffic_fine", com.nornerix.microbanking.traffic.TrafficActivity.class);
    }

    /**
     * Created in onCreate; setPresenter can replace it.
     */
    private MainContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private TextView welcomeTV;
    /**
     * Loaded once in onCreate and never reloaded, so the tiles change only when the activity is
     * created again; each position matches the adapter's item at the same index.
     */
    private final List<ServiceDetail> services = new ArrayList<>();
    /**
     * menuItems and menuTargets are parallel lists filled only by addMenu, so a tapped position
     * selects the title and the screen at the same index.
     */
    private final List<MoreItemsModel> menuItems = new ArrayList<>();
    private final List<Class<? extends Activity>> menuTargets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DaoSession daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        preferences = new TmkSharedPreferences(this);
        presenter = new MainPresenter(this, daoSession, preferences);
        // Keeps the primary account details (with the customer's QR codes) that the QR screens read.
        new PrimaryAccountPresenter(details -> { }, daoSession, this).getPrimaryAccountDetails();
        // Reads the rows LoginModel stored; this must run before initViews, which builds the tiles
        // from this list.
        services.addAll(daoSession.getServiceDetailDao().loadAll());
        // initViews must run before setUpAccounts, which writes to welcomeTV.
        initViews();
        // Stored details, when present, draw the welcome line and cards at once; onResume then
        // asks the presenter for fresh ones.
        if (preferences.getUserDetails() != null) {
            setUpAccounts(new Gson().fromJson(preferences.getUserDetails(), Details.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the account cards are refreshed
        // after other screens close.
        presenter.getCustomerDetails();
    }

    @Override
    public void initViews() {
        welcomeTV = findViewById(R.id.welcomeTV);

        List<MoreItemsModel> serviceItems = new ArrayList<>();
        // One tile per service in list order, so adapter position i is services.get(i).
        for (ServiceDetail service : services) {
            serviceItems.add(new MoreItemsModel(service.getService(), R.drawable.placeholder,
                    SERVICE_ICON_PATH + service.getIcon()));
        }
        MoreItemsAdapter servicesAdapter = new MoreItemsAdapter(serviceItems, this);
        servicesAdapter.setItemClickListener(pos -> openService(services.get(pos)));
        RecyclerView servicesRV = findViewById(R.id.servicesRV);
        // Both grids use three columns.
        servicesRV.setLayoutManager(new GridLayoutManager(this, 3));
        servicesRV.setAdapter(servicesAdapter);

        // Fixed entries for the app's own screens (areas add one addMenu line each).
        addMenu(R.string.remittance_menu, R.drawable.placeholder, com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView.class);
        addMenu(R.string.all_accounts, R.drawable.placeholder, AccountListView.class);
        addMenu(R.string.account_information, R.drawable.placeholder, ProfileNdBankDetailActivity.class);
        addMenu(R.string.graph_history, R.drawable.placeholder, GraphActivity.class);
        addMenu(R.string.transaction_analytics, R.drawable.placeholder, TransactionAnalyticsActivity.class);
        addMenu(R.string.notifications, R.drawable.placeholder, NotificationActivity.class);
        addMenu(R.string.coop_documents, R.drawable.placeholder, CoopDocumentsActivity.class);
        addMenu(R.string.emi_calculator, R.drawable.placeholder, EmiCalculatorActivity.class);
        addMenu(R.string.interest_calculator, R.drawable.placeholder, InterestRateActivity.class);
        addMenu(R.string.payments, R.drawable.placeholder, PaymentsActivity.class);
        addMenu(R.string.help_and_support, R.drawable.placeholder, com.nornerix.microbanking.helpAndSupport.HelpAndSupportActivity.class);
        addMenu(R.string.nature_of_problem, R.drawable.placeholder, SupportTypeListActivity.class);
        addMenu(R.string.live_chat, R.drawable.placeholder, com.nornerix.microbanking.liveChatingView.view.chatMenuView.ChatMenuView.class);
        addMenu(R.string.qr_scan_and_pay, R.drawable.ic_mbank_qr, QrScannerActivity.class);
        addMenu(R.string.become_a_merchant, R.drawable.placeholder, BecomeMerchantActivity.class);
        addMenu(R.string.ird_prize_coupon, R.drawable.placeholder, com.nornerix.microbanking.irp.IRPActivity.class);
        addMenu(R.string.missed_call_banking, R.drawable.placeholder, com.nornerix.microbanking.missedCallbanking.MissedCallBankingActivity.class);
        addMenu(R.string.fund_transfer, R.drawable.ic_drawable_internet_banking, FundTransferActivity.class);
        addMenu(R.string.instant_fund_transfer, R.drawable.ic_connect_ips, InstantFundTransferActivity.class);
        addMenu(R.string.digital_dakshina, R.drawable.img_tran_success, DigitalDakshinaActivity.class);
        // Built after all the addMenu calls, so the adapter sees the full list.
        MoreItemsAdapter menuAdapter = new MoreItemsAdapter(menuItems, this);
        // The support-type picker returns its choice (a request code of -1 asks no result of the others).
        menuAdapter.setItemClickListener(pos -> startActivityForResult(new Intent(this, menuTargets.get(pos)),
                menuTargets.get(pos) == SupportTypeListActivity.class ? PICK_SUPPORT_TYPE : -1));
        RecyclerView menuRV = findViewById(R.id.menuRV);
        menuRV.setLayoutManager(new GridLayoutManager(this, 3));
        menuRV.setAdapter(menuAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked support type opens a new ticket of that type.
        if (requestCode == PICK_SUPPORT_TYPE && resultCode == RESULT_OK && data != null) {
            // The picker returns its choice wrapped with Parceler under "supportType"; it is
            // unwrapped here and passed on under the same key.
            SupportType supportType = Parcels.unwrap(data.getParcelableExtra("supportType"));
            startActivity(new Intent(this, AddTicketActivity.class).putExtra("supportType", supportType));
        }
    }

    /**
     * The only place that fills the two menu lists, which keeps them the same length.
     */
    private void addMenu(int title, int icon, Class<? extends Activity> target) {
        menuItems.add(new MoreItemsModel(getString(title), icon, null));
        menuTargets.add(target);
    }

    private void openService(ServiceDetail service) {
        // Boolean.TRUE.equals treats a null flag as not under maintenance; maintenance is checked
        // before the identifier, so even an unmapped service opens the maintenance screen.
        if (Boolean.TRUE.equals(service.getUnderMaintenance())) {
            startActivity(new Intent(this, UnderMaintenanceActivity.class));
            return;
        }
        Class<? extends Activity> host = SERVICE_HOSTS.get(service.getUniqueIdentifier());
        // An identifier with no entry in SERVICE_HOSTS, including a null one, shows a toast and
        // opens nothing.
        if (host == null) {
            Toast.makeText(this, R.string.service_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, host);
        intent.putExtra(SERVICE_DETAIL, service);
        startActivity(intent);
    }

    @Override
    public void setUpAccounts(Details details) {
        // Called from onCreate with stored details, so welcomeTV must already be bound by
        // initViews.
        welcomeTV.setText(getString(R.string.welcome_user, details.getFullName()));
        // One home account card per account, replacing the cards of the previous refresh.
        FragmentTransaction cards = getSupportFragmentManager().beginTransaction();
        // Old cards are removed in the same transaction that adds the new ones, so repeated
        // refreshes do not stack duplicate cards; commitAllowingStateLoss lets this run after the
        // activity has saved its state, though the change is then lost if the activity is
        // recreated.
        for (Fragment old : getSupportFragmentManager().getFragments()) if (old instanceof UserAccountFragment) cards.remove(old);
        for (AccountDetail account : details.getAccountDetail()) cards.add(R.id.accountCardsLayout, UserAccountFragment.newInstance(new NewAccountListClass(account)));
        cards.commitAllowingStateLoss();
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Once the notice is done, the lock screen opens with this screen's simple class name,
        // "MainActivity", as its caller.
        Utility.showReLoginView(this, () -> {
            showLockScreen(getClass().getSimpleName());
            return null;
        });
    }

    /**
     * Shows the same error dialog as the login screen.
     */
    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showErrorDialog(this, title, message);
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void clearFields() {

    }
}
