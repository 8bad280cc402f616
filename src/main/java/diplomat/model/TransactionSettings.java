/*
 * Records suspension status at three node levels, all, inbound and outbound, plus a
 * per-transaction map keyed by TypedName. setTransactionState updates the map and also raises
 * summary flags: direct suspension of an inbound or outbound transaction sets inboundSuspended or
 * outboundSuspended, and indirect suspension sets the matching other flag. These flags only ever
 * go from false to true, so a later state change for the same transaction does not clear them, and
 * hasSuspended reports whether any was raised.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

//holds the suspension states of all, inbound, outbound and individual transactions
public class TransactionSettings implements Serializable
{
  public TransactionSettings()
  {
    allTransactions = SuspensionStatus.NODE_NOT_SUSPENDED;
    inboundTransactions = SuspensionStatus.NODE_NOT_SUSPENDED;
    outboundTransactions = SuspensionStatus.NODE_NOT_SUSPENDED;
    // Hashtable rejects null keys and values, so setTransactionState must not be given a null
    // transaction or status.
    transactionStates = new Hashtable();
    inboundSuspended = false;
    inboundOther = false;
    outboundSuspended = false;
    outboundOther = false;
  }

  public void setAllTransactions(SuspensionStatus status)
  {
    allTransactions = status;
  }

  public void setInboundTransactions(SuspensionStatus status)
  {
    inboundTransactions = status;
  }

  public void setOutboundTransactions(SuspensionStatus status)
  {
    outboundTransactions = status;
  }

  public void setTransactionState(TypedName transaction, SuspensionStatus status)
  {
    transactionStates.put(transaction, status);

    // Other statuses only update the map, and a transaction that is neither inbound nor outbound
    // never raises a flag.
    if(status == SuspensionStatus.DIRECTLY_SUSPENDED)
    {
      if(transaction.isInbound())
      {
        inboundSuspended = true;
      }
      else if(transaction.isOutbound())
      {
        outboundSuspended = true;
      }
    }
    else if(status == SuspensionStatus.INDIRECTLY_SUSPENDED)
    {
      if(transaction.isInbound())
      {
        inboundOther = true;
      }
      else if(transaction.isOutbound())
      {
        outboundOther = true;
      }
    }
  }

  public SuspensionStatus getAllTransactions()
  {
    return allTransactions;
  }

  public SuspensionStatus getInboundTransactions()
  {
    return inboundTransactions;
  }

  public SuspensionStatus getOutboundTransactions()
  {
    return outboundTransactions;
  }

  public Map getTransactionStates()
  {
    return transactionStates;
  }

  public boolean isAllTransactionsNodeSuspended()
  {
    // Calling equals on the field requires allTransactions to be non-null.
    return allTransactions.equals(SuspensionStatus.NODE_SUSPENDED);
  }

  public boolean isInboundSuspended()
  {
    return inboundSuspended;
  }

  public boolean isOutboundSuspended()
  {
    return outboundSuspended;
  }

  public boolean hasSuspended()
  {
    return inboundSuspended || inboundOther || outboundSuspended || outboundOther;
  }

  public boolean isInboundNodeSuspended()
  {
    return (inboundTransactions.equals(SuspensionStatus.NODE_SUSPENDED));
  }

  public boolean isOutboundNodeSuspended()
  {
    return (outboundTransactions.equals(SuspensionStatus.NODE_SUSPENDED));
  }

  public boolean isAllTransactionsSuspendedForAuditFailure()
  {
    return (allTransactions.equals(SuspensionStatus.SUSPENDED_AUDIT_FAILURE));
  }

  public boolean isAllTransactionsSuspendedForDbRestore()
  {
    return (allTransactions.equals(SuspensionStatus.SUSPENDED_DB_RESTORE));
  }

  public SuspensionStatus getTransactionState(TypedName transaction)
  {
    return (SuspensionStatus)transactionStates.get(transaction);
  }

  public boolean isTransactionBlocked(TypedName transaction)
  {
    // Only SUSPENDED and DIRECTLY_SUSPENDED block; an unknown transaction gets null from the map
    // and is not blocked, since equals on a constant accepts null.
    return SuspensionStatus.SUSPENDED.equals(getTransactionState(transaction)) || (SuspensionStatus.DIRECTLY_SUSPENDED.equals(getTransactionState(transaction)));
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("All Transactions: " + allTransactions.toString() + "\n");
    sb.append("Inbound Transactions: " + inboundTransactions.toString() + "\n");
    sb.append("Outbound Transactions: " + outboundTransactions.toString() + "\n");
    // The indirect-suspension flags are not printed.
    sb.append("Any inbound transactions suspended directly: " + Boolean.toString(inboundSuspended) + "\n");
    sb.append("Any outbound transactions suspended directly: " + Boolean.toString(outboundSuspended) + "\n");

    // Entries follow Hashtable iteration order, which is not insertion order.
    for(Iterator i = transactionStates.keySet().iterator(); i.hasNext();)
    {
      TypedName transaction = (TypedName)i.next();
      sb.append(transaction.toString() + ": " + ((SuspensionStatus)transactionStates.get(transaction)).toString() + "\n");
    }

    return sb.toString();
  }

  SuspensionStatus allTransactions;
  SuspensionStatus inboundTransactions;
  SuspensionStatus outboundTransactions;
  Map transactionStates;
  boolean inboundSuspended;
  boolean inboundOther;
  boolean outboundSuspended;
  boolean outboundOther;
}
