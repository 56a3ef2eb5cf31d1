/*
 * Declares a single callback fired when a share button is clicked.
 */
package com.zaldarix.belgard.iface;

public interface OnShareButtonClickedListener {

	void onShareButtonClicked();
	
}
