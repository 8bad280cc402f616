/*
 * Holds the email-specific settings on top of the shared TransferSettings fields: recipients,
 * sender, subject, body and attachment, all kept as plain strings. The recipient string is stored
 * as typed and only parsed when asked, with splitAddresses feeding joinAddresses. matchesSearch
 * extends the base search to these five fields.
 */
package diplomat.model;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class EmailTransport extends TransferSettings {
  String addresses;
  String sender;
  String subject;
  String body;
  String attachment;

  public EmailTransport() {
    // New email settings start with no transfer verification; body and attachment default to the
    // literal "<ANY>" while the address, sender and subject fields start empty.
    super(TransportType.EMAIL, VerificationMode.NONE);
    addresses = "";
    sender = "";
    subject = "";
    body = "<ANY>";
    attachment = "<ANY>";
  }
  
  public EmailTransport(EmailTransport original) {
    super(original);
    // Each string becomes a new String object, so the copy shares no String instances with the
    // original; a null field on the original throws NullPointerException here.
    addresses = new String(original.addresses);
    sender = new String(original.sender);
    subject = new String(original.subject);
    body = new String(original.body);
    attachment = new String(original.attachment);
  }
  
  @Override
  public boolean matchesSearch(String filter) {
    // The match is a case-insensitive substring test on the base fields or any of the five
    // strings; an empty filter matches every object because indexOf("") is 0, and a null field
    // throws NullPointerException.
    String normalized = filter.toLowerCase();
    
    return super.matchesSearch(filter) ||
           addresses.toLowerCase().indexOf(normalized) != -1 ||
           sender.toLowerCase().indexOf(normalized) != -1 ||
           subject.toLowerCase().indexOf(normalized) != -1 ||
           body.toLowerCase().indexOf(normalized) != -1 ||
           attachment.toLowerCase().indexOf(normalized) != -1;
  }

  public void setAddresses(String addresses) {
    this.addresses = addresses;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }

  public String getAddresses() {
    return addresses;
  }

  public String getSender() {
    return sender;
  }

  public String getSubject() {
    return subject;
  }

  public String getBody() {
    return body;
  }

  public String getAttachment() {
    return attachment;
  }
  
  /**
   * Splits the addresses on semicolons and drops empty entries. Semicolons inside
   * quoted strings are split as well.
   */
  public List splitAddresses() {
    List addressList = new ArrayList();
    // Trims first, then tokenizes on ';'. For example " a@x; ;b@y;" yields the tokens "a@x", " "
    // and "b@y", and the blank one is dropped after its own trim, giving [a@x, b@y].
    StringTokenizer tokenizer = new StringTokenizer(addresses.trim(), ";");
    
    while(tokenizer.hasMoreTokens()) {
      String address = tokenizer.nextToken().trim(); 
      if (address.length() > 0)
        addressList.add(address);  
    }
    
    return addressList;
  }
  
  public String joinAddresses() {
    StringBuffer buffer = new StringBuffer();
    List addressList = splitAddresses();
    
    // Joins the cleaned list with ", ", so the example above becomes "a@x, b@y", and a string with
    // no addresses gives "".
    if (addressList.size() > 0) {
      buffer.append((String) addressList.get(0));
      
      for (int a = 1; a < addressList.size(); a++)
        buffer.append(", " + (String) addressList.get(a));
    }

    return buffer.toString();
  }
}
