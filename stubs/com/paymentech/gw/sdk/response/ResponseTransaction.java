// Stand-in for the Paymentech SDK, which no registry serves.
// A reply as values under keys such as auth.outcome.
package com.paymentech.gw.sdk.response;

import java.util.HashMap;
import java.util.Map;

public abstract class ResponseTransaction
{
  private final Map<String, String> values = new HashMap<>();

  /** The value under the key, or null. */
  public String getValue(String key) {
    return values.get(key);
  }

  void setValue(String key, String value) {
    values.put(key, value);
  }
}
