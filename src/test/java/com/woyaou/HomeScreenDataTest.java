/*
 * Gives each test its own backend JSON through HomeScreen.start and checks what the home screen
 * builds from it: the menu strip, the air buttons, the side menu, banner pages, ads, red-packet
 * strips and pop-up dialogs. The helpers read rows from RecyclerViews and tap the banner page on
 * screen. firstPopUp moves the delayed pop-up along with the shared TestScheduler, which only
 * advances when a test moves it.
 */
package com.woyaou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weex.activity.Vue114LoginActivity;
import com.weex.activity.VueCarRentalHomeActivity;
import com.weex.activity.VueCooperateActivity;
import com.weex.activity.VueRedActivity;
import com.woyaou.base.BaseWebView;
import com.woyaou.base.RootIntentNames;
import com.woyaou.base.TXAPP;
import com.woyaou.bean.Constants;
import com.woyaou.bean.Picture;
import com.woyaou.config.CommConfig;
import com.woyaou.mode._114.ui.user.AllRedPackagesActivity;
import com.woyaou.mode.common.maintab.AirMainActivity;
import com.woyaou.widget.banner.BannerViewPager;
import com.woyaou.widget.customview.dialog.DialogForCarRental;
import com.woyaou.widget.customview.dialog.DialogForRed;
import com.woyaou.widget.customview.dialog.DialogForRedSelect;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen shows and opens from the backend's data. */
public class HomeScreenDataTest extends HomeScreen {

    private static String text(View root, int id) {
        // Takes any root, so it also reads views inside a dialog's decor view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View row(int list, int position) {
        RecyclerView recyclerView = view(list);
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so this
        // throws NullPointerException for such a row.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rows(int list) {
        // Counts the adapter's items, not the children laid out on screen.
        return ((RecyclerView) view(list)).getAdapter().getItemCount();
    }

    private void tapBannerPage(int position) {
        BannerViewPager banner = view(R.id.banner_view);
        // Jumps without animation so no scroll is left running; idle then lays the pager out.
        banner.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Several page views can be attached at once; the page on screen is the child whose
            // left edge equals the pager's scroll offset. Example: with pages 720 px wide and
            // scrollX at 720, the child whose left is 720 is tapped.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                tap(banner.getChildAt(i));
                return;
            }
        }
        // No child lines up with the scroll offset, so the page asked for isn't on screen.
        fail("no page " + position);
    }

    /** Event 563 on the current tab, then the first pop-up's two seconds. */
    private Dialog firstPopUp() {
        post(563, null);
        // No dialog may show before the clock moves, so this also proves nothing popped up earlier
        // in the test.
        assertNull(ShadowDialog.getLatestDialog());
        // Tasks due within the 2 seconds run now; idle then runs what they posted to the main
        // looper.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuStripShowsTheTabsMenuAndOpensItems() throws Exception {
        // The train list has three entries of three kinds: a non-web URI, an activity class name
        // and an https link. Air has three entries, only one of them named.
        start("{'menus':{'train':[{'path':'alipays://platformapi/startapp','name':'支付宝'},"
                + "{'path':'com.weex.activity.VueRedActivity','name':'红包'},"
                + "{'path':'https://localhost/grab','name':'抢票','title2':'加速'}],"
                + "'air':[{'path':'https://localhost/low','name':'特价'},{'path':'a'},{'path':'b'}]}}");
        // The strip is expected hidden until a tab with menu entries is chosen.
        assertFalse(shown(R.id.ll_menu));
        tap(R.id.ll_train);
        assertTrue(shown(R.id.ll_menu));
        assertEquals(3, rows(R.id.rv_menu));
        assertEquals("加速", text(row(R.id.rv_menu, 2), R.id.tv_menu2));
        tap(row(R.id.rv_menu, 0));
        // The first entry's path is expected to go out as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, openedIntent().getAction());
        tap(row(R.id.rv_menu, 1));
        assertEquals(VueRedActivity.class.getName(), opened());
        tap(row(R.id.rv_menu, 2));
        Intent web = openedIntent();
        assertEquals(BaseWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://localhost/grab", web.getStringExtra("url"));
        assertEquals("抢票", web.getStringExtra("title"));
        assertEquals("ad", web.getStringExtra("fromActivity"));
        tap(R.id.ll_air);
        // Air's list has three entries but one row is expected; the next test shows its last two
        // going to the air buttons.
        assertEquals(1, rows(R.id.rv_menu));
        assertEquals("特价", text(row(R.id.rv_menu, 0), R.id.tv_menu1));
    }

    @Test
    public void airButtonsOpenTheLastTwoAirEntries() throws Exception {
        start("{'menus':{'air':[{'path':'https://localhost/low','name':'特价'},"
                + "{'path':'com.weex.activity.VueCooperateActivity','name':'合作'},"
                + "{'path':'com.weex.activity.VueRedActivity','name':'红包'}]}}");
        tap(R.id.ll_air);
        assertTrue(shown(R.id.ll_menu1));
        // Left takes the second of the three air entries and right the third.
        assertEquals("合作", ((TextView) view(R.id.tv_menu_left)).getText().toString());
        tap(R.id.tv_menu_left);
        assertEquals(VueCooperateActivity.class.getName(), opened());
        tap(R.id.tv_menu_right);
        assertEquals(VueRedActivity.class.getName(), opened());
    }

    @Test
    public void airButtonsDoNothingWithoutTheAirList() throws Exception {
        start("{}");
        tap(R.id.ll_air);
        tap(R.id.tv_menu_left);
        tap(R.id.tv_menu_right);
        // Neither tap may start anything: a single null from opened covers both, since a start
        // from either tap would still be queued.
        assertNull(opened());
    }

    @Test
    public void sideMenuShowsOffTheCarRentalTabAndOpensItsEntry() throws Exception {
        // Two side-menu entries; iv_menu3 has no third entry and is expected to open nothing.
        start("{'menus':{'zh':[{'path':'https://localhost/one'},{'path':'com.weex.activity.VueRedActivity'}]}}");
        // Hidden on the car-rental start tab, expected shown once the bus tab is chosen.
        assertFalse(shown(R.id.rl_menu));
        tap(R.id.ll_bus);
        assertTrue(shown(R.id.rl_menu));
        tap(R.id.iv_menu2);
        assertEquals(VueRedActivity.class.getName(), opened());
        tap(R.id.iv_menu3);
        assertNull(opened());
    }

    @Test
    public void bannerTurnsWhileShownAndOpensItsItem() throws Exception {
        start("{'menus':{'banner':[{'path':'com.weex.activity.VueCarRentalHomeActivity'},{'path':'https://localhost/b'}]}}");
        BannerViewPager banner = view(R.id.banner_view);
        // While resumed, the banner is expected to turn one page per 3 s of main-looper time, 0 to
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());
        controller.pause();
        // Paused, 3 s pass without a turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Two pages, so the next turn after resume wraps from 1 to 0.
        assertEquals(0, banner.getCurrentItem());
        // Hiding the book fragment is expected to stop the turns as well.
        activity.getSupportFragmentManager().beginTransaction().hide(book()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, banner.getCurrentItem());
        tapBannerPage(0);
        assertEquals(VueCarRentalHomeActivity.class.getName(), opened());
    }

    @Test
    public void adsFollowTheirAddressOrCode() throws Exception {
        // Four ads in banner order: a named web link, then three with picRedirectUrl114 codes 8, 0
        // and 2. Each code's target is checked across login and FLAVOR changes.
        start("{'ads':[{'picName':'活动','picRedirectUrl':'https://localhost/act'},"
                + "{'picRedirectUrl114':'8'},{'picRedirectUrl114':'0'},{'picRedirectUrl114':'2'}]}");
        tapBannerPage(0);
        Intent web = openedIntent();
        assertEquals("https://localhost/act", web.getStringExtra("url"));
        assertEquals("活动", ((Picture) web.getSerializableExtra("picBean")).getPicName());
        tapBannerPage(1);
        assertEquals(Vue114LoginActivity.class.getName(), opened());
        TXAPP.is114Logined = true;
        tapBannerPage(1);
        assertEquals(AllRedPackagesActivity.class.getName(), opened());
        // FLAVOR is static and read at tap time. Under 101, codes 0 and 2 are both expected to
        // open MAIN with toAir. Under 102, 0 gives toTrain and 2 opens AirMainActivity.
        Constants.FLAVOR = 101;
        tapBannerPage(2);
        Intent main = openedIntent();
        assertEquals(RootIntentNames.MAIN, main.getComponent().getClassName());
        assertEquals("toAir", main.getStringExtra("type"));
        // Checking getFlags for equality means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        tapBannerPage(3);
        assertEquals("toAir", openedIntent().getStringExtra("type"));
        Constants.FLAVOR = 102;
        tapBannerPage(2);
        assertEquals("toTrain", openedIntent().getStringExtra("type"));
        tapBannerPage(3);
        assertEquals(AirMainActivity.class.getName(), opened());
    }

    @Test
    public void redStripShowsThePacketsOfTheTab() throws Exception {
        // BackendServer keeps packets whose product_type holds 'a'+type+'a', so a2aa3a can match
        // two types. The train tab's single row is expected to be that packet, and the air tab's
        // the a4a one.
        start("{'redModels':[{'product_type':'a2aa3a','cut_price':5.0,'hb_name':'火车新人'},"
                + "{'product_type':'a4a','cut_price':20.50,'hb_name':'机票新人'}],"
                + "'redPackets':[{'product_type':'a7a','cut_price':'10.00','hb_name':'通用'}]}");
        assertFalse(shown(R.id.ll_red));
        tap(R.id.ll_train);
        assertTrue(shown(R.id.ll_red));
        assertEquals(1, rows(R.id.rv_red));
        // Trailing zeros are expected to go: 5.0 shows as 5, 20.50 as 20.5, and the string '10.00'
        // as 10.
        assertEquals("5", text(row(R.id.rv_red, 0), R.id.tv_price));
        assertEquals("火车新人", text(row(R.id.rv_red, 0), R.id.tv_name));
        tap(R.id.ll_air);
        assertEquals("20.5", text(row(R.id.rv_red, 0), R.id.tv_price));
        TXAPP.is114Logined = true;
        // queryRed is called by hand so the request runs again with the new login state. Logged
        // in, rv_red hides and rv_hb lists redPackets.
        book().queryRed();
        idle();
        assertFalse(shown(R.id.rv_red));
        assertEquals(1, rows(R.id.rv_hb));
        assertEquals("10", text(row(R.id.rv_hb, 0), R.id.tv_price));
    }

    @Test
    public void carRentalPopUpOpensItsMenu() throws Exception {
        start("{'menus':{'carRental':[{'path':'com.weex.activity.VueCarRentalHomeActivity','name':'免押金租车'}]}}");
        // This dialog is expected to be showing right after start, with no clock advance, unlike
        // the pop-ups that follow event 563.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogForCarRental);
        assertTrue(dialog.isShowing());
        assertEquals("免押金租车", text(dialog.getWindow().getDecorView(), R.id.tv_name));
        tap(dialog.findViewById(R.id.iv_image));
        assertEquals(VueCarRentalHomeActivity.class.getName(), opened());
        // Tapping the image is expected to open the entry and close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redPopUpShowsOncePerTabAndDay() throws Exception {
        // Set before start so the first pop-up already reads them.
        CommConfig.redPackageInfo_carrental = "租车红包;8";
        CommConfig.redPackageInfo_train = "火车红包;3";
        // By the 'a'+type+'a' rule, a16a and a16aa7a match type 16 and a2a only type 2. The
        // car-rental pop-up is expected to list two packets and the train one a single packet,
        // leaving tv_packet2 as a space.
        start("{'redModels':[{'product_type':'a16a','cut_price':8,'hb_name':'租车立减'},"
                + "{'product_type':'a16aa7a','cut_price':5.5,'hb_name':'通用'},"
                + "{'product_type':'a2a','cut_price':3,'hb_name':'火车'}]}");
        Dialog dialog = firstPopUp();
        assertTrue(dialog instanceof DialogForRed);
        View root = dialog.getWindow().getDecorView();
        assertEquals("租车8元", text(root, R.id.tv_title));
        // cut_price 8 is expected as 8.0 here, unlike the trimmed prices of the red strip.
        assertEquals("8.0 租车立减", text(root, R.id.tv_packet1));
        assertEquals("5.5 通用", text(root, R.id.tv_packet2));
        dialog.dismiss();
        // A second 563 on the same tab is expected to show nothing.
        post(563, null);
        assertFalse(dialog.isShowing());
        tap(R.id.ll_train);
        CommConfig.updatePop = true;
        // With updatePop set, this 563 is expected to show nothing and clear the flag, so the next
        // 563 shows the train pop-up in the same dialog object, refilled.
        post(563, null);
        assertFalse(dialog.isShowing());
        assertFalse(CommConfig.updatePop);
        post(563, null);
        assertTrue(dialog.isShowing());
        assertEquals("火车票3元", text(root, R.id.tv_title));
        assertEquals(" ", text(root, R.id.tv_packet2));
        tap(root.findViewById(R.id.btn_go));
        assertEquals("2", openedIntent().getStringExtra("type"));
    }

    @Test
    public void cashBackDialogOpensOffersAndSwitchesTabs() throws Exception {
        // Set before start; with it the air tab's pop-up is expected to be DialogForRedSelect.
        CommConfig.air_fx_map.flag = true;
        // BackendServer answers with the cashBack object stored under the posted type, here '1' or
        // '2'.
        start("{'cashBack':{'1':{'amount':'3','deadline_date':'2027-01-31'},"
                + "'2':{'amount':'15','deadline_date':'2027-02-28'}}}");
        tap(R.id.ll_air);
        Dialog dialog = firstPopUp();
        assertTrue(dialog instanceof DialogForRedSelect);
        View root = dialog.getWindow().getDecorView();
        tap(root.findViewById(R.id.btn_open1));
        Intent login = openedIntent();
        assertEquals(Vue114LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logged out, offer 1 starts login first. Feeding RESULT_OK back is expected to fill the
        // amount and show the deadline as month-day only.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        idle();
        assertEquals("火车票返现3元，01-31前有效", text(root, R.id.tv_money1));
        TXAPP.is114Logined = true;
        // Logged in, offer 2 is expected to fill with no login round trip.
        tap(root.findViewById(R.id.btn_open2));
        assertEquals("机票返现15元，02-28前有效", text(root, R.id.tv_money2));
        tap(root.findViewById(R.id.btn_go1));
        assertEquals("toTrain", activity.getType());
        tap(root.findViewById(R.id.btn_go2));
        assertEquals("toAir", activity.getType());
    }
}
