/*
 * The login screen: username and password go to the server (OAuth password grant); on success the
 * session is stored (see LoginModel) and the home screen opens, while a refused login shows the
 * server's message and stays. Started with "lockScreen" = true by BaseActivity.showLockScreen
 * ("caller" names the screen whose session expired), it is the re-login screen: a successful login
 * just finishes back to that caller.
 */
package com.nornerix.microbanking.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.login.mvp.LoginContract;
import com.nornerix.microbanking.login.mvp.LoginPresenter;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

/**
 * Implements the login view for LoginPresenter, which calls isValid before any request and, once
 * the request chain ends, hideProgress followed by onLoginSuccess or showErrorMsg.
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.View {
    /**
     * Intent extra keys; without LOCK_SCREEN the screen behaves as the normal login.
     */
    public static final String LOCK_SCREEN = "lockScreen";
    public static final String CALLER = "caller";

    private LoginContract.Presenter presenter;
    private EditText usernameET;
    private EditText passwordET;
    private CustomProgressDialogFragment progressDialog;
    /**
     * Set once in onCreate from the intent, then read by initViews for the title and by
     * onLoginSuccess to choose where to go next.
     */
    private boolean lockScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Read before initViews because initViews picks the title from it; a missing extra counts
        // as false.
        lockScreen = getIntent().getBooleanExtra(LOCK_SCREEN, false);
        // LoginPresenter builds its own LoginModel from the greenDAO session and preferences
        // passed here, and it does not call setPresenter.
        presenter = new LoginPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession(),
                new TmkSharedPreferences(this));
        initViews();
    }

    @Override
    public void initViews() {
        usernameET = findViewById(R.id.usernameET);
        passwordET = findViewById(R.id.passwordET);
        TextView titleTV = findViewById(R.id.titleTV);
        titleTV.setText(lockScreen ? R.string.login_again : R.string.login_title);
        Button loginBtn = findViewById(R.id.loginBtn);
        // The username is trimmed before it is sent while the password goes as typed, matching the
        // checks in isValid.
        loginBtn.setOnClickListener(v -> presenter.login(usernameET.getText().toString().trim(),
                passwordET.getText().toString()));
    }

    @Override
    public boolean isValid() {
        // Checking stops at the first empty field, so the password error appears only once a
        // username is present; a password made only of spaces counts as filled.
        if (usernameET.getText().toString().trim().isEmpty()) {
            usernameET.setError(getString(R.string.enter_username));
            return false;
        }
        if (passwordET.getText().toString().isEmpty()) {
            passwordET.setError(getString(R.string.enter_password));
            return false;
        }
        return true;
    }

    @Override
    public void onLoginSuccess() {
        // As the lock screen it returns RESULT_OK to the screen that started it; otherwise it
        // opens the home screen. In both cases finish removes this screen, so back does not return
        // to it.
        if (lockScreen) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {
        // The title and message are ignored; the dialog is kept in the field so hideProgress can
        // dismiss it.
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        // A second hideProgress, or one with no dialog shown, does nothing;
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity
        // has saved its state.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showErrorDialog(this, title, message);
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }
}
