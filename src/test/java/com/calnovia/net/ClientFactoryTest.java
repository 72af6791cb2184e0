/*
 * Tests the length-prefixed framing: one round trip over loopback through ClientExample, then the
 * frame decoder alone in an embedded channel. The length field is four big-endian bytes counting
 * itself, so length 6 carries two body bytes. The tests show the decoder holds back partial
 * frames, splits two frames that arrive in one read, and emits nothing for an empty body.
 */
package com.calnovia.net;

import com.calnovia.net.codec.LengthFieldFrameDecoder;

import org.junit.Test;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ClientFactoryTest {

    @Test
    public void sendsAndReceivesOverLoopback() throws Exception {
        assertEquals("hi", ClientExample.echo("hi"));
    }

    @Test
    public void decoderWaitsForWholeFrame() {
        EmbeddedChannel ch = new EmbeddedChannel(new LengthFieldFrameDecoder());
        ch.writeInbound(Unpooled.wrappedBuffer(new byte[]{0, 0, 0, 6}));
        ch.writeInbound(Unpooled.wrappedBuffer(new byte[]{'a'}));
        // Only the header and one of the two body bytes have arrived, so nothing is emitted yet.
        assertNull(ch.readInbound());
        // rest of the first frame and a whole second one in one read
        ch.writeInbound(Unpooled.wrappedBuffer(new byte[]{'b', 0, 0, 0, 5, 'c'}));
        assertArrayEquals("ab".getBytes(), (byte[]) ch.readInbound());
        // Header 0,0,0,5 gives a one-byte body, the "c" that arrived in the same read.
        assertArrayEquals("c".getBytes(), (byte[]) ch.readInbound());
    }

    @Test
    public void decoderEmitsNothingForEmptyBody() {
        EmbeddedChannel ch = new EmbeddedChannel(new LengthFieldFrameDecoder());
        ch.writeInbound(Unpooled.wrappedBuffer(new byte[]{0, 0, 0, 4, 0}));
        // Length 4 means an empty body, and the trailing 0 is only the start of a next header.
        assertNull(ch.readInbound());
    }

    @Test
    public void decoderGoesOnAfterEmptyBody() {
        EmbeddedChannel ch = new EmbeddedChannel(new LengthFieldFrameDecoder());
        // The empty frame is skipped, not left to block the stream: the following frame, length 5,
        // still yields "c".
        ch.writeInbound(Unpooled.wrappedBuffer(new byte[]{0, 0, 0, 4, 0, 0, 0, 5, 'c'}));
        assertArrayEquals("c".getBytes(), (byte[]) ch.readInbound());
    }
}
