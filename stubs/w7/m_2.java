// Stand-in for ExoPlayer's extractor output: receives the bytes the extractor reads.
package w7;

public interface m_2 {
  void a(byte[] data, int offset, int length);
}
