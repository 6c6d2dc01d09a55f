/*
 * Acts as a HomeContract.View to fetch statement data for one account and then show a graph or
 * list child fragment. newInstance stores the account, a GraphViewType and a hasLimit flag as
 * arguments. onCreate reads them back and builds a HomePresenter from the application's DaoSession
 * and shared preferences. onViewCreated asks that presenter for statement details, and its
 * setupGraph callback saves the result and places the child fragment chosen by the view type into
 * graphLayout. Most other contract callbacks have empty bodies, so those events are ignored here.
 */
package com.nornerix.microbanking.main.home.graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.databinding.FragmentGraphAndTransactionBinding;
import com.nornerix.microbanking.main.home.HomeContract;
import com.nornerix.microbanking.main.home.HomePresenter;
import com.nornerix.microbanking.main.home.HorizontalAdapter;
import com.nornerix.microbanking.main.home.event.response.EventResponse;
import com.nornerix.microbanking.main.home.graph.model.GraphResponseDetail;
import com.nornerix.microbanking.main.home.model.BankingService;
import com.nornerix.microbanking.model.BannerDetail;
import com.nornerix.microbanking.model.Category;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.DateTimeUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class GraphAndTransactionFragment extends Fragment implements HomeContract.View, HorizontalAdapter.HorizontalAdapterInterface {

    /**
     * Argument key for the Parceler-wrapped account; it differs from the "accountDetails" intent
     * key GraphActivity reads.
     */
    private static final String ACCOUNT_DETAILS = "ACCOUNT_DETAILS";
    private AccountDetail accountDetail;
    private FragmentGraphAndTransactionBinding binding;
    private Constant.GraphViewType viewType;
    private boolean hasLimit = false;
    private HomeContract.Presenter presenter;
    private TmkSharedPreferences preferences;

    /**
     * Create the fragment only through this factory so that onCreate finds its arguments. The
     * account has to be wrapped with Parcels.wrap because it is stored as a Parcelable.
     */
    public static GraphAndTransactionFragment newInstance(AccountDetail accountDetail, Constant.GraphViewType type, boolean hasLimit) {
        GraphAndTransactionFragment fragment = new GraphAndTransactionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ACCOUNT_DETAILS, Parcels.wrap(accountDetail));
        args.putSerializable("type", type);
        args.putBoolean("hasLimit", hasLimit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If unwrapping or the cast fails, the error is printed and the fields keep their
        // defaults: a null account, a null viewType and hasLimit false.
        try {
            if (getArguments() != null) {
                accountDetail = Parcels.unwrap(getArguments().getParcelable(ACCOUNT_DETAILS));
                viewType = (Constant.GraphViewType) getArguments().getSerializable("type");
                hasLimit = getArguments().getBoolean("hasLimit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This cast needs the app's Application class to be MoboScanApplication, and
        // requireActivity needs the fragment to be attached at this point.
        DaoSession daoSession = ((MoboScanApplication) requireActivity().getApplication()).getDaoSession();
        preferences = new TmkSharedPreferences(requireContext());

        // The presenter receives this fragment as its view; setPresenter can replace it later.
        presenter = new HomePresenter(this, daoSession, preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is only set here, so hideProgressBar works only after onCreateView has run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_graph_and_transaction, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (accountDetail != null) {
            // No request is sent when no account arrived. The start date comes from getPastDates
            // with 30, the end date is today, both formatted yyyy-MM-dd, and the stored MPIN goes
            // with the request.
            presenter.getStatementDetails(accountDetail.getAccountNumber(), DateTimeUtils.getPastDates("yyyy-MM-dd", 30), DateTimeUtils.getCurrentDate("yyyy-MM-dd"), preferences.getMpin());
        }

    }


    @Override
    public void onItemClicked(int position, ServiceDetail serviceDetail) {

    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setUpBanner(List<BannerDetail> bannerDetailList) {

    }

    @Override
    public void setUpHtBanner(List<FooterBannerDetail> htBannerResponses) {

    }

    @Override
    public void setUpBankDetails(BankDetails bankDetails) {

    }

    @Override
    public void setUpPrimaryAccount(com.nornerix.microbanking.profile.model.Details details) {

    }

    @Override
    public void setUpAccount(com.nornerix.microbanking.profile.model.Details details) {

    }

    @Override
    public void setUpServices(ArrayList<ServiceDetail> services) {

    }

    @Override
    public void accessTokenFailed(boolean status) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showProgress(String loadingTitle, String loadingText) {

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void showErrorMsg(String title, String errorMessage) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onBankingServiceFetched(ArrayList<BankingService> bankingServiceArrayList) {

    }

    @Override
    public void onEventFetched(EventResponse eventResponse) {

    }

    @Override
    public void onEventFailed(String message) {

    }

    @Override
    public void onStatementCallBack(Details details) {

    }

    @Override
    public void onStatementFetchedFaild(String message) {

    }

    @Override
    public void hideProgressBar() {
        // The presenter calls this to hide the fragment's progress bar.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void recentCategoryFetchedSuccess(ArrayList<Category> categoryArrayList) {

    }

    @Override
    public void onCategoryFetchedFailed(String message) {

    }

    /**
     * The child fragments do not get the statement data as arguments. It is saved to preferences
     * first, before any of them is created.
     */
    @Override
    public void setupGraph(GraphResponseDetail data) {
        try {
            preferences.setStatementDetail(data);

            // A null viewType makes this switch throw a NullPointerException. The outer catch
            // prints it, so no child fragment is shown.
            switch (viewType){
                case Graph:
                    // Each replace tags the child with a string resource, so it can later be found
                    // by that tag through the child fragment manager.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.graphLayout, GraphFragment.newInstance(Constant.GraphViewType.Graph), getString(R.string.graph))
                            .commitNow();
                    break;
                case List:
                    // The List view always passes hasLimit as false to StatementListFragment,
                    // whatever value came in the arguments.
                    hasLimit = false;
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.graphLayout, StatementListFragment.newInstance(accountDetail, hasLimit), getString(R.string.recent))
                            .commitNow();
                    break;
                // Graph and Graph_And_List both place a GraphFragment; they differ only in the
                // type passed to it.
                case Graph_And_List:
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.graphLayout, GraphFragment.newInstance(Constant.GraphViewType.Graph_And_List), getString(R.string.graph))
                            .commitNow();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads graph_data.json from assets into a buffer sized by available(), decodes it as UTF-8
     * and parses it with Gson into a GraphResponseDetail. If any step throws, the error is printed
     * and the empty instance created at the start is returned.
     */
    private GraphResponseDetail readGraphDataFromAsset() {
        GraphResponseDetail details = new GraphResponseDetail();
        try {
            InputStream inputStream = requireContext().getAssets().open("graph_data.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            details = gson.fromJson(json, new TypeToken<GraphResponseDetail>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return details;
    }
}
