/*
 * Declares an empty class holding an empty nested Data class, so neither type carries state.
 */
package com.alnoren.Model;

public class Driver_List_Model {

    public static class Data {
    }

}
