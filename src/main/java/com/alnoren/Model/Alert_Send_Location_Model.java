/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.alnoren.Model;

public class Alert_Send_Location_Model {
}
