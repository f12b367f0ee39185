package Place_API_For_Driver_Offload;

/**
 * Adapter for the place search; Driver_offload only declares a field of this type.
 */
public class AutoCompleteAdapter {
}
