// Stand-in for the Paymentech SDK, which no registry serves.
// Its debugging helpers.
package com.paymentech.eis.tools;

public class Debug
{
  /** Fails with the text when the condition is false. */
  public static void ASSERT(String text, boolean condition) {
    if (!condition) {
      throw new AssertionError("ASSERT failed: " + text);
    }
  }

  /** Prints an error and where it happened to standard error. */
  public static void trace_error(String where, String text) {
    System.err.println(where + ": " + text);
  }
}
