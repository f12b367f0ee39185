/*
 * Defines the Retrofit contract for the app's HTTP calls. Each method pairs one POST endpoint with
 * the model type the response is converted into, and Retrofit generates the implementation at run
 * time. Every method except the profile update sends a URL-encoded form built from a
 * caller-supplied string map, so the field names and values are chosen at the call site, not here.
 * Nothing is sent until the returned Call is executed or enqueued. A Call runs only once, so a
 * retry needs clone().
 */
package com.alnoren.Interfaces;

import com.alnoren.Model.Active_Account_Update_Model;
import com.alnoren.Model.Add_Card_Model;
import com.alnoren.Model.Alert_Send_Location_Model;
import com.alnoren.Model.Available_Job_Accept_Model;
import com.alnoren.Model.Available_Job_Model;
import com.alnoren.Model.Call_Session_Start_End_Model;
import com.alnoren.Model.Calling_Number_Get_Model;
import com.alnoren.Model.Check_Driver_Status_Background_Model;
import com.alnoren.Model.Complete_Trip_Model;
import com.alnoren.Model.Decline_Booking_Model;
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
import com.alnoren.Model.BookingDetailModel;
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
import com.alnoren.Model.Trip_Query_Model;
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
 * A path that begins with a slash keeps only the scheme and host of the Retrofit base URL and
 * drops any path segments it has. A path without the slash is resolved relative to the base URL
 * instead.
 */
public interface Service {

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException for a null
     * map, a null key or a null value, so callers should fill the map only with non-null strings.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/driver_login")
    Call<Login_Model> Login_API(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/CheckRequest")
    Call<Check_Driver_Status_Background_Model> getBackgroundStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/drivercurrentStatus")
    Call<Driver_Lat_Lng_Send_Model> sendDriver_LatAPI(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/NoJobAlert")
    Call<No_Jobs_Model> noJobdriver(@FieldMap Map<String, String> map);

    /**
     * Accepting and declining a booking use separate endpoints with separate response models, so
     * each result is read from its own model type.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/acceptBookings")
    Call<Driver_Dialog_Accept_Booking_Model> getAccept_API(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/declinedBookings")
    Call<Decline_Booking_Model> getDeclineAPI(@FieldMap Map<String, String> map);

    /**
     * Goes to a different endpoint and model from getAccept_API, so the two accept paths are
     * handled apart.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/driverJobAccept")
    Call<Available_Job_Accept_Model> getAvailableJobAccept(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/boookingOffLoad")
    Call<Driver_Offload_Model> Driver_offload_submit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/searchDriveroffload")
    Call<Search_Driver_Model> Search_driver(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/sendPyamentRequest")
    Call<Payment_Request_Model> Payment_request(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/DriverCancalTrip")
    Call<Job_Recall_Model> JobRecall(@FieldMap Map<String, String> map);

    /**
     * Starting, completing and paying for a trip are three separate requests here. Any ordering
     * between them is up to the callers and the server.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/StartTrip")
    Call<StartTripThirdModel> Starttrip(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/CompletedBookings")
    Call<Complete_Trip_Model> CompleteTrip(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/UpdatePaymentStatus")
    Call<Update_Payment_Model> Updatepaymentstatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/checkMasterLogin")
    Call<Master_Login_Model> master_login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/Driverlogout")
    Call<Driver_Logout_Model> Logout(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/updateCancalRide")
    Call<Update_Cancel_Trip_Model> updatecanceltripstatus(@FieldMap Map<String, String> map);

    /**
     * Posts to the same endpoint as Zone_list__Details_Data. Only the target model differs, so the
     * caller's choice of method decides which shape the response is read into.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/ActiveZone")
    Call<Zone_List_Model> Zone_list_Data(@FieldMap Map<String, String> map);

    /**
     * Same request as Zone_list_Data, with the response body converted into Zone_Details_Model
     * instead.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/ActiveZone")
    Call<Zone_Details_Model> Zone_list__Details_Data(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/availableJobs")
    Call<Available_Job_Model> getAvailableJob(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/bookingDetails")
    Call<BookingDetailModel> getHistory_Details(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/checkCurrentBooking")
    Call<Trip_Query_Model> tripquery(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/jobHistory")
    Call<Job_History_Model> Job_History_API(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/adminMesage")
    Call<Driver_Message_Model> getDriverMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/driveLiveStatus")
    Call<Driver_Online_Status_Model> getOnlineStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/DriverSerach")
    Call<Driver_List_Model> Driver_Search_List(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/DriverWallet")
    Call<Driver_Wallet_Model> Driverwallet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/carList")
    Call<Driver_Car_Model> CarList(@FieldMap Map<String, String> map);

    /**
     * Shares the driverCars endpoint with Vechile_List. Both receive the same response, converted
     * into different model types.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/driverCars")
    Call<Driver_Car_List_Model> Driver_Car_List_API(@FieldMap Map<String, String> map);

    /**
     * Each MultipartBody.Part carries its own form name and headers, so the server's field names
     * are set where the parts are built. Retrofit writes the parts in this parameter order and
     * skips any that are null, which lets the image part be left out. If every part is null, the
     * multipart body has no parts and OkHttp throws when it is built.
     */
    @Multipart
    @POST("/texiapp-new/web_service_v1/updateDriver")
    Call<Profile_Update_Model> Update_profile(@Part MultipartBody.Part driv_id,
                                              @Part MultipartBody.Part driv_first_name,
                                              @Part MultipartBody.Part driv_last_name,
                                              @Part MultipartBody.Part driv_email,
                                              @Part MultipartBody.Part driv_mobile,
                                              @Part MultipartBody.Part driv_image);
    /**
     * Returns the same model type as Driver_Car_List_API, so the search result and the full list
     * can be handled by the same code.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/searchCar")
    Call<Driver_Car_List_Model> Driver_Car_Search_API(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/updateCard")
    Call<Add_Card_Model> add_card(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/car_type")
    Call<Vechile_Type_Model> vechile_type(@FieldMap Map<String, String> map);

    /**
     * This path has no leading slash, so it is resolved against the full base URL, path included.
     * It reaches a different location from the slash-rooted paths whenever the base URL has a path
     * of its own.
     */
    @FormUrlEncoded
    @POST("web_service_v1/addBackAccount/create.php")
    Call<Payment_Account_Model> active_account(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/driverDetails")
    Call<Driver_Detail_Model> getDerver_Details_API(@FieldMap Map<String, String> map);

    /**
     * Same endpoint as Driver_Car_List_API, read into Vechile_Model.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/driverCars")
    Call<Vechile_Model> Vechile_List(@FieldMap Map<String, String> map);

    /**
     * Rooted outside web_service_v1 on the same host as the other calls, so it is unaffected by
     * the path the other endpoints share.
     */
    @FormUrlEncoded
    @POST("/n_stripe/update_account.php")
    Call<Active_Account_Update_Model> update_active_account(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/addDriverCar")
    Call<Driver_Car_Add_Model> Add_Driver_Car(@FieldMap Map<String, String> map);

    /**
     * The alert, its update and the location report are three independent requests. Whatever links
     * one alert across them has to travel in the form fields the caller supplies.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/Sendalerts")
    Call<Panic_Alert_Model> panic_alert(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/updateAlert")
    Call<Panic_Alert_Update_Model> update_panic_alert(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/SendLocation")
    Call<Alert_Send_Location_Model> update_panic_alert_location(@FieldMap Map<String, String> map);

    /**
     * Posts to PaymentDetail and converts the reply into Wallet_Details_Model, separate from the
     * Driverwallet request.
     */
    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/PaymentDetail")
    Call<Wallet_Details_Model> wallet_details(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/texiapp-new/web_service_v1/CheckRequestDriver")
    Call<Calling_Number_Get_Model> calling_number_get(@FieldMap Map<String, String> map);

    /**
     * Both call-session methods parse into Call_Session_Start_End_Model, so the same response
     * handling can serve either one. Their paths sit under their own root rather than
     * web_service_v1.
     */
    @FormUrlEncoded
    @POST("/twiCall/callconnect_rowan_number.php")
    Call<Call_Session_Start_End_Model> call_start_seesion_end(@FieldMap Map<String, String> map);

    /**
     * Pairs with call_start_seesion_end. It takes the same form-map input and returns the same
     * model, differing only in the endpoint.
     */
    @FormUrlEncoded
    @POST("/twiCall/session_delete.php")
    Call<Call_Session_Start_End_Model> call_start_seesion_delete(@FieldMap Map<String, String> map);

}
