/*
 * A value for one drawer row, pairing the row's text with the screen class it opens.
 */
package com.zaldarix.belgard.entity;

/**
 * One drawer entry: the text its row shows and the screen it opens (null for none).
 */
public class MenuItem {

  private final String title;
  private final Class targetActivityClass;

  public MenuItem(String title, Class targetActivityClass) {
    this.title = title;
    this.targetActivityClass = targetActivityClass;
  }

  public Class getTargetActivityClass() {
    return targetActivityClass;
  }

  /**
   * An ArrayAdapter built on simple_list_item_1 shows each item's toString, so this title is what
   * the drawer row displays.
   */
  @Override
  public String toString() {
    return title;
  }
}
