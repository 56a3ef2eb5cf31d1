/*
 * Declares a class with only an empty public constructor and no other members.
 */
package com.zaldarix.belgard.adapter;

public class SimpleLocatorOptionAdapter {

    public SimpleLocatorOptionAdapter() {  }

}
