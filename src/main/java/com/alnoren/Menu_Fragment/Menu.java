/*
 * Builds its layout in code rather than from a layout file: a vertical list of buttons inside a
 * scroll view, one button per title, each starting the activity at the same index.
 */
package com.alnoren.Menu_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.alnoren.Menu_Fragment_Activity.Driver_Wallet;
import com.alnoren.Menu_Fragment_Activity.Driver_offload;
import com.alnoren.Menu_Fragment_Activity.Job_History;
import com.alnoren.Menu_Fragment_Activity.Job_Recall;
import com.alnoren.Menu_Fragment_Activity.Profile_view;
import com.alnoren.Menu_Fragment_Activity.SettingsActivity;
import com.alnoren.StreetHail.Street_Hail_Third_Party;

/**
 * The Dasboard menu tab: one entry for each screen that is opened from here only.
 */
public class Menu extends Fragment {

    /**
     * TITLES and SCREENS are parallel arrays matched by index, e.g. index 4 "Offload Booking"
     * opens Driver_offload; they must keep the same length and order.
     */
    static final String[] TITLES = {"Profile", "Wallet", "Job History", "Job Recall", "Offload Booking",
            "Settings", "Street Hail"};
    static final Class<?>[] SCREENS = {Profile_view.class, Driver_Wallet.class, Job_History.class,
            Job_Recall.class, Driver_offload.class, SettingsActivity.class, Street_Hail_Third_Party.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        // The loop is bounded by TITLES, so SCREENS must be at least as long or indexing fails.
        for (int i = 0; i < TITLES.length; i++) {
            // A fresh final local per pass lets each click listener capture its own screen class.
            final Class<?> screen = SCREENS[i];
            Button entry = new Button(getActivity());
            entry.setText(TITLES[i]);
            entry.setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
            list.addView(entry);
        }
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(list);
        return scroll;
    }
}
