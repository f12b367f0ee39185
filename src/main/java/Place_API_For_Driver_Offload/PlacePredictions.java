package Place_API_For_Driver_Offload;

/**
 * Place search results for the offload pickup; Driver_offload only creates it.
 */
public class PlacePredictions {
}
