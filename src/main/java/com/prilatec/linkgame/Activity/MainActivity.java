/*
 * Main menu. It inflates the main layout and wires three buttons. Cash-out opens CashOutActivity
 * and mini-game opens WebViewX5Activity, both through App.go. Logout goes through
 * App.goLogoutActivity.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityMainBinding;

/**
 * 主菜单
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.mainModeCashOut.setOnClickListener(view -> App.go(this, CashOutActivity.class));
        binding.mainModeMinGame.setOnClickListener(view -> App.go(this, WebViewX5Activity.class));
        binding.mainModeLogout.setOnClickListener(view -> App.goLogoutActivity(this));
    }
}
