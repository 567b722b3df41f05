// Stand-in for the Paymentech SDK, which no registry serves.
// The one pool, holding one in-process GatewayStandIn, which it hands out to one caller at a time.
package com.paymentech.gw.tp;

import com.paymentech.eis.tools.resource.ResourceNotAvailable;

public class TransactionProcessorPoolSingleton implements ITransactionProcessorPool
{
  private static final TransactionProcessorPoolSingleton instance =
    new TransactionProcessorPoolSingleton();

  private final ITransactionProcessor processor = new GatewayStandIn();
  private boolean acquired = false;

  public static ITransactionProcessorPool getInstance() {
    return instance;
  }

  public synchronized ITransactionProcessor acquire() throws ResourceNotAvailable {
    if (acquired) {
      throw new ResourceNotAvailable("the transaction processor is already in use");
    }
    acquired = true;
    return processor;
  }

  public synchronized void release() {
    acquired = false;
  }
}
