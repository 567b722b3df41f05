// Stand-in for the Paymentech SDK, which no registry serves.
// The terminal a request comes from.
package com.paymentech.gw.sdk.request;

public class Terminal
{
  public final String name;
  public final String id;

  private Terminal(String name, String id) {
    this.name = name;
    this.id = id;
  }

  public static Terminal getInstance(String name, String id) {
    return new Terminal(name, id);
  }
}
