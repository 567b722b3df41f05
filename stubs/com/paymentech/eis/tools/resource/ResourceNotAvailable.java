// Stand-in for the Paymentech SDK, which no registry serves.
// Thrown when the pool has no processor to hand out.
package com.paymentech.eis.tools.resource;

public class ResourceNotAvailable extends Exception
{
  public ResourceNotAvailable(String message) {
    super(message);
  }
}
