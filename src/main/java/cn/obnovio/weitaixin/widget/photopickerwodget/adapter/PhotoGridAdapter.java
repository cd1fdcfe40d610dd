/*
 * Fills a photo-picker grid from a list of Photo items, which can be camera cells, date headers or
 * photos, with one holder type for each kind. Selection lives in selectedPhotos. Tapping a photo's
 * check icon first asks the OnItemCheckListener, which can refuse the change, then toggles the
 * photo and rebinds every cell so all the icons match the list. Tapping the image goes to the
 * OnPhotoClickListener, and tapping a camera cell goes to the camera click listener.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.widget.photopickerwodget.entity.Photo;
import cn.obnovio.weitaixin.widget.photopickerwodget.event.OnItemCheckListener;
import cn.obnovio.weitaixin.widget.photopickerwodget.event.OnPhotoClickListener;
import cn.obnovio.weitaixin.widget.photopickerwodget.event.Selectable;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择号相片列表
 *
 */
public class PhotoGridAdapter extends RecyclerArrayAdapter<Photo> implements Selectable {

	/**
	 * Album index; showCamera only reports true while this is 0.
	 */
	public int currentDirectoryIndex = 0;//当前相册序号
    protected List<Photo> selectedPhotos = new ArrayList<>();

    private Context mContext;
    private boolean hasCamera = true;
    private OnItemCheckListener onItemCheckListener = null;
    private OnPhotoClickListener onPhotoClickListener = null;
    private View.OnClickListener onCameraClickListener = null;

    private List<String> selectedPhotoPaths = new ArrayList<>();

	public static final int CAMERA = 1;
	public static final int DATE = 2;
	public static final int PHOTO = 3;

    public PhotoGridAdapter(Context context) {
        super(context);
        mContext = context;

    }

	@Override
	public int getViewType(int position) {
		// The type codes match the constants: 1 is CAMERA, 2 is DATE, and any other value,
		// including 0, is shown as a photo.
		if (getItem(position).getType() == 1) {
			return CAMERA;
		} else if (getItem(position).getType() == 2) {
			return DATE;
		} else {
			return PHOTO;
		}
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case CAMERA:
				return new MyCameraViewHolder(View.inflate(mContext, R.layout.item_photo_camera, null));
			case DATE:
				return new MyTitleViewHolder(View.inflate(mContext, R.layout.item_photo_date, null));
			case PHOTO:
				return new MyListViewHolder(View.inflate(mContext, R.layout.item_photo_list, null));
			default:
				// Only reached if getViewType is changed to return a code other than 1, 2 or 3.
				throw new InvalidParameterException();
		}
	}

	private class MyCameraViewHolder extends BaseViewHolder<Photo> {

		MyCameraViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void setData(final Photo photo) {
			super.setData(photo);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Called without a null check, so setOnCameraClickListener must run before a
					// camera cell can be tapped.
					onCameraClickListener.onClick(view);
				}
			});
		}
	}

	private class MyTitleViewHolder extends BaseViewHolder<Photo> {

		TextView mClassName;
		MyTitleViewHolder(View itemView) {
			super(itemView);
			mClassName = (TextView) itemView.findViewById(R.id.photo_date);
		}

		@Override
		public void setData(Photo photo) {
			super.setData(photo);
			mClassName.setText(photo.getShowDate());
		}
	}

	private  class MyListViewHolder extends BaseViewHolder<Photo> {

        ImageView mImg2;
        ImageView mSelect;
        TextView  mSeleNum;
        MyListViewHolder(View itemView) {
            super(itemView);
            mImg2 = (ImageView) itemView.findViewById(R.id.iv_photo);
            mSelect = (ImageView) itemView.findViewById(R.id.iv_selected);

        }

        @Override
        public void setData(final Photo data) {
            super.setData(data);
            // The position is looked up from the data item, so it gives the first index of an item
            // that is equal to this one.
            final int position = PhotoGridAdapter.this.getPosition(data);
            int selectNum = getNum(getAllData(),position);
            // isChecked is captured at bind time, and the click handlers below use this value;
            // notifyDataSetChanged after a toggle rebinds the cell so it is refreshed.
            final boolean isChecked = isSelected(data);
            if (isChecked)
                mSelect.setImageResource(R.mipmap.choose_in);
            else
                mSelect.setImageResource(R.mipmap.choose_off);
            WtxImageLoader.getInstance().displayImage(mContext, data.getPath(), mImg2 ,R.drawable.ic_photo_black_48dp);
            //设置选择监听
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemCheckListener != null) {
                        // The listener gets the state before the toggle and the current selection
                        // count; returning false leaves the selection unchanged, for example to
                        // enforce a maximum count.
                        if (!onItemCheckListener.OnItemCheck(data, isChecked, getSelectedPhotos().size())){
                            return;
                        }
                    }
                    toggleSelection(data);
                    // Redraws the whole grid, not just this cell, so every check icon is
                    // refreshed.
                    notifyDataSetChanged();
                }
            });
            mImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onClick(view, position, data.getPath());
                    }
                }
            });
        }
    }

    @Override
    public boolean isSelected(Photo photo) {
        // Membership and removal depend on Photo's equals, so two equal Photo objects count as the
        // same selection.
        return selectedPhotos.contains(photo);
    }

    @Override
    public void toggleSelection(Photo photo) {
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);
        }
    }


    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        // Returns the live list, not a copy, so changes the caller makes alter the adapter's
        // selection directly.
        return selectedPhotos;
    }

	public void setSelectedPhotos(List<Photo> selectedPhotos) {
		// The entries are copied into the adapter's own list, so later changes to the argument
		// list do not affect the selection.
		this.selectedPhotos.clear();
		this.selectedPhotos.addAll(selectedPhotos);

		selectedPhotoPaths.clear();
		// Rebuilds the path list to match the new selection, one path per photo and in the same
		// order.
		for (Photo photo : selectedPhotos){
			selectedPhotoPaths.add(photo.getPath());
		}
		notifyDataSetChanged();
	}
    /**
     * Walks back from position to the nearest DATE item and returns its index. For types [CAMERA,
     * DATE, PHOTO, PHOTO] and position 3, it checks 3 and 2 (photos), then 1 (date), and returns
     * 1. Index 0 is never checked, and 0 is returned when no header is found.
     */
    private int getNum(List<Photo> list,int position){
        for (; position > 0; position--){
            if (list.get(position).getType() == DATE)
                return position;
        }
        return 0;
    }

    public void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

	public List<Photo>  getSelectedPhotoPaths() {
		return selectedPhotos;
	}

    public void setShowCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    public boolean showCamera() {
        // For example, when hasCamera is true and the second album (index 1) is open, this returns
        // false.
        return (hasCamera && currentDirectoryIndex == 0);
    }

    public List<Photo> getCurrentPhotos() {
		return getAllData();
    }

    public List<String> getCurrentPhotoPaths() {
        // Gives one path per adapter item, in list order, and includes camera and date entries
        // because it does not filter by type.
        List<String> currentPhotoPaths = new ArrayList<>(getCurrentPhotos().size());
        for (Photo photo : getCurrentPhotos()) {
            currentPhotoPaths.add(photo.getPath());
        }
        return currentPhotoPaths;
    }
}
