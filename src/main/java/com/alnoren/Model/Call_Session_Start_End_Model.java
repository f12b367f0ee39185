/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.alnoren.Model;

public class Call_Session_Start_End_Model {
}
