// Stand-in for BSImagePicker (com.asksira:bsimagepicker), which no registry here serves: it opens
// the platform's gallery picker (MediaStore images, whose rows carry the file path the caller reads)
// and hands the picked image to the activity's listener.
package com.asksira.bsimagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;
import java.util.List;

public class BSImagePicker extends DialogFragment {

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(Uri uri, String tag);
    }

    public interface OnMultiImageSelectedListener {
        void onMultiImageSelected(List<Uri> uriList, String tag);
    }

    public interface ImageLoaderDelegate {
        void loadImage(Uri imageUri, ImageView ivImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform picker is the whole UI: this fragment shows no dialog of its own.
        setShowsDialog(false);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // In multi mode the listener always receives a one-element list here, whereas the real
            // picker returns every image the user selects.
            if (requireArguments().getBoolean("multi")) {
                ((OnMultiImageSelectedListener) requireActivity()).onMultiImageSelected(Collections.singletonList(data.getData()), getTag());
            } else {
                ((OnSingleImageSelectedListener) requireActivity()).onSingleImageSelected(data.getData(), getTag());
            }
        }
        dismiss();
    }

    /**
     * The platform picker returns one image and has no selection bar, so the counts and colors
     * are accepted and not used.
     */
    public static class Builder {
        private boolean multi;

        public Builder(String providerAuthority) {
        }

        public Builder isMultiSelect() {
            multi = true;
            return this;
        }

        public Builder setMinimumMultiSelectCount(int count) {
            return this;
        }

        public Builder setMaximumMultiSelectCount(int count) {
            return this;
        }

        public Builder setMultiSelectBarBgColor(int color) {
            return this;
        }

        public Builder setMultiSelectTextColor(int color) {
            return this;
        }

        public Builder setMultiSelectDoneTextColor(int color) {
            return this;
        }

        public Builder setOverSelectTextColor(int color) {
            return this;
        }

        public Builder disableOverSelectionMessage() {
            return this;
        }

        public BSImagePicker build() {
            BSImagePicker picker = new BSImagePicker();
            Bundle args = new Bundle();
            args.putBoolean("multi", multi);
            picker.setArguments(args);
            return picker;
        }
    }
}
