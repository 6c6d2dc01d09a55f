/*
 * Contract of the statement screens (full statement, loan statement): the presenter fetches the
 * statement of an account for a date range; the view gets it or the failure message.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.mvp;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.base.BaseView;

public interface StatementContract {

    interface View extends BaseView<Presenter> {
        void onStatementCallBack(Details details);

        void onStatementFetchedFaild(String message);
    }

    interface Presenter {
        void getStatement(String accountNumber, String fromDate, String toDate, String mPin);
    }
}
