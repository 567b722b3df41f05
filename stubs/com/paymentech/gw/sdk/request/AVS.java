// Stand-in for the Paymentech SDK, which no registry serves.
// The card holder's address, for address verification.
package com.paymentech.gw.sdk.request;

public class AVS
{
  public final String name;
  public final String street;
  public final String city;
  public final String state;
  public final String zip;

  private AVS(String name, String street, String city, String state, String zip) {
    this.name = name;
    this.street = street;
    this.city = city;
    this.state = state;
    this.zip = zip;
  }

  public static AVS getInstance(String name, String street, String city, String state, String zip) {
    return new AVS(name, street, city, state, zip);
  }
}
