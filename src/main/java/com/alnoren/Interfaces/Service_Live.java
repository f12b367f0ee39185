/*
 * Declares the HTTP endpoints of a backend as a Retrofit service interface, each method mapping
 * one server path to a typed response model. Retrofit builds the implementation at runtime from
 * the annotations. Callers fill a string map, invoke a method to get a Call, then run it with
 * execute or enqueue, and a converter set up on the Retrofit instance turns the response body into
 * the declared model. No state is kept here, each method stands alone, and any order between
 * requests comes from the caller.
 */
package com.alnoren.Interfaces;

import com.alnoren.Model.Active_Account_Update_Model;
import com.alnoren.Model.Add_Card_Model;
import com.alnoren.Model.Alert_Send_Location_Model;
import com.alnoren.Model.AvailableModel;
import com.alnoren.Model.Available_Job_Accept_Model;
import com.alnoren.Model.Available_Job_Model;
import com.alnoren.Model.BookingDetailModel;
import com.alnoren.Model.Call_Session_Start_End_Model;
import com.alnoren.Model.Calling_Number_Get_Model;
import com.alnoren.Model.Check_Driver_Status_Background_Model;
import com.alnoren.Model.ClientLoginModel;
import com.alnoren.Model.Complete_Trip_Model;
import com.alnoren.Model.CompletedTripModel;
import com.alnoren.Model.Decline_Booking_Model;
import com.alnoren.Model.DeviceDrtailModel;
import com.alnoren.Model.Driver_Car_Add_Model;
import com.alnoren.Model.Driver_Car_List_Model;
import com.alnoren.Model.Driver_Car_Model;
import com.alnoren.Model.Driver_Detail_Model;
import com.alnoren.Model.Driver_Dialog_Accept_Booking_Model;
import com.alnoren.Model.Driver_Lat_Lng_Send_Model;
import com.alnoren.Model.Driver_List_Model;
import com.alnoren.Model.Driver_Logout_Model;
import com.alnoren.Model.Driver_Message_Model;
import com.alnoren.Model.Driver_Offload_Model;
import com.alnoren.Model.Driver_Online_Status_Model;
import com.alnoren.Model.Driver_Wallet_Model;
import com.alnoren.Model.GetPermissionModel;
import com.alnoren.Model.Job_History_Model;
import com.alnoren.Model.Job_Recall_Model;
import com.alnoren.Model.Login_Model;
import com.alnoren.Model.Master_Login_Model;
import com.alnoren.Model.No_Jobs_Model;
import com.alnoren.Model.Panic_Alert_Model;
import com.alnoren.Model.Panic_Alert_Update_Model;
import com.alnoren.Model.Payment_Account_Model;
import com.alnoren.Model.Payment_Request_Model;
import com.alnoren.Model.Profile_Update_Model;
import com.alnoren.Model.Search_Driver_Model;
import com.alnoren.Model.StartTripThirdModel;
import com.alnoren.Model.StreetHailModel;
import com.alnoren.Model.Trip_Query_Model;
import com.alnoren.Model.UpcomingModel;
import com.alnoren.Model.Update_Cancel_Trip_Model;
import com.alnoren.Model.Update_Payment_Model;
import com.alnoren.Model.Vechile_Model;
import com.alnoren.Model.Vechile_Type_Model;
import com.alnoren.Model.Wallet_Details_Model;
import com.alnoren.Model.Zone_Details_Model;
import com.alnoren.Model.Zone_List_Model;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Methods return Call objects rather than results, so invoking one sends nothing until execute or
 * enqueue runs it; a Call can run only once, so a retry needs clone().
 */
public interface Service_Live {

    /**
     * Form encoding puts each map entry into the request body as a key=value field; Retrofit
     * throws IllegalArgumentException if the map is null or holds a null key or value, so blank
     * fields must be empty strings, not nulls. The leading slash makes the path resolve from the
     * host root of the base URL, dropping any path the base URL carries.
     */
    @FormUrlEncoded
    @POST("/web_service_v1/driveLiveStatus")
    Call<Driver_Online_Status_Model> getOnlineStatus(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/CheckRequest")
    Call<Check_Driver_Status_Background_Model> getBackgroundStatus(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/acceptBookings")
    Call<Driver_Dialog_Accept_Booking_Model> getAccept_API(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/declinedBookings")
    Call<Decline_Booking_Model> getDeclineAPI(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/adminMesage")
    Call<Driver_Message_Model> getDriverMessage(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/drivercurrentStatus")
    Call<Driver_Lat_Lng_Send_Model> sendDriver_LatAPI(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/checkCurrentBooking")
    Call<Trip_Query_Model> tripquery (@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/driverCompleteRide")
    Call<CompletedTripModel> driverCompleteRide(@FieldMap Map<String, String> paramObject);

    /**
     * The same availableJobs path is also declared by getAvailableJob with a different model; one
     * server response is read into whichever type the called method declares, and how fields that
     * a model lacks are handled depends on the converter.
     */
    @FormUrlEncoded
    @POST("/web_service_v1/availableJobs")
    Call<AvailableModel> availableJobs(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/UpcommingRide")
    Call<UpcomingModel> UpcommingRide(@FieldMap Map<String, String> paramObject);

    /**
     * Sent as multipart/form-data with six raw parts in declaration order; because each argument
     * is a prebuilt MultipartBody.Part, the annotations carry no names and each part's field name
     * and content type come from how the caller built it. The last argument is also a plain part
     * rather than a field map, so any text values must be wrapped in a part by the caller.
     */
    @Multipart
    @POST("/web_service_v1/updateDriver")
    Call<Profile_Update_Model> Update_profile(@Part MultipartBody.Part file1,
                                              @Part MultipartBody.Part file2,
                                              @Part MultipartBody.Part file3,
                                              @Part MultipartBody.Part file4,
                                              @Part MultipartBody.Part file5,
                                              @Part MultipartBody.Part paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/driver_login")
  Call<Login_Model> Login_API(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/getPermisson")
  Call<GetPermissionModel> GetPermission(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/deviceDetail")
    Call<DeviceDrtailModel> getdeviceDetail_API(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/driverDetails")
    Call<Driver_Detail_Model> getDerver_Details_API(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/jobHistory")
  Call<Job_History_Model> Job_History_API(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/bookingDetails")
  Call<BookingDetailModel> getHistory_Details(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/driverJobAccept")
  Call<Available_Job_Accept_Model> getAvailableJobAccept(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/UpdatePaymentStatus")
  Call<Update_Payment_Model> Updatepaymentstatus(@FieldMap Map<String, String> paramObject);

  /**
   * Shares its path with availableJobs; pick whichever response model the calling code reads.
   */
  @FormUrlEncoded
  @POST("/web_service_v1/availableJobs")
  Call<Available_Job_Model> getAvailableJob(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
    @POST("/web_service_v1/updateCancalRide")
    Call<Update_Cancel_Trip_Model> updatecanceltripstatus(@FieldMap Map<String, String> paramObject);

   /**
    * The path differs from bookingDetails only in its leading capital; Retrofit sends the path
    * exactly as written, so whether both reach one handler depends on the server's URL matching.
    */
   @FormUrlEncoded
   @POST("/web_service_v1/BookingDetails")
    Call<BookingDetailModel> ActiveBookingDetails(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/CompletedBookings")
    Call<Complete_Trip_Model> CompleteTrip(@FieldMap Map<String, String> paramObject);


  @FormUrlEncoded
  @POST("/web_service_v1/Driverlogout")
  Call<Driver_Logout_Model> Logout(@FieldMap Map<String, String> paramObject);

  /**
   * Decodes into the same Login_Model as Login_API, so the login response handling can be reused
   * for its result.
   */
  @FormUrlEncoded
  @POST("/web_service_v1/checkDeviceStatus")
  Call<Login_Model> checkDeviceStatus(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/Sendalerts")
  Call<Panic_Alert_Model> panic_alert(@FieldMap Map<String, String> paramObject);

  /**
   * Shares Panic_Alert_Model with panic_alert and panic_alert_, so all three responses are read
   * through one type.
   */
  @FormUrlEncoded
  @POST("/web_service_v1/checkGPIOStatus")
  Call<Panic_Alert_Model> checkGPIOStatus(@FieldMap Map<String, String> paramObject);

  @FormUrlEncoded
  @POST("/web_service_v1/updateAlert")
  Call<Panic_Alert_Update_Model> update_panic_alert(@FieldMap Map<String, String> paramObject);

  /**
   * Decodes into the same Panic_Alert_Update_Model as update_panic_alert.
   */
  @FormUrlEncoded
  @POST("/web_service_v1/updateGPIOStop")
  Call<Panic_Alert_Update_Model> updateGPIOStop(@FieldMap Map<String, String> paramObject);

      @FormUrlEncoded
      @POST("/web_service_v1/car_type")
      Call<Vechile_Type_Model> vechile_type(@FieldMap Map<String, String> paramObject);

      /**
       * Unlike the other paths this one has no leading slash, so Retrofit resolves it relative to
       * the base URL's full path: with a base path of /api/ the request goes to
       * /api/web_service_v1/addBackAccount/create.php, whereas the slash-prefixed methods would
       * drop /api/.
       */
      @FormUrlEncoded
      @POST("web_service_v1/addBackAccount/create.php")
      Call<Payment_Account_Model> active_account(@FieldMap Map<String, String> paramObject);

    /**
     * Sits under its own path prefix rather than web_service_v1, but on the same host the Retrofit
     * instance was built with.
     */
    @FormUrlEncoded
    @POST("/n_stripe/update_account.php")
    Call<Active_Account_Update_Model> update_active_account(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/NoJobAlert")
    Call<No_Jobs_Model> noJobdriver(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/PaymentDetail")
    Call<Wallet_Details_Model> wallet_details(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/sendPyamentRequest")
    Call<Payment_Request_Model> Payment_request(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/ActiveZone")
    Call<Zone_List_Model> Zone_list_Data(@FieldMap Map<String, String> paramObject);

    /**
     * Same ActiveZone path as Zone_list_Data; the two differ only in the model the response is
     * read into, so the same field map serves either.
     */
    @FormUrlEncoded
    @POST("/web_service_v1/ActiveZone")
    Call<Zone_Details_Model> Zone_list__Details_Data(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/DriverWallet")
    Call<Driver_Wallet_Model> Driverwallet(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/driverCars")
    Call<Vechile_Model> Vechile_List(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/checkMasterLogin")
    Call<Master_Login_Model> master_login(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/clientLogin")
    Call<ClientLoginModel> client_login(@FieldMap Map<String, String> paramObject);


    @FormUrlEncoded
    @POST("/web_service_v1/panicEndTrip")
    Call<StreetHailModel> panicEndTrip(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/bookingCabbyPanic")
    Call<StreetHailModel> bookingCabbyPanic(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/DriverCancalTrip")
    Call<Job_Recall_Model> JobRecall(@FieldMap Map<String, String> paramObject);


    @FormUrlEncoded
    @POST("/web_service_v1/DriverSerach")
    Call<Driver_List_Model> Driver_Search_List(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/boookingOffLoad")
    Call<Driver_Offload_Model> Driver_offload_submit(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/carList")
    Call<Driver_Car_Model> CarList(@FieldMap Map<String, String> paramObject);

    /**
     * driverCars is declared twice, here and in Vechile_List, with different response models;
     * choose the one whose fields the caller reads.
     */
    @FormUrlEncoded
    @POST("/web_service_v1/driverCars")
    Call<Driver_Car_List_Model> Driver_Car_List_API(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/addDriverCar")
    Call<Driver_Car_Add_Model> Add_Driver_Car(@FieldMap Map<String, String> paramObject);

    /**
     * Both call-session endpoints sit under a separate path prefix and decode into
     * Call_Session_Start_End_Model, so start and delete responses share one shape.
     */
    @FormUrlEncoded
    @POST("/twiCall/callconnect_robin_number.php")
    Call<Call_Session_Start_End_Model> call_start_seesion_end(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/twiCall/session_delete.php")
    Call<Call_Session_Start_End_Model> call_start_seesion_delete(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/SendLocation")
    Call<Alert_Send_Location_Model> update_panic_alert_location(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/getAssignCab")
    Call<Panic_Alert_Model> panic_alert_(@FieldMap Map<String, String> paramObject);


    /**
     * Decodes into the same model as getAccept_API, so both accept flows can share response
     * handling.
     */
    @FormUrlEncoded
    @POST("/web_service_v1/acceptBookingCover")
    Call<Driver_Dialog_Accept_Booking_Model> acceptBookingCover(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/searchCar")
    Call<Driver_Car_List_Model> Driver_Car_Search_API(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/CheckRequestDriver")
    Call<Calling_Number_Get_Model> calling_number_get(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/StartTrip")
    Call<StartTripThirdModel> Starttrip(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/searchDriveroffload")
    Call<Search_Driver_Model> Search_driver(@FieldMap Map<String, String> paramObject);

    @FormUrlEncoded
    @POST("/web_service_v1/updateCard")
    Call<Add_Card_Model> add_card(@FieldMap Map<String, String> paramObject);
    /**
     * panicEndTrip, bookingCabbyPanic and getMeterData all decode into StreetHailModel, so a
     * change to that model affects all three calls.
     */
    @FormUrlEncoded
    @POST("/web_service_v1/getMeterData")
    Call<StreetHailModel> getMeterData(@FieldMap Map<String, String> paramObject);

}
