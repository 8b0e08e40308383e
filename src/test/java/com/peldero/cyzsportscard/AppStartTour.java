package com.peldero.cyzsportscard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The app's start as its user makes it, for StartApp (not a test: surefire's name patterns leave it out): the first
 * run from the launcher to the main screen, then what the main screen shows, the requests the app sent to the server
 * stand-in, and a screenshot drawn by Robolectric's native graphics (target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class AppStartTour {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
        System.out.println("server stand-in at " + server.url() + " with the data set of stubs/standin/server/data");
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Test
    public void startTheApp() throws Exception {
        MainActivity main = AppStart.firstRun();
        System.out.println("launcher -> splash -> guide and privacy consent -> " + main.getClass().getName());
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        // Waiting as the tests do means the printout and screenshot show the loaded list, not an
        // empty one.
        AppStart.idleUntil("the trade tab's cards on the screen", () -> !AppStart.screenTexts(cards).isEmpty());

        View screen = main.getWindow().getDecorView();
        System.out.println("== what the main screen shows (texts on the screen):");
        for (String text : AppStart.screenTexts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("== what the app asked the server stand-in:");
        for (StandInServer.Received request : server.received()) {
            System.out.println("  " + request);
        }
        // The bitmap takes the decor view's laid-out size, the window's 360×800 px at mdpi. A view
        // with zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
