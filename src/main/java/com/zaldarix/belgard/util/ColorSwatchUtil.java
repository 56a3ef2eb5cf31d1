/*
 * A fixed table that maps swatch style codes to display names.
 */
package com.zaldarix.belgard.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class ColorSwatchUtil {

  /**
   * Swatch style code (the middle part of a swatch photo's title) to style name.
   */
  public static final Map<String, String> SWATCH_CODE_TO_NAME_MAP = new LinkedHashMap<String, String>() {{
    // The double-brace form creates an anonymous LinkedHashMap subclass, which keeps these four
    // entries in insertion order.
    put("hol", "Holland Stone");
    put("cob", "Cobble");
    put("pla", "Plank");
    put("tum", "Tumbled Square");
  }};
}
