/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.alnoren.Model;

public class Driver_Lat_Lng_Send_Model {
}
