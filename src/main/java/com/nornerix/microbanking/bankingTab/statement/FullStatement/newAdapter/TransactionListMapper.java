/*
 * Turns the statement payload into TransactionAdapter's row list in one pass: an optional account
 * summary first, then, for each run of consecutive rows sharing a transaction date, a date header
 * followed by that day's transactions. Rows whose trimmed remarks equal "Date summary", ignoring
 * case, are not shown as transactions; their balance becomes the header's closing balance.
 * Grouping assumes the input is already ordered by date. The static SimpleDateFormat fields are
 * shared by every buildHeader call.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

import androidx.annotation.Nullable;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Maps the API-provided {@link AccountStatementDtos} payload into a flattened
 * list of {@link TransactionListItem} entries grouped by day.
 */
public class TransactionListMapper {

    private static final SimpleDateFormat API_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat DAY_FORMAT =
            new SimpleDateFormat("dd", Locale.US);
    private static final SimpleDateFormat WEEKDAY_FORMAT =
            new SimpleDateFormat("EEEE", Locale.US);
    private static final SimpleDateFormat MONTH_YEAR_FORMAT =
            new SimpleDateFormat("MMM, yyyy", Locale.US);

    public static List<TransactionListItem> buildListItems(Details details,
                                                           List<AccountStatementDtos> statements) {
        List<TransactionListItem> result = new ArrayList<>();
        
        // Add account summary at the top if details are available
        if (details != null) {
            // Requires getAccountDetail() to be non-null whenever details is given; the balances
            // pass through as unparsed strings.
            result.add(new AccountSummaryItem(
                    details.getAccountDetail().getMainCode(),
                    details.getFromDate(),
                    details.getToDate(),
                    details.getOpeningBalance(),
                    details.getClosingBalance()
            ));
        }
        
        // With no statements the result is just the summary, or an empty list when details is also
        // null.
        if (statements == null || statements.isEmpty()) {
            return result;
        }

        // Per-day state: the date of the group being built, its transaction rows, and its balance
        // from a summary row if one was seen.
        String currentDate = null;
        List<AccountStatementDtos> dayGroup = new ArrayList<>();
        Double currentDailyBalance = null;

        for (AccountStatementDtos dto : statements) {
            String txDate = dto.getTransactionDate();
            boolean isSummary = dto.getRemarks() != null
                    && dto.getRemarks().trim().equalsIgnoreCase("Date summary");

            // Worked case: dates A, A (summary), B give header A with that balance and one
            // transaction, then header B. A null date never flushes and leaves currentDate as it
            // was, so that row joins the current group.
            if (currentDate != null && txDate != null && !txDate.equals(currentDate)) {
                flushDay(result, currentDate, dayGroup, currentDailyBalance);
                dayGroup.clear();
                currentDailyBalance = null;
            }

            if (isSummary) {
                // parseDouble yields 0 for a blank or bad balance, so such a summary shows "NPR
                // 0.00" rather than N/A.
                currentDailyBalance = parseDouble(dto.getBalance());
            } else {
                dayGroup.add(dto);
            }

            if (txDate != null) {
                currentDate = txDate;
            }
        }

        // Emits the last day, which the loop flushes only on a date change.
        if (currentDate != null && (!dayGroup.isEmpty() || currentDailyBalance != null)) {
            flushDay(result, currentDate, dayGroup, currentDailyBalance);
        }

        return result;
    }

    private static void flushDay(List<TransactionListItem> result,
                                 String isoDate,
                                 List<AccountStatementDtos> dayGroup,
                                 @Nullable Double dailyBalance) {
        // NaN carries "no balance" through DateHeaderItem's primitive-double constructor, which
        // maps it back to null.
        DateHeaderItem header = buildHeader(isoDate, dailyBalance != null
                ? dailyBalance
                : Double.NaN);
        result.add(header);
        result.addAll(toTransactionItems(dayGroup));
    }

    private static String extractShortAccountNumber(String fullAccountNumber) {
        if (fullAccountNumber == null) {
            return "";
        }
        if (fullAccountNumber.length() > 11) {
            return fullAccountNumber.substring(fullAccountNumber.length() - 11);
        }
        return fullAccountNumber;
    }

    private static DateHeaderItem buildHeader(String isoDate, double dailyBalance) {
        if (isoDate == null) {
            return new DateHeaderItem("", "", dailyBalance);
        }

        String day;
        String weekdayAndMonth;
        try {
            // Parses yyyy-MM-dd, then formats the day as two digits and the full English weekday
            // above "MMM, yyyy", split by a newline; an unparsable string is used as-is for both
            // fields.
            Date parsed = API_DATE_FORMAT.parse(isoDate);
            day = DAY_FORMAT.format(parsed);
            String weekday = WEEKDAY_FORMAT.format(parsed);
            String monthYear = MONTH_YEAR_FORMAT.format(parsed);
            weekdayAndMonth = weekday + "\n" + monthYear;
        } catch (ParseException e) {
            day = isoDate;
            weekdayAndMonth = isoDate;
        }

        return new DateHeaderItem(day, weekdayAndMonth, dailyBalance);
    }

    private static List<TransactionListItem> toTransactionItems(List<AccountStatementDtos> dayGroup) {
        List<TransactionListItem> items = new ArrayList<>();
        for (AccountStatementDtos dto : dayGroup) {
            // Blank, unparsable or zero ("0.00", the side a row does not use) credits become null;
            // TransactionItem treats the row as a credit whenever credit is non-null, so debit
            // "100" with credit "0.00" is a debit.
            Double debit = parseNullableDouble(dto.getDebit());
            Double credit = parseNullableDouble(dto.getCredit());
            if (credit != null && credit == 0d) credit = null;
            String time = "";
            items.add(new TransactionItem(dto.getRemarks(), debit, credit, time));
        }
        return items;
    }

    private static double parseDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Unlike parseDouble, which falls back to 0 for a balance, this keeps "no amount" distinct as
     * null.
     */
    private static Double parseNullableDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
