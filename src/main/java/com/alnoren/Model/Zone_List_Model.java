/*
 * An empty holder: its nested Data class declares no fields.
 */
package com.alnoren.Model;

public class Zone_List_Model {

    public static class Data {
    }

}
