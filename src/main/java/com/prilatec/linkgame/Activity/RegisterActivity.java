/*
 * Shows a registration form and, when submit is tapped, checks that the username, password and
 * repeated password fields are each non-empty before posting all three to the register endpoint.
 * The server reply decides the outcome: code -2 shows the server's message and exits the app,
 * success closes this screen after a short pause, and any other reply shows a failure toast. The
 * link text under the form and the back key both close the activity.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityRegisterBinding;

import java.util.Map;
import java.util.Objects;

public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegisterBinding binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EditText username = binding.username;
        EditText password = binding.password;
        EditText againPassword = binding.againPassword;
        binding.submit.setOnClickListener(view -> {
            // The map is filled before the empty checks, but nothing is sent if a check fails. The
            // values stored are the fields' editable text objects, not strings.
            Map map = App.buildParams();
            map.put("username", username.getText());
            map.put("password", password.getText());
            map.put("again_password", againPassword.getText());
            if (username.getText().toString().isEmpty()) {
                App.toast(this, "请填写用户名");
                return;
            }
            if (password.getText().toString().isEmpty()) {
                App.toast(this, "请填写密码");
                return;
            }
            if (againPassword.getText().toString().isEmpty()) {
                App.toast(this, "请再次填写密码");
                return;
            }
            App.postsHtml("/api/login/register", map, (value)->{
                // code -2: the server demands the app be closed
                if (Objects.equals(value.value("code"), "-2")) {
                    App.alert(this, value.value("msg"), ()->{
                        App.systemExit();
                    });
                    // Exits after 60000 ms, which is one minute, even if the alert is never
                    // dismissed.
                    App.delayed(()-> {
                        App.systemExit();
                    }, 60000);
                    return;
                }
                if (value.isSuccess()) {
                    App.toast(this,"注册成功");
                    App.delayed(()-> {
                        finish();
                    }, 1500);
                } else {
                    App.toast(this,"注册失败");
                }
            });
        });
        binding.textViewRegister2.setOnClickListener(view -> finish());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Log.d("Constant", "系统返回");
    }
}
