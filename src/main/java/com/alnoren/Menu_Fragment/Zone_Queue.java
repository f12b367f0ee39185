/*
 * Shows a driver's zone queue. On creation the fragment fetches the zone list for the signed-in
 * driver and fills a RecyclerView through the inner adapter, which reads the list field that the
 * response handlers replace. A bottom-sheet filter and a search box send the same details request,
 * with an orderBy value or a typed zone name, and each successful reply rebuilds the list and the
 * adapter from scratch. Every request is first gated by a connectivity check, and full loads show
 * a modal dialog that onDestroyView closes. Each queued row can start driving directions in Google
 * Maps, but first sends the user to the overlay-permission screen when that permission is missing
 * on Android 6.0 and later.
 */
package com.alnoren.Menu_Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Zone_Details_Model;
import com.alnoren.Model.Zone_List_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state shared by all the callbacks: view references found once in initView, the session
 * user whose "id" goes into every request as driver_id, the last chosen filter, and the zone rows
 * the inner adapter reads.
 */
public class Zone_Queue extends Fragment {

    private RecyclerView zone_queue_list;
    private LinearLayout no_data_found;
    private AppCompatTextView no_data_found1;
    private ImageView drawer_in;
    private DrawerLayout drawer;
    private RecyclerView zone_car_list;
    List<Zone_List_Model.Data> array_zone_queue_list;
    Zone_Car_List_Details_adapter zone_car_list_details_adapter;
    String total_car, Zone_name;
    int row_index;
    private ImageView cancel, search_icon;
    /**
     * Rows for the inner adapter. Each successful reply assigns a new list here before a new
     * adapter is attached, so an attached adapter never finds this field null.
     */
    List<Zone_Details_Model.Data> array_zone_queue_list_details;
    String driver_own_position;
    LinearLayout filter_data;
    private AppCompatEditText et_search;
    /**
     * Key of the last filter chosen in the sheet. It starts empty, so the first time the sheet
     * opens no checkbox is set from code and the layout's own checked states show.
     */
    String fillter_status = "";
    /**
     * Connectivity check from the Merlin library, consulted before each request; when it reports
     * offline, a toast is shown and no request is made.
     */
    private MerlinsBeard merlinsBeard;
    private ProgressBar search_loader;
    private Context context;
    UserSessionManager session;
    HashMap<String, String> user;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code passed along when the overlay-permission settings screen is opened.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /** The loading dialog of the latest full load; closed with the view. */
    private Dialog loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_zone__queue, container, false);
        // The connectivity helper, the session user and the context are set before initView,
        // because initView makes the first request with them and builds the location client and
        // the bottom sheet from context.
        merlinsBeard = new MerlinsBeard.Builder().build(getActivity());
        session=new UserSessionManager(getActivity());
        user=session.getUserDetails();
        context=getActivity();
        initView(view);
        return view;
    }

    /**
     * Binds the views, starts the first full load when online, and wires the filter sheet, the
     * search icon and the cancel button, each of which ends in Zone_List_Details or
     * Zone_List_Search.
     */
    public void initView(View view) {
        drawer = view.findViewById(R.id.drawer_layout);
        search_loader = view.findViewById(R.id.search_loader);
        filter_data = view.findViewById(R.id.filter_data);
        et_search = view.findViewById(R.id.et_search);
        cancel = view.findViewById(R.id.cancel);
        search_icon = view.findViewById(R.id.search_icon);
        no_data_found = view.findViewById(R.id.no_data_found);
        drawer_in = view.findViewById(R.id.drawer_in);
        zone_queue_list = view.findViewById(R.id.zone_queue_list);
        no_data_found1 = view.findViewById(R.id.no_data_found1);
        zone_car_list = view.findViewById(R.id.zone_car_list);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // First load sends only driver_id and an empty Zonename, the same map that the all-data
        // filter and the cancel button send later.
        if(merlinsBeard.isConnected()){
            Map<String, String> map = new HashMap<>();
            map.put("driver_id", user.get("id"));
            map.put("Zonename", "");
            Zone_List_Details(map);
        }else{

            CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

        }

        // A new sheet and a new set of checkboxes are inflated on every tap, so their checked
        // state does not carry over between openings and is restored from fillter_status below.
        filter_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = getLayoutInflater().inflate(R.layout.filter_layout, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(dialogView);
                // The behaviour comes from the content view's parent, the sheet container the
                // dialog wraps around the layout. Peek height is in pixels, and any drag is turned
                // straight back into the expanded state, so the sheet cannot be pulled down to a
                // collapsed height.
                final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
                mBehavior.setPeekHeight(1600);
                mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

                CheckBox highest_job = dialogView.findViewById(R.id.highest_job);
                CheckBox lowest_job = dialogView.findViewById(R.id.lowest_job);
                CheckBox highest_driver = dialogView.findViewById(R.id.highest_driver);
                CheckBox lowest_driver = dialogView.findViewById(R.id.lowest_driver);
                CheckBox all_data = dialogView.findViewById(R.id.all_data);

                // Mirrors the saved key onto the fresh checkboxes so that only the matching one is
                // ticked; an empty or unmatched key leaves them as inflated.
                if (fillter_status.equals("HighestJobs")) {
                    highest_job.setChecked(true);
                    lowest_job.setChecked(false);
                    highest_driver.setChecked(false);
                    lowest_driver.setChecked(false);
                    all_data.setChecked(false);
                } else if (fillter_status.equals("LowestJobs")) {
                    highest_job.setChecked(false);
                    lowest_job.setChecked(true);
                    highest_driver.setChecked(false);
                    lowest_driver.setChecked(false);
                    all_data.setChecked(false);
                } else if (fillter_status.equals("Highestdriver")) {
                    highest_job.setChecked(false);
                    lowest_job.setChecked(false);
                    highest_driver.setChecked(true);
                    lowest_driver.setChecked(false);
                    all_data.setChecked(false);
                } else if (fillter_status.equals("LowestDriver")) {
                    highest_job.setChecked(false);
                    lowest_job.setChecked(false);
                    highest_driver.setChecked(false);
                    lowest_driver.setChecked(true);
                    all_data.setChecked(false);
                } else if (fillter_status.equals("all_data")) {
                    highest_job.setChecked(false);
                    lowest_job.setChecked(false);
                    highest_driver.setChecked(false);
                    lowest_driver.setChecked(false);
                    all_data.setChecked(true);
                }

                dialog.show();
                // Each option records its key, closes the sheet, ticks only itself and requests
                // again. The four ordering options send an orderBy equal to the stored key; for
                // example, picking lowest drivers stores and sends "LowestDriver".
                highest_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fillter_status = "HighestJobs";
                        dialog.dismiss();
                        highest_job.setChecked(true);
                        lowest_job.setChecked(false);
                        highest_driver.setChecked(false);
                        lowest_driver.setChecked(false);
                        all_data.setChecked(false);
                        // The key is saved before the connectivity check, so when offline the
                        // sheet still shows this option ticked next time even though the list was
                        // not reloaded.
                        if(merlinsBeard.isConnected()){
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("orderBy", "HighestJobs");
                            Zone_List_Details(map);
                        }else{

                            CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                        }
                    }
                });
                lowest_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fillter_status = "LowestJobs";
                        highest_job.setChecked(false);
                        lowest_job.setChecked(true);
                        highest_driver.setChecked(false);
                        lowest_driver.setChecked(false);
                        all_data.setChecked(false);
                        if(merlinsBeard.isConnected()){
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("orderBy", "LowestJobs");
                            Zone_List_Details(map);
                        }else{

                            CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                        }
                    }
                });
                highest_driver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fillter_status = "Highestdriver";
                        highest_job.setChecked(false);
                        lowest_job.setChecked(false);
                        highest_driver.setChecked(true);
                        lowest_driver.setChecked(false);
                        all_data.setChecked(false);
                        if(merlinsBeard.isConnected()){
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("orderBy", "Highestdriver");
                            Zone_List_Details(map);
                        }else{

                            CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                        }
                    }
                });
                lowest_driver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fillter_status = "LowestDriver";
                        highest_job.setChecked(false);
                        lowest_job.setChecked(false);
                        highest_driver.setChecked(false);
                        lowest_driver.setChecked(true);
                        all_data.setChecked(false);
                        if(merlinsBeard.isConnected()){
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("orderBy", "LowestDriver");
                            Zone_List_Details(map);
                        }else{

                            CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                        }
                    }
                });
                // The all option sends no orderBy. It reuses the first-load map of driver_id plus
                // an empty Zonename.
                all_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fillter_status = "all_data";
                        all_data.setChecked(true);
                        highest_job.setChecked(false);
                        lowest_job.setChecked(false);
                        highest_driver.setChecked(false);
                        lowest_driver.setChecked(false);
                        if(merlinsBeard.isConnected()){
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("Zonename", "");
                            Zone_List_Details(map);
                        }else{

                            CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                        }
                    }
                });
            }
        });
        // Typing alone starts no request; a search runs only when the search icon is tapped.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }

        });
        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box is ignored. Otherwise the typed text is sent as Zonename with the
                // driver id, and progress shows in the inline loader rather than the modal dialog.
                if (et_search.getText().length() > 0) {
                    if(merlinsBeard.isConnected()){
                        Map<String, String> map = new HashMap<>();
                        map.put("driver_id", user.get("id"));
                        map.put("Zonename", et_search.getText().toString());
                        Zone_List_Search(map);
                    }else{

                        CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                    }
                }
            }
        });
        // Undoes a search: swaps cancel back for the search icon, clears the text and reloads the
        // full list with the first-load map.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel.setVisibility(View.GONE);
                search_icon.setVisibility(View.VISIBLE);
                et_search.setText("");
                if(merlinsBeard.isConnected()){
                    Map<String, String> map = new HashMap<>();
                    map.put("driver_id", user.get("id"));
                    map.put("Zonename", "");
                    Zone_List_Details(map);
                }else{

                    CustomToast.makeText(getActivity(), "Please Connect to Internet",Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();

                }
            }
        });
    }

    /**
     * Calls the same details endpoint as Zone_List_Details but shows only the small search_loader,
     * so the current list stays on screen while the request runs.
     */
    private void Zone_List_Search(Map<String, String> map) {
        search_loader.setVisibility(View.VISIBLE);
        Apis.getAPIService().Zone_list__Details_Data(map).enqueue(new Callback<Zone_Details_Model>() {
            @Override
            public void onResponse(Call<Zone_Details_Model> call, Response<Zone_Details_Model> response) {
                search_loader.setVisibility(View.GONE);
                // Once any reply arrives, the search icon gives way to cancel, even when the reply
                // carries no data, so the user can return to the full list; on a network failure
                // the icon stays.
                search_icon.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                Zone_Details_Model zone_details_model = response.body();
                // Retrofit gives a null body for non-2xx replies, and the literal-first equals
                // also handles a null status code; both cases fall to the empty-state branch.
                if (zone_details_model != null && "200".equals(zone_details_model.getStatusCode())) {
                    no_data_found.setVisibility(View.GONE);
                    zone_car_list.setVisibility(View.VISIBLE);
                    // The field is replaced before the adapter is created and attached, since the
                    // adapter reads this field for both its count and its rows.
                    array_zone_queue_list_details = new ArrayList<>();
                    array_zone_queue_list_details.clear();
                    array_zone_queue_list_details.addAll(zone_details_model.getData());
                    zone_car_list_details_adapter = new Zone_Car_List_Details_adapter();
                    zone_car_list.setAdapter(zone_car_list_details_adapter);
                    zone_car_list_details_adapter.notifyDataSetChanged();
                } else {
                    no_data_found.setVisibility(View.VISIBLE);
                    zone_car_list.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<Zone_Details_Model> call, Throwable t) {
                // On a network failure only the loader is hidden; the previous list and the
                // empty-state view stay as they were.
                search_loader.setVisibility(View.GONE);
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog goes with this view's window; a reply that lands later finds it closed.
        if (loading != null) loading.dismiss();
    }

    /**
     * Shows a modal dialog built from the dialog_login layout on a transparent window and records
     * it in loading for onDestroyView, then sends the given map to the details endpoint. The reply
     * and failure paths both dismiss this call's own dialog through the local reference, even if a
     * later call has since replaced loading.
     */
    private void Zone_List_Details(Map<String, String> map) {
       final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        loading = dialog;
        Apis.getAPIService().Zone_list__Details_Data(map).enqueue(new Callback<Zone_Details_Model>() {
            @Override
            public void onResponse(Call<Zone_Details_Model> call, Response<Zone_Details_Model> response) {
                dialog.dismiss();
                Zone_Details_Model zone_details_model = response.body();
                // Success needs a non-null body and status code "200". The list is then filled and
                // shown with a new adapter; any other reply hides the list behind no_data_found.
                if (zone_details_model != null && "200".equals(zone_details_model.getStatusCode())) {
                    no_data_found.setVisibility(View.GONE);
                    zone_car_list.setVisibility(View.VISIBLE);
                    array_zone_queue_list_details = new ArrayList<>();
                    array_zone_queue_list_details.clear();
                    array_zone_queue_list_details.addAll(zone_details_model.getData());
                    zone_car_list_details_adapter = new Zone_Car_List_Details_adapter();
                    zone_car_list.setAdapter(zone_car_list_details_adapter);
                    zone_car_list_details_adapter.notifyDataSetChanged();
                } else {
                    no_data_found.setVisibility(View.VISIBLE);
                    zone_car_list.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<Zone_Details_Model> call, Throwable t) {
                // A failed call only closes the dialog and logs the message, so the list and the
                // empty-state view keep their previous state.
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Keeps no data of its own: getItemCount and onBindViewHolder read the fragment's
     * array_zone_queue_list_details, so that field must be filled before this adapter is attached.
     */
    public class Zone_Car_List_Details_adapter extends RecyclerView.Adapter<Zone_Car_List_Details_adapter.MyViewHolder> {
        Zone_Car_List_Details_adapter() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zone_queue_details_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Status "1" marks the zone the driver is queued in. That row shows the navigate
            // button and a position label, for example "# 3/10" for YourPostion "3" and TotalCars
            // "10". Every other row hides the button and shows only the car total in that label.
            if (array_zone_queue_list_details.get(position).getStatus().equals("1")) {
                holder.zone_current_position_navigate.setVisibility(View.VISIBLE);
                holder.zone_position.setText("# " + array_zone_queue_list_details.get(position).getYourPostion() + "/" + array_zone_queue_list_details.get(position).getTotalCars());
                // Each branch sets every visible value and colour, because recycled holders would
                // otherwise keep the previous row's button visibility and texts.
                holder.zone_name.setTextColor(Color.parseColor("#FFFFFF"));
                holder.total_job.setTextColor(Color.parseColor("#FFFFFF"));
                holder.zone_position.setTextColor(Color.parseColor("#FFFFFF"));
                holder.total_cab.setTextColor(Color.parseColor("#FFFFFF"));
                holder.zone_name.setText(array_zone_queue_list_details.get(position).getZone());
                holder.total_job.setText(array_zone_queue_list_details.get(position).getTotalJob());
                holder.total_cab.setText(array_zone_queue_list_details.get(position).getTotalCars());
            } else {
                holder.zone_current_position_navigate.setVisibility(View.GONE);
                holder.zone_name.setTextColor(Color.parseColor("#FFFFFF"));
                holder.total_job.setTextColor(Color.parseColor("#FFFFFF"));
                holder.zone_position.setTextColor(Color.parseColor("#FFFFFF"));
                holder.total_cab.setTextColor(Color.parseColor("#FFFFFF"));
                holder.zone_position.setText(array_zone_queue_list_details.get(position).getTotalCars());
                holder.zone_name.setText(array_zone_queue_list_details.get(position).getZone());
                holder.total_job.setText(array_zone_queue_list_details.get(position).getTotalJob());
                holder.total_cab.setText(array_zone_queue_list_details.get(position).getTotalCars());
            }
            // The listener captures this bind's position and is attached on every row, but the
            // button is visible only on rows whose status is "1".
            holder.zone_current_position_navigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Settings.canDrawOverlays exists only from API 23, so older devices go
                    // straight to navigation. Without the permission, the tap opens this app's
                    // overlay settings page instead of directions, and a later tap, once the
                    // permission is granted, opens directions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                    } else {
                        // Builds a Google Maps directions URL to the row's coordinates; for
                        // example, lat "12.9" and lng "77.6" give destination=12.9,77.6 with
                        // driving mode. setPackage then limits the intent to the Google Maps app.
                        String uri = "https://www.google.com/maps/dir/?api=1&destination=" + array_zone_queue_list_details.get(position).getLat() + "," + array_zone_queue_list_details.get(position).getLng() + "&travelmode=driving";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared field, so it always matches the list that
            // onBindViewHolder indexes.
            return array_zone_queue_list_details.size();
        }

        /**
         * Looks up the row views once for each inflated item, so binding only sets text, colour
         * and visibility.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView zone_position;
            private AppCompatTextView zone_name;
            private AppCompatTextView total_job;
            private LinearLayout layout_rel;
            private AppCompatTextView total_cab;
            private ImageView zone_current_position_navigate;

            MyViewHolder(View itemView) {
                super(itemView);
                zone_position = itemView.findViewById(R.id.zone_position);
                zone_name = itemView.findViewById(R.id.zone_name);
                total_job = itemView.findViewById(R.id.total_job);
                layout_rel = itemView.findViewById(R.id.layout_rel);
                total_cab = itemView.findViewById(R.id.total_cab);
                zone_current_position_navigate = itemView.findViewById(R.id.zone_current_position_navigate);
            }
        }
    }

}
