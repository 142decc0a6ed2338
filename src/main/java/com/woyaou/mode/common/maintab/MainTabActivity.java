/*
 * Hosts the home fragment as the whole window content and switches its tab when a new intent
 * arrives at the running activity. On first creation the resign and travel flags come from the
 * launching intent, default false, and go to the fragment. type and redPackage are plain fields
 * that other code sets and reads; they are not saved across recreation.
 */
package com.woyaou.mode.common.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.common.MainBookFragment;
import com.woyaou.R;

/**
 * 首页：承载MainBookFragment
 */
public class MainTabActivity extends FragmentActivity {

    private MainBookFragment bookFragment;
    private String type;
    private String redPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment by itself, so adding again
        // would stack a second one; the restored fragment is found by its container id.
        if (savedInstanceState == null) {
            bookFragment = MainBookFragment.newInstance(getIntent().getBooleanExtra("from_resign", false),
                    getIntent().getBooleanExtra("fromTravel", false));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, bookFragment).commit();
        } else {
            bookFragment = (MainBookFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * 广告等跳回首页时，按type切换tab
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent does not replace getIntent(), so type is read from the new intent
        // passed in.
        String toType = intent.getStringExtra("type");
        // toTrain gives index 0, toAir 1, toHotel 2, toBus 3; a missing or unknown type leaves the
        // tab unchanged, and the literal-first equals is safe on null.
        if ("toTrain".equals(toType)) {
            bookFragment.moveCursor(0);
            bookFragment.selectTrain();
        } else if ("toAir".equals(toType)) {
            bookFragment.moveCursor(1);
            bookFragment.selectAir();
        } else if ("toBus".equals(toType)) {
            bookFragment.moveCursor(3);
            bookFragment.selectBus();
        } else if ("toHotel".equals(toType)) {
            bookFragment.moveCursor(2);
            bookFragment.selectHotel();
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRedPackage(String redPackage) {
        this.redPackage = redPackage;
    }

    public String getRedPackage() {
        return redPackage;
    }

    public void showTrainTip() {
        Toast.makeText(this, R.string.train_tip, Toast.LENGTH_SHORT).show();
    }
}
