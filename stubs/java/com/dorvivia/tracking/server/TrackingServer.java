/*
 * Plain stand-in for the ReYun tracking server (an ad service): listens on 127.0.0.1, prints every
 * event it receives, keeps it for the caller to read, and answers with the success status.
 */
package com.dorvivia.tracking.server;

import com.dorvivia.tracking.common.ReYunConst;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TrackingServer {

    /** Each event received: its path, a space, its body. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final HttpServer mServer;

    public TrackingServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String event = exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("ReYun server received " + event);
            events.add(event);
            byte[] reply = ("{\"status\":" + ReYunConst.ResponseCode.SUCCESS + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        mServer.start();
    }

    /** The address to point Tracking at. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }
}
