/*
 * Round-trips one message through the calnovia client against a throwaway peer thread. The peer
 * accepts one connection on a loopback port, reads a four-byte length that counts itself, then
 * reads the body and writes both back unchanged. The client's pipeline ends in a handler that
 * turns each received body into a Hello and passes it through a queue, and echo waits up to five
 * seconds for it. Whatever the outcome, the connection and server are closed and the peer is
 * joined.
 */
package com.calnovia.net;

import com.calnovia.net.channel.Connection;
import com.calnovia.net.channel.PipelineConfigurer;
import com.calnovia.net.codec.ClientFactory;
import com.calnovia.net.codec.ConnectionOptions;
import com.calnovia.net.message.Message2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.ChannelInputShutdownEvent;

/**
 * The caller's part of the calnovia client: a local peer on 127.0.0.1 echoes one length-prefixed
 * frame; the client sends a Hello and reads the echoed Hello back.
 */
public class ClientExample {

    public static class Hello extends Message2 {
        public String text;

        public Hello(String text) {
            this.text = text;
        }
    }

    public static String echo(String text) throws Exception {
        // Port 0 lets the system choose a free port, read back below with getLocalPort; a backlog
        // of 1 is enough for the single client.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread peer = new Thread(new Runnable() {
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    int length = in.readInt();
                    // The length includes its own four bytes, so length 6 means a two-byte body; a
                    // length under 4 throws here, the empty catch swallows it, and the client then
                    // times out.
                    byte[] body = new byte[length - 4];
                    in.readFully(body);
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeInt(length);
                    out.write(body);
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        peer.start();

        // Netty delivers reads on its own event-loop thread, so the reply reaches the calling
        // thread through this blocking queue.
        final BlockingQueue<Message2> replies = new LinkedBlockingQueue<Message2>();
        PipelineConfigurer cfg = new PipelineConfigurer() {
            public void handleEvent(ChannelInputShutdownEvent event) {
            }

            public ChannelPipeline configure(ChannelPipeline pipeline) {
                return pipeline.addLast(new SimpleChannelInboundHandler<byte[]>() {
                    protected void channelRead0(ChannelHandlerContext ctx, byte[] body) {
                        // The Hello(null) is only used to decode; fromBytes's return value is what
                        // is queued.
                        replies.add(new Hello(null).fromBytes(body));
                    }
                });
            }
        };
        Connection connection = ClientFactory.INSTANCE.newClient().withAddress("127.0.0.1", server.getLocalPort())
                .withOptions(new ConnectionOptions(false, 3000)).withPipeline(cfg).build();
        try {
            connection.connect();
            connection.send(new Hello(text));
            // Gives null after five seconds without a reply, so echo returns null instead of
            // throwing.
            Hello reply = (Hello) replies.poll(5, TimeUnit.SECONDS);
            return reply == null ? null : reply.text;
        } finally {
            connection.close();
            server.close();
            // Closing the server first also ends an accept that is still waiting, so this join
            // does not sit out its full five seconds when no client connected.
            peer.join(5000);
        }
    }

    public static void main(String[] args) throws Exception {
        // Echoes the first argument, or "hello" when none is given.
        System.out.println(echo(args.length > 0 ? args[0] : "hello"));
    }
}
