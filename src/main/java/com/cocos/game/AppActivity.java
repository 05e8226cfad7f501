package com.cocos.game;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cocos.lib.CocosActivity;

/**
 * The game's activity: every manager is initialised with it, so the game's scripts find them
 * joined when they call.
 */
public class AppActivity extends CocosActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdjustMgr.init(this);
        FireBaseMgr.init(this);
        IapMgr.init(this);
        AdMgr.init(this);
    }

    // AdMgr invalidates the menu once consent is gathered and privacy options are required.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (AdMgr.isPrivacyOptionsRequired()) {
            menu.add(R.string.privacy_settings);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return AdMgr.onOptionsItemSelected();
    }
}
