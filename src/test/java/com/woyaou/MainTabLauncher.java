/*
 * Renders the home screen once to a PNG instead of asserting. It serves stubs/data.json through
 * BackendServer, builds MainTabActivity, waits until the red list has rows, then draws the decor
 * view into a bitmap. No Rx hooks are set here, so requests run on their usual threads and it
 * polls with real sleeps.
 */
package com.woyaou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.woyaou.config.CommConfig;
import com.woyaou.mode.common.maintab.MainTabActivity;
import com.woyaou.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the backend stand-in on stubs/data.json, then MainTabActivity as the
 * launcher opens it; the settled screen goes to target/main-tab.png.
 * Run with: mvn -q test -Dtest=MainTabLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
public class MainTabLauncher {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so the run has to start from the project
        // root.
        BackendServer server = BackendServer.start(new File("stubs/data.json"));
        CommConfig.SERVER_URL = server.url();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView redList = activity.findViewById(R.id.rv_red);
        // Polls up to 100 times at 100 ms, about 10 s, idling the main looper each time so that
        // answers from other threads get delivered. If no rows come, it draws anyway.
        for (int i = 0; i < 100 && (redList.getAdapter() == null || redList.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more wait and idle lets work posted after the rows arrived settle.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view, about 720 by 2400 px for the qualifiers
        // above (360 by 1200 dp at xhdpi's 2x).
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-tab.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
        System.out.println("Home screen: " + png.getAbsolutePath());
    }
}
