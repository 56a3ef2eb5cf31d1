/*
 * The root element of the locator's answer, holding its contact entries.
 */
package com.zaldarix.belgard.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "contacts", strict = false)
public class LocatorContacts {

  /**
   * The contact elements sit directly under the root. When there are none, the initial empty list
   * remains instead of the parse failing.
   */
  @ElementList(inline = true, entry = "contact", required = false)
  private List<LocatorContact> contacts = new ArrayList<LocatorContact>();

  public List<LocatorContact> getContacts() {
    return contacts;
  }
}
