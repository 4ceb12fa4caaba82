/*
 * Checks two things. The first is the header strings that c_2 is expected to build from given
 * credentials and a URI. The second is the loop b_2 runs to copy a channel's bytes into out, using
 * a fake Channel that serves three bytes per read. The loadable is wired to record what it posts,
 * to write received bytes into out, and to count channel requests. The cases are a full read that
 * closes the channel and posts once on the main looper, an unsupported scheme number, cancels
 * before and during loading, and a second load that reuses the same channel.
 */
package com.google.android.exoplayer2.source.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q7.b3_2;

@RunWith(RobolectricTestRunner.class)
public class RtspTest {

  /** A channel serving its bytes three at a time. */
  static final class Channel implements a_2 {
    final byte[] data;
    final boolean closeWhenDone;
    int pos;
    boolean closed;
    Runnable onRead = () -> {};

    Channel(String data, boolean closeWhenDone) {
      this.data = data.getBytes(StandardCharsets.UTF_8);
      this.closeWhenDone = closeWhenDone;
    }

    @Override public int read(byte[] buffer, int offset, int length) {
      if (pos == data.length) {
        return -1;
      }
      // Serving at most three bytes per read forces the caller to loop: "abcdefghi" takes three
      // reads of 3, then a fourth returns -1.
      int n = Math.min(3, data.length - pos);
      System.arraycopy(data, pos, buffer, offset, n);
      pos += n;
      // onRead runs after the bytes are copied, so a hook that cancels still lets that read's
      // bytes reach out.
      onRead.run();
      return n;
    }

    @Override public void close() { closed = true; }
    @Override public int e() { return 0; }
    @Override public String d() { return "RTP/AVP;unicast"; }
    @Override public boolean k() { return closeWhenDone; }
    @Override public g_2.b_2 n() { return null; }
  }

  final ByteArrayOutputStream out = new ByteArrayOutputStream();
  final List<Object[]> posted = new ArrayList<>();
  int created;

  /**
   * Index 7 goes into the constructor and is checked again when the channel is requested. Each
   * request bumps created, so reusing a channel shows up as no new creation.
   */
  b_2 loadable(Channel channel) {
    return new b_2(7, new a9.n_2("H264"), (t, c) -> posted.add(new Object[] {t, c}),
        out::write, index -> { created++; assertEquals(7, index); return channel; });
  }

  static String md5(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    // %032x keeps the leading zeros that BigInteger would drop, giving the full 32 hex digits of
    // the digest.
    return String.format("%032x", new BigInteger(1, d));
  }

  @Test
  public void basicAndDigestHeaders() throws Exception {
    h_2.a_2 user = new h_2.a_2("alice", "s3cret");
    Uri uri = Uri.parse("rtsp://cam.local/live");
    assertEquals("Basic " + Base64.getEncoder().encodeToString("alice:s3cret".getBytes()) + "\n",
        new c_2(1, "r", "n", "").a(user, uri, 2));

    // The expected response is md5(md5(user:realm:password):nonce:md5(method:uri)), and the test
    // pairs argument 2 with the DESCRIBE method.
    String response = md5(md5("alice:cams:s3cret") + ":abc123:" + md5("DESCRIBE:" + uri));
    String digest = "Digest username=\"alice\", realm=\"cams\", nonce=\"abc123\", uri=\"" + uri
        + "\", response=\"" + response + "\"";
    assertEquals(digest, new c_2(2, "cams", "abc123", "").a(user, uri, 2));
    assertEquals(digest + ", opaque=\"op\"", new c_2(2, "cams", "abc123", "op").a(user, uri, 2));
  }

  @Test
  public void loadReadsChannelToItsEnd() throws Exception {
    Channel channel = new Channel("rtp-packet-bytes", true);
    b_2 loadable = loadable(channel);
    loadable.a();

    assertEquals(1, created);
    assertEquals("rtp-packet-bytes", out.toString());
    assertTrue(channel.closed);
    assertNull(loadable.g);
    assertTrue(posted.isEmpty());
    // Nothing is posted until the main looper idles; after that, the callback holds the transport
    // string and the same channel instance.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, posted.size());
    assertEquals("RTP/AVP;unicast", posted.get(0)[0]);
    assertSame(channel, posted.get(0)[1]);
  }

  @Test
  public void unsupportedSchemeCancelAndSeek() throws Exception {
    try {
      // Scheme number 3 is expected to fail, wrapped in b3_2 with an UnsupportedOperationException
      // as its cause.
      new c_2(3, "r", "n", "").a(new h_2.a_2("u", "p"), Uri.parse("rtsp://h/"), 4);
      fail();
    } catch (b3_2 e) {
      assertTrue(e.getCause() instanceof UnsupportedOperationException);
    }

    Channel channel = new Channel("abcdefghi", false);
    b_2 loadable = loadable(channel);
    loadable.c(); // Made before a() starts: discarded.
    loadable.f(5000L, 42L);
    channel.onRead = loadable::c; // Stops the loop after the first read.
    loadable.a();
    assertEquals("abc", out.toString());
    assertEquals(1, loadable.h.m);
    assertEquals(42L, loadable.h.k);
    assertEquals(5000L, loadable.h.l);
    assertSame(channel, loadable.g);
    assertTrue(!channel.closed);

    channel.onRead = () -> {};
    loadable.a(); // Same channel, no new seek.
    assertEquals(1, created);
    assertEquals("abcdefghi", out.toString());
    assertEquals(1, loadable.h.m);
  }
}
