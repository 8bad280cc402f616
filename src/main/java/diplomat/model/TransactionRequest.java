/*
 * Describes one transaction operation sent to the server, chosen by an integer type that indexes
 * ACTION_NAMES, with the identifiers, search key, partner, schedule, transaction, note and
 * direction the operation may need. getManagerName names the server class that handles it,
 * isWriteRequest marks which types change data, and toString labels the request by its action
 * name.
 */
package diplomat.model;

import java.io.Serializable;

public class TransactionRequest
  implements ServerRequest, Serializable
{
  /**
   * Index into ACTION_NAMES, from 0 to 19; the no-argument constructor leaves it 0, "Any
   * Transactions".
   */
  int type;
  String requestId;
  String clientId;
  boolean async = false;
  String detail;
  String reference;
  SearchKey keyType;
  String partner;
  String schedule;
  /**
   * Holds the Transaction given to setTransaction, whatever its field name suggests.
   */
  Transaction status;
  String note;
  /**
   * Holds the Direction given to setDirection.
   */
  Direction encryption;

  public TransactionRequest()
  {
  }

  public TransactionRequest(int type)
  {
    this.type = type;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
  public void setClientId(String clientId) {
    this.clientId = clientId;
  }
  public void setAsync(boolean async) {
    this.async = async;
  }
  public void setDetail(String detail) {
    this.detail = detail;
  }
  public void setReference(String reference) {
    this.reference = reference;
  }
  public void setKeyType(SearchKey keyType) {
    this.keyType = keyType;
  }
  public void setPartner(String partner) {
    this.partner = partner;
  }
  public void setSchedule(String schedule) {
    this.schedule = schedule;
  }
  public void setTransaction(Transaction transaction) {
    this.status = transaction;
  }
  public void setNote(String note) {
    this.note = note;
  }
  public void setDirection(Direction direction) {
    this.encryption = direction;
  }
  public int getType() {
    return this.type;
  }
  public String getRequestId() {
    return this.requestId;
  }
  public String getClientId() {
    return this.clientId;
  }
  public boolean isAsync() {
    return this.async;
  }
  public String getDetail() {
    return this.detail;
  }
  public String getReference() {
    return this.reference;
  }
  public SearchKey getKeyType() {
    return this.keyType;
  }
  public String getPartner() {
    return this.partner;
  }
  public String getSchedule() {
    return this.schedule;
  }
  public Transaction getTransaction() {
    return this.status;
  }
  public String getNote() {
    return this.note;
  }
  public Direction getDirection() {
    return this.encryption;
  }

  @Override
  public String getManagerName()
  {
    return "diplomat.server.managers.TransactionExecutor";
  }

  /**
   * Types 1, 2, 15, 16 and 19 are writes, that is Create, Delete Transaction, Save As, Save
   * Pending As and Update Transaction; every other type counts as a read.
   */
  @Override
  public boolean isWriteRequest() {
    return (this.type == 1) || (this.type == 2) || (this.type == 15) || (this.type == 16) || (this.type == 19);
  }

  /**
   * Throws ArrayIndexOutOfBoundsException when type is outside 0 to 19.
   */
  @Override
  public String toString()
  {
    return new StringBuffer("TransactionRequest " + ACTION_NAMES[this.type]).toString();
  }

  /**
   * Order matters: each name's position is its type value, and isWriteRequest relies on those
   * positions.
   */
  public static final String[] ACTION_NAMES = { "Any Transactions", "Create", "Delete Transaction", "Get All Transactions", "Get Full Transaction", "Get Key References", "Get Next Schedule", "Get Partner References", "Get SSH Key References", "Get SSL Certificate References", "Get 3rd Pary Transaction IDs", "Get Transaction IDs", "Is Encryption Key Used", "Is Signature Key Used", "Is Troubleshooting On", "Save As", "Save Pending As", "Search Inbound Transactions", "Search Outbound Transactions", "Update Transaction" };
}
