/*
 * Holds the favourites as two lists, names and pdf values, paired by index.
 */
package com.dalnevo.foreboding;

import java.util.ArrayList;

public class PdfInfo {
	public static ArrayList<String> Name_Display = new ArrayList<String>();
	public static ArrayList<String> Pdf_Show = new ArrayList<String>();
}
