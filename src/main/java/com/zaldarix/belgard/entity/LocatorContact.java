/*
 * Simple XML fills a contact from one contact element and ignores elements it does not know. Name,
 * address, latitude and longitude must be present or the parse fails, while phone may be missing.
 * The type never comes from the XML: it stays null until setType is called.
 */
package com.zaldarix.belgard.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A contractor, dealer or design centre of the locator, as the locator service's XML gives it.
 */
@Root(name = "contact", strict = false)
public class LocatorContact {

  public enum Type { DEALER, CONTRACTOR, DESIGN_CENTER }

  @Element
  private String name;
  @Element
  private String address;
  @Element(required = false)
  private String phone;
  @Element
  private double latitude;
  @Element
  private double longitude;

  /**
   * This has no XML annotation, so parsing never sets it.
   */
  private Type type;

  /**
   * Simple XML builds instances through this no-argument constructor and then sets the fields by
   * reflection.
   */
  LocatorContact() {
  }

  /**
   * This builds contacts in code without XML, as the fixed design-centre list does.
   */
  public LocatorContact(String name, String address, String phone, double latitude, double longitude) {
    this.name = name;
    this.address = address;
    this.phone = phone;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public String getPhone() {
    return phone;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
  }
}
