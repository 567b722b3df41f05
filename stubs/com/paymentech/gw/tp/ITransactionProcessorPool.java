// Stand-in for the Paymentech SDK, which no registry serves.
// Hands out transaction processors.
package com.paymentech.gw.tp;

import com.paymentech.eis.tools.resource.ResourceNotAvailable;

public interface ITransactionProcessorPool
{
  ITransactionProcessor acquire() throws ResourceNotAvailable;

  void release();
}
