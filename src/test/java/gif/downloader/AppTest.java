package gif.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.GifApiServer;

/**
 * Base of the app's tests: the GIF API stand-in on a free local port, the app pointed at it and at
 * the sample database tree, and waiting on the main looper as the app's callbacks arrive.
 */
public abstract class AppTest {

    protected static GifApiServer server;

    @Before
    public void pointAppAtStandIns() throws Exception {
        if (server == null) {
            server = new GifApiServer(0, Paths.get("stubs/data/catalogue.json"));
        }
        server.getRequestedPaths().clear();
        System.setProperty("gif.api.base", server.getBaseUrl());
        System.setProperty("gif.db.file", "stubs/data/database.json");
        // FileProvider keeps its roots in a static map; each test has its own data folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void clearSettings() {
        System.clearProperty("gif.api.base");
        Glide.tearDown();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects a bottom-navigation tab once HomeActivity has set up its listener, and waits for the
     * tab's view.
     */
    public static void selectTab(Activity activity, int itemId, int tabViewId) {
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);
        waitFor(() -> {
            bottomNav.setSelectedItemId(itemId);
            return activity.findViewById(tabViewId) != null;
        });
    }

    /** A local port with no server listening, for a call that can't reach the API. */
    public static int freePort() throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Answers the request that has waited longest on a held port with the API stand-in's answer to
     * its path, then lets the app take the answer in. A request the app has cancelled gets none.
     */
    public static void answerHeld(ServerSocket held) throws Exception {
        held.setSoTimeout(500);
        try (Socket socket = held.accept()) {
            String request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII))
                    .readLine();
            if (request != null) {
                URL url = new URL(new URL(server.getBaseUrl()), request.split(" ")[1]);
                HttpURLConnection api = (HttpURLConnection) url.openConnection();
                int status = api.getResponseCode();
                byte[] body;
                try (InputStream in = status < 400 ? api.getInputStream() : api.getErrorStream()) {
                    body = in == null ? new byte[0] : in.readAllBytes();
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 " + status + " Answer\r\nContent-Type: application/json\r\nContent-Length: "
                        + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
            }
        } catch (IOException cancelled) {
            // The app closed this request before its answer.
        }
        Thread.sleep(300);
        waitFor(() -> true);
    }

    /** A tap as the user makes it, then the main looper's work that follows. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
