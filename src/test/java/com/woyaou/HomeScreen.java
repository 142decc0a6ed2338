/*
 * Base for the home-screen tests. Before each test it resets the shared static config and the Rx
 * hooks. The test then calls start with its backend data, drives the screen with tap, post and
 * idle, and reads results with view, shown and opened. Afterwards the activity is torn down, the
 * server stopped and the hooks cleared. Each helper that reads activity needs start to have run
 * first.
 */
package com.woyaou;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.MainBookFragment;
import com.woyaou.base.Event;
import com.woyaou.base.TXAPP;
import com.woyaou.bean.Constants;
import com.woyaou.config.CommConfig;
import com.woyaou.mode.common.maintab.MainTabActivity;
import com.woyaou.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on the data a test gives and MainTabActivity as the program starts
 * it. Requests run on the calling thread and timers on {@link #clock}, so each step settles with
 * one {@link #idle()}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeScreen {

    /**
     * Gives each test a fresh folder for its data file; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Computation-scheduler work waits until a test moves this clock by hand, for example
     * advanceTimeBy(2, SECONDS).
     */
    protected final TestScheduler clock = new TestScheduler();
    protected BackendServer server;
    protected ActivityController<MainTabActivity> controller;
    protected MainTabActivity activity;

    @Before
    public void resetState() {
        // These statics outlive a test in the same JVM, so each is set back before the next one;
        // without this a login or a closed banner from one test would leak into another.
        TXAPP.is114Logined = false;
        Constants.FLAVOR = 100;
        CommConfig.gnRedClose = CommConfig.updatePop = CommConfig.notiPop = CommConfig.menuPop = false;
        CommConfig.air_fx_map.flag = CommConfig.train_fx_map.flag = false;
        CommConfig.jpPrice = CommConfig.redPackageInfo_train = CommConfig.redPackageInfo_carrental = "";
        // Set here, before start builds the activity, so its first requests already see these
        // hooks.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void finish() {
        // controller is null when a test failed before start, so teardown skips what was never
        // built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        // Clears both scheduler hooks so that later tests get the normal schedulers.
        RxJavaHooks.reset();
    }

    /** data: JSON with ' for " */
    protected void start(String data) throws IOException {
        File file = folder.newFile();
        // Example: {'ads':[]} is written as {"ads":[]}. Every ' is replaced, including any inside
        // a value, so data can't hold an apostrophe.
        Files.write(file.toPath(), data.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(file);
        // The address is set before the activity is built, so its requests go to this server.
        CommConfig.SERVER_URL = server.url();
        // setup runs create, start and resume and makes the window visible; the idle below then
        // runs what those steps posted.
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected void idle() {
        // Runs every task on the main looper that is due now, including tasks those tasks post;
        // delayed ones wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The caller's target type picks the cast, so asking for the wrong type throws
     * ClassCastException at the call site.
     */
    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    protected void tap(View v) {
        v.performClick();
        idle();
    }

    protected void tap(int id) {
        tap(view(id));
    }

    /** The class name of the next screen started, or null. */
    protected String opened() {
        Intent intent = openedIntent();
        // Each call takes one queued start off the list, so two calls in a row see two different
        // starts; null when nothing is left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected Intent openedIntent() {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void post(int what, Object data) {
        Event event = new Event();
        event.what = what;
        event.data = data;
        // Goes out on the default bus to every subscriber the screen registered; idle then runs
        // what they posted to the main thread.
        EventBus.getDefault().post(event);
        idle();
    }

    protected MainBookFragment book() {
        // The fragment in the activity's content container; the cast throws if it is not a
        // MainBookFragment.
        return (MainBookFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
