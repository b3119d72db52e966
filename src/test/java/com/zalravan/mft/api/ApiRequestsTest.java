/*
 * Checks the app's HTTP layer in two ways: against a one-shot socket server on the loopback
 * interface, and against an in-process OkHttp chain. The first test points ApiClient.BASE_PROPERTY
 * at that server and fires the banner request. It then pumps the Robolectric main looper until a
 * result arrives and checks both the parsed image path and what the server received. The second
 * test runs BaseRewriteInterceptor with no base set and captures the request the next interceptor
 * receives. tearDown clears the property and closes the socket, so one test's base cannot carry
 * into the next.
 */
package com.zalravan.mft.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravan.mft.app.home.model.BannerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private ServerSocket server;

    @After
    public void tearDown() throws IOException {
        System.clearProperty(ApiClient.BASE_PROPERTY);
        if (server != null) server.close();
    }

    @Test
    public void bannerRequestReachesTheBaseSetAndIsParsed() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, and a backlog of 1 suffices because the thread
        // accepts a single connection.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String request = in.readLine();
                // Header lines run until the blank line that ends them. Only X-Original-Host is
                // kept: its value, after the 16-character name and colon, is appended to the
                // request line so one string records both.
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    if (line.startsWith("X-Original-Host:")) request += " " + line.substring(16).trim();
                }
                seen.set(request);
                byte[] body = "{\"code\":200,\"data\":[{\"imgPath\":\"http://img/1.png\",\"linkUrl\":\"http://link/1\"}]}"
                        .getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                // Content-Length together with Connection: close lets the client read exactly the
                // body, and the socket closes when the try block exits.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
            } catch (IOException ignored) {
            }
        }).start();
        // The property is set after the server thread starts but before the request, so the banner
        // call is sent to this port.
        System.setProperty(ApiClient.BASE_PROPERTY, "http://127.0.0.1:" + server.getLocalPort());

        AtomicReference<BannerInfo> result = new AtomicReference<>();
        ApiRequests.getBanner("110000", 0).subscribe(result::set);
        // Idles the main looper and sleeps 20 ms, up to 250 rounds (about 5 s), until the
        // subscriber has stored a value; if none arrives, result.get() stays null and the next
        // line fails.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("http://img/1.png", result.get().getData().get(0).getImgPath());
        // The expected string is the POST request line with the double-slash path and the query
        // built from area code 110000 and position 0, followed by the host carried in
        // X-Original-Host.
        assertEquals("POST //fzss/service/bannerService!doGetBannerList.do?areaCode=110000&position=0&channelCode=mft"
                + " HTTP/1.1 service.app.example", seen.get());
    }

    @Test
    public void requestsKeepTheirHostWhenNoBaseIsSet() throws IOException {
        AtomicReference<Request> sent = new AtomicReference<>();
        // The interceptor under test runs first. The second ends the chain by recording the
        // request it is given and returning an empty 200 response, so no socket is opened.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiClient.BaseRewriteInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://partner.app.example:81//tss/x.do?a=1").build()).execute();

        // With no base property, the URL passes through unchanged, including port 81 and the
        // double slash, and no X-Original-Host header is added.
        assertEquals("http://partner.app.example:81//tss/x.do?a=1", sent.get().url().toString());
        assertNull(sent.get().header("X-Original-Host"));
    }
}
