/*
 * Static helpers shared by the screens: the progress, error, info and session-expired dialogs,
 * the application context, the Authorization value of the stored token, decoding of error bodies,
 * the network check, number/date formatting, contact-picker and spinner helpers, sharing, and the
 * screen background and tint colours.
 */
package com.nornerix.microbanking.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Utility {

    public interface DialogOkClickListener {
        void onOKClicked();
    }

    /** Creates the progress dialog and shows it on the activity. */
    public static CustomProgressDialogFragment showCustomDialog(AppCompatActivity activity) {
        CustomProgressDialogFragment dialog = new CustomProgressDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "");
        return dialog;
    }

    /** Creates the progress dialog without showing it. */
    public static CustomProgressDialogFragment createCustomDialog(AppCompatActivity activity) {
        return new CustomProgressDialogFragment();
    }

    /** Tells the user the session has expired; OK runs onOk (which opens the lock screen). */
    public static void showReLoginView(Context context, Function0<Unit> onOk) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(R.string.sessionExpired)
                .setMessage(R.string.sessionExpired_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    onOk.invoke();
                })
                .show();
    }

    public static void showErrorDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Shows an info dialog and returns it, so callers can react to its dismissal. */
    public static Dialog showInfoDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showInfoDialogNewWithListener(Context context, String title, String message, DialogOkClickListener listener) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onOKClicked();
                })
                .show();
    }

    /** Shows a failure or plain message dialog on the fragment manager; OK runs onOk when given. */
    public static void showDialog(FragmentManager fragmentManager, String title, String message,
                                  Constant.DialogType type, @Nullable Function0<Unit> onOk) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putSerializable("type", type);
        dialog.setArguments(args);
        dialog.onOk = onOk;
        dialog.show(fragmentManager, "messageDialog");
    }

    /** The dialog behind showDialog. */
    public static class MessageDialogFragment extends DialogFragment {
        private Function0<Unit> onOk;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            boolean failed = args.getSerializable("type") == Constant.DialogType.failed;
            setCancelable(false);
            return new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(args.getString("title"))
                    .setMessage(args.getString("message"))
                    .setIcon(failed ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (onOk != null) onOk.invoke();
                    })
                    .create();
        }
    }

    public static void setBackgroundColor(Context context, View root) {
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackground));
    }

    public static Context getApplicationContext() {
        return MoboScanApplication.get();
    }

    /** The Authorization header value for a stored token. */
    public static String getToken(TokenResponse tokenResponse) {
        return "Bearer " + tokenResponse.getAccessToken();
    }

    /**
     * Converts an error body with the given Retrofit: an OAuth-style body ("error" /
     * "error_description") gives an OauthError, any other JSON an ErrorResponse, and an unreadable
     * body null.
     */
    public static Object getErrorObjectFromResponse(Response<?> response, Retrofit retrofit) {
        try {
            ResponseBody errorBody = response.errorBody();
            String body = errorBody.string();
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            Class<?> type = json.has("error") || json.has("error_description") ? OauthError.class : ErrorResponse.class;
            return retrofit.responseBodyConverter(type, new Annotation[0])
                    .convert(ResponseBody.create(body, errorBody.contentType()));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "1234.5" gives "1,234.50"; blank gives "0.00"; text that is not a number is returned as it is. */
    public static String formatDecimalNumber(String raw) {
        if (raw == null || raw.trim().isEmpty()) return "0.00";
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(raw.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return raw;
        }
    }

    /** Amount text to a whole number (decimals dropped); 0 when it is not a number. */
    public static long parseStringToLong(String value) {
        try {
            return new BigDecimal(value.trim().replace(",", "")).longValue();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The phone number of the contact picked in the system contact picker, or null. */
    public static String contactPicked(Intent data, Activity activity) {
        if (data == null || data.getData() == null) return null;
        Uri uri = data.getData();
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Strips spaces, dashes and the Nepal country code (+977 / 00977 / 977) from a phone number. */
    public static String deleteCountry(String number) {
        if (number == null) return null;
        String digits = number.replaceAll("[\\s\\-()]", "");
        if (digits.startsWith("+977")) return digits.substring(4);
        if (digits.startsWith("00977")) return digits.substring(5);
        if (digits.startsWith("977") && digits.length() == 13) return digits.substring(3);
        return digits;
    }

    public static void shareDetails(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /** The name of the stored branch with this code, or "" when none matches. */
    public static String getBranchByCode(DaoSession daoSession, String branchCode) {
        for (BranchDetail branch : daoSession.getBranchDetailDao().loadAll()) {
            if (Objects.equals(branch.getBranchCode(), branchCode)) return branch.getName();
        }
        return "";
    }

    /** The first key mapped to the value, or null. */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) return entry.getKey();
        }
        return null;
    }

    public static void setValueToSpinner(Activity activity, Spinner spinner, String[] items, String selectedIndex) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(Integer.parseInt(selectedIndex));
    }

    public static String getValueFromSpinner(Spinner spinner) {
        return spinner.getSelectedItem().toString();
    }

    /** The current date and time as "yyyy-MM-dd HH:mm:ss". */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getErrorMessage() {
        return getApplicationContext().getString(R.string.something_went_wrong);
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int color) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    public static void changeDrawableColor(Context context, ImageView imageView, @ColorRes int color) {
        imageView.setColorFilter(ContextCompat.getColor(context, color));
    }
}
