/*
 * Builds an account and password form in code, with no layout file, and forwards a button press to
 * LoginPresenter.login with the two typed values; the other three arguments are empty strings. The
 * presenter reports through LoginView: success sets RESULT_OK and closes, failure shows the
 * message under the button. The presenter is destroyed together with the activity.
 */
package com.quavafen.stepaward.module.login;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 账号密码登录页
 */
public class LoginActivity extends AppCompatActivity implements LoginView {

    private LoginPresenter presenter;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, as context and as LoginView; it is created before the
        // views so the click lambda can reach it.
        presenter = new LoginPresenter(this, this);
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        EditText accountInput = new EditText(this);
        EditText passwordInput = new EditText(this);
        // The password variation masks input and is combined with TYPE_CLASS_TEXT.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button loginButton = new Button(this);
        loginButton.setText(android.R.string.ok);
        messageView = new TextView(this);
        // Both fields are read at click time, so each press sends what is typed at that moment.
        loginButton.setOnClickListener(v -> presenter.login("", "",
                accountInput.getText().toString(), passwordInput.getText().toString(), ""));
        contentView.addView(accountInput);
        contentView.addView(passwordInput);
        contentView.addView(loginButton);
        contentView.addView(messageView);
        setContentView(contentView);
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        // The same TextView is reused; each failure replaces the previous message.
        messageView.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
