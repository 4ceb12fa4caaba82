package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import q7.b3_2;

import r9.t0_2;

@Deprecated
public final class c_2 {

  public final int a;
  public final String b;
  public final String c;
  public final String d;

  public c_2(int scheme, String realm, String nonce, String opaque) {
    this.a = scheme;
    this.b = realm;
    this.c = nonce;
    this.d = opaque;
  }

  /**
   * Returns an Authorization header using the realm, nonce and opaque and the user credential
   * found in the {@code userInfo}.
   *
   * <p>In case of digest scheme, the uri and method would be used to compute the response.
   */
  public String a(h_2.a_2 userInfo, Uri uri, int method) throws b3_2 {
    // Only scheme 2 (Digest) and scheme 1 (Basic) are supported. Any other value throws b3_2,
    // wrapping an UnsupportedOperationException.
    switch (a) {
      case 2: // Digest.
        return c(userInfo, uri, method);
      case 1: // Basic.
        return b(userInfo);
      default:
        throw b3_2.d(
            /* message= */ null, new UnsupportedOperationException());
    }
  }

  /** Returns a basic authentication header using the user credential from {@code userInfo}. */
  public final String b(h_2.a_2 userInfo) {
    // The credential is "user:password" before Base64 encoding.
    String userPassword = userInfo.a + ':' + userInfo.b;
    return t0_2.D(
        "Basic %s", Base64.encodeToString(h_2.d(userPassword), Base64.DEFAULT));
  }

  /** Returns a digest authentication header using the user credential from {@code userInfo}. */
  public final String c(h_2.a_2 userInfo, Uri uri, int method) throws b3_2 {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      String methodString = h_2.t(method);
      // The response is MD5 hex of (MD5(user:realm:password) : nonce : MD5(method:uri)). One
      // digest instance is reused, since each digest() call resets it.
      String a1 = userInfo.a + ':' + b + ':' + userInfo.b;
      String a2 = methodString + ':' + uri;

      String a1EncodedHex = t0_2.b1(digest.digest(h_2.d(a1)));
      String a2EncodedHex = t0_2.b1(digest.digest(h_2.d(a2)));
      String response = a1EncodedHex + ':' + c + ':' + a2EncodedHex;
      String encodedResponse = t0_2.b1(digest.digest(h_2.d(response)));

      // The opaque field is sent only when it is non-empty.
      return d.isEmpty()
          ? t0_2.D(
              "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
              userInfo.a, b, c, uri, encodedResponse)
          : t0_2.D(
              "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\","
                  + " opaque=\"%s\"",
              userInfo.a, b, c, uri, encodedResponse, d);
    } catch (NoSuchAlgorithmException e) {
      // A missing MD5 algorithm is reported as b3_2, not as a checked exception.
      throw b3_2.d(/* message= */ null, e);
    }
  }
}
