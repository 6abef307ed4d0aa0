/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.alrilia.ylx.bean;

public class CityBean50 {
}
