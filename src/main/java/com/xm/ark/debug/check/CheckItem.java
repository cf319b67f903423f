/*
 * One check result row; versionCode stays Integer.MIN_VALUE unless addIntItem sets it.
 */
package com.xm.ark.debug.check;

public class CheckItem {
    public String key;
    public String value;
    public int versionCode = Integer.MIN_VALUE;

}
