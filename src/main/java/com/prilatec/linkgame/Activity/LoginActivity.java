/*
 * Login screen that clears both input fields, then posts the username and password to the login
 * endpoint when the button is tapped. A failed response only shows a toast. A successful one
 * stores the returned openid and user data before opening the main screen. Two links open
 * registration or a web page for password recovery, and activity results are passed on to App.
 */
package com.prilatec.linkgame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityLoginBinding;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EditText editTextUsername = binding.username;
        EditText editTextPassword = binding.password;
        Button buttonLogin = binding.submit;

        // Both fields start empty whenever the screen is created.
        editTextUsername.setText("");
        editTextPassword.setText("");

        buttonLogin.setOnClickListener(view -> {
            Map<String, Object> params = App.buildParams();
            // getText() gives an Editable rather than a String, stored as an Object in the params
            // map.
            params.put("username",editTextUsername.getText());
            params.put("password", editTextPassword.getText());
            App.postsHtml("/api/login/login",params,(r) -> {
                if (r.isFail()) {
                    App.toast(this,"账号密码错误");
                }else {
                    App.JsonValue data = r.obj("data");
                    // save data
                    App.setLoginOpenid(this,data.value("openid"));
                    // The whole "data" object is stored as the user, not just the openid.
                    App.setLoginUser(data);
                    App.go(this,App.mainActivity);
                }
            });
        });

        binding.textViewRegister.setOnClickListener(view -> {
            App.go(this,RegisterActivity.class);
        });
        binding.textViewForgetPassword.setOnClickListener(view -> {
            WebViewActivity.go(this,App.getHost() + "/api/editor/tag_html/tag/forget_password");
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to App as well as to the base class handling.
        App.onActivityResult(requestCode,resultCode,data);
    }
}
