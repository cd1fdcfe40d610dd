/*
 * Builds an Intent for the photo pager screen. The builder's setters put the photo list, the
 * starting index and the delete-button flag under the EXTRA_ keys, and start sets the target class
 * and launches the screen for a result. The caller's onActivityResult receives the request code
 * passed to start, or 666 when none is given.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens {@link PhotoPagerActivity} on a list of photos. PhotoPagerActivity returns the kept
 * photos under "SELECTED_PHOTOS" with result code 567.
 */
public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_SHOW_DELETE = "show_delete";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        /**
         * Each builder owns one Intent and every setter writes into it, so calling a setter twice
         * keeps the last value.
         */
        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            intent.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        /**
         * The target class is set here rather than at construction because setClass needs a
         * Context, which only the activity passed to start supplies.
         */
        public void start(Activity activity, int requestCode) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }
    }
}
