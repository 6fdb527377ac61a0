/*
 * Holds the values for one list row in numbered text slots plus an int flag, all set and read
 * through plain accessors. In this library, slot 0 is the series header, slot 1 the icon drawable
 * name, slot 2 the app name and slot 3 the info text. The fields start as null or 0, and the
 * adapter calls equals on slot 0, so that slot must be set before the row is shown.
 */
package jp.co.ralsafen.nsdev.kanjigradeappslibrary;

public class NSDEV_APPS_InflaterData
{
	private int int_flag = 0;
	/**
	 * Set this to the empty string, not null, to hide the header.
	 */
	private String textline0 = null;
	private String textline1 = null;
	private String textline2 = null;
	private String textline3 = null;
	private String textline4 = null;
	private String textline5 = null;

	public int getFlag() {
		return int_flag;
	}
	public void setFlag(int int_flag) {
		this.int_flag = int_flag;
	}

	public String getTextline0() {return textline0;}
	public void setTextline0(String textline0) {
		this.textline0 = textline0;
	}

	public String getTextline1() {
		return textline1;
	}
	public void setTextline1(String textline1) {
		this.textline1 = textline1;
	}

	public String getTextline2() {
		return textline2;
	}
	public void setTextline2(String textline2) {
		this.textline2 = textline2;
	}

	public String getTextline3() {
		return textline3;
	}
	public void setTextline3(String textline3) {
		this.textline3 = textline3;
	}

	public String getTextline4() {
		return textline4;
	}
	public void setTextline4(String textline4) {
		this.textline4 = textline4;
	}

	public String getTextline5() {
		return textline5;
	}
	public void setTextline5(String textline5) {
		this.textline5 = textline5;
	}
}
