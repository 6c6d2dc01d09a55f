/*
 * Statement grouping rule: rows are grouped by day under a header carrying that day's closing
 * balance (from its "Date summary" row), after the account summary; a debit row that carries the
 * server's "0.00" credit stays a debit; a last row with no date and no amount stays in its day,
 * with an amount of 0.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TransactionListMapperTest {

    @Test
    public void groupsRowsByDayWithTheDaysClosingBalance() {
        List<TransactionListItem> items = TransactionListMapper.buildListItems(null, Arrays.asList(
                new AccountStatementDtos("2025-01-05", "0.00", "30000.00", "30000.00", "Salary"),
                new AccountStatementDtos("2025-01-05", "0.00", "0.00", "30000.00", "Date summary"),
                new AccountStatementDtos("2025-01-10", "2000.00", "0.00", "28000.00", "Electricity bill"),
                new AccountStatementDtos("2025-01-10", "500.00", "0.00", "27500.00", "Water bill"),
                new AccountStatementDtos("2025-01-10", "0.00", "0.00", "27500.00", "Date summary")));

        assertEquals(5, items.size());
        DateHeaderItem first = (DateHeaderItem) items.get(0);
        assertEquals("05", first.day);
        assertEquals("Sunday\nJan, 2025", first.weekdayMonthYear);
        assertEquals(30000.0, first.closingBalance, 0.001);
        assertTrue(((TransactionItem) items.get(1)).isCredit());
        DateHeaderItem second = (DateHeaderItem) items.get(2);
        assertEquals(27500.0, second.closingBalance, 0.001);
        TransactionItem bill = (TransactionItem) items.get(3);
        assertFalse(bill.isCredit());
        assertEquals(2000.0, bill.getAmount(), 0.001);
        assertEquals("Water bill", ((TransactionItem) items.get(4)).remarks);
    }

    @Test
    public void aLastRowWithoutDateOrAmountStaysInItsDay() {
        List<TransactionListItem> items = TransactionListMapper.buildListItems(null, Arrays.asList(
                new AccountStatementDtos("2025-01-05", "0.00", "30000.00", "30000.00", "Salary"),
                new AccountStatementDtos(null, "", "0.00", "30000.00", "Adjustment")));

        assertEquals(3, items.size());
        assertEquals("05", ((DateHeaderItem) items.get(0)).day);
        assertEquals(0.0, ((TransactionItem) items.get(2)).getAmount(), 0.001);
    }
}
