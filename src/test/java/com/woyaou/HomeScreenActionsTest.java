/*
 * Drives the home screen's tabs, banner, results and intents with empty backend data ({}), so only
 * the screen's own behaviour is checked. Each test starts the activity through HomeScreen.start
 * and taps views, posts events or feeds results. It then checks the selected label, which tab
 * fragment is visible, the activity's type and red-package fields, and which screen started next.
 */
package com.woyaou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.MainBusFragment;
import com.common.MainTrainFragment;
import com.common.MainTxFlightFragment;
import com.weex.activity.VueCarRentalRedActivity;
import com.weex.activity.VueRedActivity;
import com.weex.activity.VueScenicMainActivity;
import com.weex.activity.VueWelfareCenterActivity;
import com.weex.fragment.VueCarRentalFragment;
import com.woyaou.base.TXAPP;
import com.woyaou.config.CommConfig;
import com.woyaou.config.pref.ApplicationPreference;
import com.woyaou.mode._114.ui.user.AllRedPackagesActivity;
import com.woyaou.mode._114.ui.user.RedPackageActivity;
import com.woyaou.util.Dimens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen's own taps, events and results. */
public class HomeScreenActionsTest extends HomeScreen {

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The tab fragment of that class shows, every other one is hidden. */
    private void assertTabShown(Class<?> tab) {
        for (Fragment fragment : book().getChildFragmentManager().getFragments()) {
            // The fragment's class name is the failure message, so a failure names the fragment
            // whose visibility was wrong.
            assertEquals(fragment.getClass().getSimpleName(), tab.isInstance(fragment), !fragment.isHidden());
        }
    }

    private void assertSelected(int label) {
        // A tab counts as selected when its label is drawn in text_blue; the raw color ints are
        // compared.
        assertEquals(activity.getColor(R.color.text_blue), ((TextView) view(label)).getCurrentTextColor());
    }

    @Test
    public void startOpensTheCarRentalTab() throws Exception {
        // Written before start so the badges are read when the screen is created; commit writes
        // synchronously, so the values are stored before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationPreference.NAME, Context.MODE_PRIVATE).edit()
                .putString("trainTitleInfo", "立减3").putString("airTitleInfo", "特价").commit();
        start("{}");
        assertSelected(R.id.tv_hotel);
        assertEquals("免押租车", text(R.id.tv_hotel));
        assertTrue(shown(R.id.ll_cursor1));
        assertFalse(shown(R.id.ll_cursor3));
        assertTabShown(VueCarRentalFragment.class);
        assertTrue(book().getChildFragmentManager().findFragmentById(R.id.layoutHotel) instanceof VueCarRentalFragment);
        // dp2px's result is truncated to int to match the pixel height the layout params hold.
        assertEquals((int) Dimens.dp2px(585), view(R.id.layoutHotel).getLayoutParams().height);
        assertEquals("立减3", text(R.id.tv_train_title));
        // No bus title was stored, and its badge is expected to stay hidden.
        assertFalse(shown(R.id.tv_bus_title));
        assertEquals("特价", text(R.id.tv_air_title));
        assertEquals("toHotel", activity.getType());
    }

    @Test
    public void tabsSwitchTheirFragmentAndTellTheHost() throws Exception {
        start("{}");
        // tap idles after the click, so the fragment switch and the toast are done before the
        // checks.
        tap(R.id.ll_train);
        assertSelected(R.id.tv_train);
        assertTrue(shown(R.id.ll_cursor3));
        assertTabShown(MainTrainFragment.class);
        assertEquals("train", activity.getRedPackage());
        // ShadowToast keeps only the latest toast, which here is the one raised by the train tap.
        assertEquals(activity.getString(R.string.train_tip), ShadowToast.getTextOfLatestToast());
        // The title-bar areas switch tabs too; this one is expected to set type to toAir as well.
        tap(R.id.layout_title_air);
        assertTabShown(MainTxFlightFragment.class);
        assertEquals("toAir", activity.getType());
        assertEquals("jp", activity.getRedPackage());
        tap(R.id.ll_bus);
        assertSelected(R.id.tv_bus);
        assertTabShown(MainBusFragment.class);
        assertEquals("bus", activity.getRedPackage());
        tap(R.id.layout_title_hotel);
        assertTabShown(VueCarRentalFragment.class);
        // type is cleared by hand, and tapping ll_hotel is expected to leave it null, so that tap
        // doesn't write type.
        activity.setType(null);
        tap(R.id.ll_hotel);
        assertNull(activity.getType());
    }

    @Test
    public void redPackageBannerOpensPacketsOfTheTabAndCloses() throws Exception {
        start("{}");
        tap(R.id.ll_redPackage);
        Intent intent = openedIntent();
        assertEquals(RedPackageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("16", intent.getStringExtra("type"));
        // The login flag is static and read at tap time, so flipping it mid-test changes where the
        // next banner tap leads.
        TXAPP.is114Logined = true;
        tap(R.id.ll_bus);
        tap(R.id.ll_redPackage);
        intent = openedIntent();
        assertEquals(AllRedPackagesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("type"));
        tap(R.id.ivCloseRed);
        assertFalse(shown(R.id.ll_redPackage));
        // resetState clears gnRedClose again for the next test.
        assertTrue(CommConfig.gnRedClose);
    }

    @Test
    public void redAndRecommendBlocksOpenTheirScreens() throws Exception {
        start("{}");
        tap(R.id.tv_red);
        assertEquals(VueRedActivity.class.getName(), opened());
        // opened takes each start off the list, so every pass checks only its own tap.
        for (int block : new int[]{R.id.ll_recommend, R.id.ll_hotel1, R.id.ll_scenic}) {
            tap(block);
            assertEquals(VueScenicMainActivity.class.getName(), opened());
        }
    }

    @Test
    public void event578ShowsAndHidesContentAndTabBar() throws Exception {
        start("{}");
        post(578, false);
        assertFalse(shown(R.id.view_content));
        assertFalse(shown(R.id.rl_tab));
        post(578, true);
        assertTrue(shown(R.id.view_content));
        assertTrue(shown(R.id.rl_tab));
    }

    @Test
    public void successfulResultsOpenTheirScreens() throws Exception {
        start("{}");
        // Results go straight to the book fragment, with no real screen started first. Each
        // request code is expected to start its own screen, and a canceled 1001 starts none.
        book().onActivityResult(1001, Activity.RESULT_OK, null);
        assertEquals(AllRedPackagesActivity.class.getName(), opened());
        book().onActivityResult(1002, Activity.RESULT_OK, null);
        // 1002's target isn't checked, only that it lacks sign, which tells it apart from 1003.
        assertFalse(openedIntent().hasExtra("sign"));
        book().onActivityResult(1003, Activity.RESULT_OK, null);
        Intent sign = openedIntent();
        assertEquals(VueWelfareCenterActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("sign", false));
        book().onActivityResult(1005, Activity.RESULT_OK, null);
        assertEquals(VueCarRentalRedActivity.class.getName(), opened());
        book().onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertNull(opened());
    }

    @Test
    public void resumeShowsTheAirBadgeOfTheLoginState() throws Exception {
        start("{}");
        assertFalse(shown(R.id.tv_air_title));
        TXAPP.is114Logined = true;
        CommConfig.jpPrice = "12";
        // The badge follows login at resume time, so pause then resume re-reads is114Logined and
        // jpPrice: "12" is expected as 可减12.
        controller.pause().resume();
        assertTrue(shown(R.id.tv_air_title));
        assertEquals("可减12", text(R.id.tv_air_title));
    }

    @Test
    public void mainScreenIntentSwitchesTheTab() throws Exception {
        start("{}");
        // Each pair is the intent's type extra and the red-package key expected from it, for
        // example toAir gives jp.
        String[][] cases = {{"toTrain", "train"}, {"toAir", "jp"}, {"toBus", "bus"}, {"toHotel", "hotel"}};
        for (String[] c : cases) {
            // newIntent hands the intent to the running activity instead of creating a new one.
            controller.newIntent(new Intent(activity, activity.getClass()).putExtra("type", c[0]));
            idle();
            assertEquals(c[0], activity.getType());
            assertEquals(c[1], activity.getRedPackage());
        }
        // The last case is toHotel, so the car-rental tab and cursor1 end up shown.
        assertTabShown(VueCarRentalFragment.class);
        assertTrue(shown(R.id.ll_cursor1));
    }
}
