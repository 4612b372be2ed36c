package com.altevia.instabigprofilephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the photo site's stand-in over a folder: alice has a photo, bob a photo and a video, carol neither. */
public class Site {
    private static String root;

    public static String url(String path) throws Exception {
        if (root == null) {
            File folder = Files.createTempDirectory("site").toFile();
            for (String file : new String[]{"alice/photo.png", "bob/photo.jpg", "bob/clip.mp4", "carol/notes.txt"}) {
                new File(folder, file).getParentFile().mkdir();
                Files.copy(Paths.get("src/main/res/drawable/ic_profile.png"), new File(folder, file).toPath());
            }
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process site = new ProcessBuilder("java", "stubs/PhotoSite.java", "" + port, "" + folder).start();
            Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
            new BufferedReader(new InputStreamReader(site.getInputStream())).readLine();
            root = "http://localhost:" + port + "/";
        }
        return root + path;
    }

    /** Clicks and runs what it posted, after which Butter Knife takes clicks again. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and time run until the condition holds, ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    public static void assertShareChooserStarted(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
