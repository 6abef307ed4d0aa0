/*
 * Declares no members at all, so instances hold no data.
 */
package com.alrilia.ylx.bean;

public class ThemeListItemData {
}
