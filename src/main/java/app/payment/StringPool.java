/*
 * Loads a fixed char table once in the static initializer, and decode rebuilds a string from any
 * slice of it by XORing each char with its index times a long key and a per-string mask. The
 * constructor decodes and interns fourteen back-to-back slices. decode also steps two shared
 * static counters modulo 128, but the decoded text does not depend on them.
 */
package app.payment;

import java.nio.ByteBuffer;

public final class StringPool
{
  public static int flowCounter;
  public static int flowToggle = 1;
  public static char[] chars;
  public static long key;
  
  static
  {
    try
    {
      char[] pool = new char[682];
      ByteBuffer.wrap(""
        .getBytes("ISO-8859-1")).asCharBuffer().get(pool, 0, 682);
      chars = pool;
      key = 514468124885277942L;
    }
    catch (Throwable thrown)
    {
      // Any failure while loading the table is rethrown unwrapped, so class initialization fails.
      throw sneakyThrow(thrown);
    }
  }
  
  public StringPool()
  {
    // The slices tile the table exactly: each offset is the previous offset plus its length
    // (33+43=76), and the last ends at 678+4=682.
    decode(33, '\u13c4', 0).intern();decode(43, '\000', 33).intern();decode(45, '\u86f0', 76).intern();decode(39, '\000', 121).intern();decode(41, '\000', 160).intern();decode(48, '\ufeae', 201).intern();decode(39, '\000', 249).intern();decode(38, '\u9c6c', 288).intern();decode(41, '\u71f5', 326).intern();decode(34, '\uF0C1', 367).intern();decode(50, '\000', 401).intern();decode(55, '\u70d7', 451).intern();decode(172, '\000', 506).intern();decode(4, '\ude58', 678).intern();
  }
  
  // XORs a slice of the pool with the index-scaled key and the given mask
  public static String decode(int length, char mask, int offset)
  {
    int next = flowCounter + 55;
    int state = next % 128;
    flowToggle = state;
    if (next % 2 == 0) {}
    char[] result = new char[length];
    state += 65;
    flowCounter = state % 128;
    int parity = state % 2;
    for (int i = 0; (i >= length ? 8 : 23) != 8; i++) {
      // The cast keeps only the low 16 bits of i*key; at i=0 the output is just the table char XOR
      // mask.
      result[i] = ((char)(int)(chars[(offset + i)] ^ i * key ^ mask));
    }
    return new String(result);
  }
  
  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the original throwable propagates unwrapped.
    throw (T) thrown;
  }
}
