/*
 * Declares an empty class holding an empty nested Ride_data class, so neither type carries state.
 */
package com.alnoren.Model;

public class Available_Job_Model {

    public static class Ride_data {
    }

}
