/*
 * Contract of the home-style views (GraphAndTransactionFragment implements it): banners, bank
 * details, accounts, services, events, statements and the graph of an account. The presenter
 * fetches an account's graph data for a date range.
 */
package com.nornerix.microbanking.main.home;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.main.home.event.response.EventResponse;
import com.nornerix.microbanking.main.home.graph.model.GraphResponseDetail;
import com.nornerix.microbanking.main.home.model.BankingService;
import com.nornerix.microbanking.model.BannerDetail;
import com.nornerix.microbanking.model.Category;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {

    /**
     * Besides the callbacks below, HomePresenter also calls setPresenter and accessTokenFailed on
     * the view, which this interface takes from BaseView.
     */
    interface View extends BaseView<Presenter> {
        void setUpBanner(List<BannerDetail> bannerDetailList);

        void setUpHtBanner(List<FooterBannerDetail> htBannerResponses);

        void setUpBankDetails(BankDetails bankDetails);

        void setUpPrimaryAccount(com.nornerix.microbanking.profile.model.Details details);

        void setUpAccount(com.nornerix.microbanking.profile.model.Details details);

        void setUpServices(ArrayList<ServiceDetail> services);

        void onBankingServiceFetched(ArrayList<BankingService> bankingServices);

        void onEventFetched(EventResponse eventResponse);

        void onEventFailed(String message);

        void onStatementCallBack(Details details);

        /**
         * In the graph flow this gets the server's ErrorResponse message, the local try-again text
         * for any other error body, or the network-connection text when the request itself fails.
         */
        void onStatementFetchedFaild(String message);

        /**
         * HomePresenter calls this before every result callback of the graph request, on success,
         * on an error reply and on a failed call alike.
         */
        void hideProgressBar();

        void recentCategoryFetchedSuccess(ArrayList<Category> categories);

        void onCategoryFetchedFailed(String message);

        /**
         * Gets the details of a successful graph-data reply with a non-null body; the details
         * object inside that body may still be null.
         */
        void setupGraph(GraphResponseDetail data);
    }

    interface Presenter {
        /**
         * HomePresenter sends these four values unchanged to the graph-data request, together with
         * the first stored token.
         */
        void getStatementDetails(String accountNumber, String fromDate, String toDate, String mPin);
    }
}
