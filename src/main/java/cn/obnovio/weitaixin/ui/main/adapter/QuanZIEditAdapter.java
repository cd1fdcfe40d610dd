/*
 * Drives a list editor whose rows are title, text, image or vote items built from
 * QuanZiContentBean objects, with each row's layout chosen by the bean's type value. Title and
 * text rows record in shared adapter fields which row and cursor position the user is editing, so
 * the hosting screen can ask getIndexPos, getIndex and isCanAddPic where new content should go.
 * Text typed into a text row is written straight back into its bean. Image rows load their picture
 * with Glide and pass delete and preview taps to the DeleteListener and a popup, while vote rows
 * forward taps and deletions to ShowDialogCallBack.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiContentBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.widget.PicPopWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuanZIEditAdapter extends RecyclerArrayAdapter<QuanZiContentBean> {
    private Context mContext;
    /**
     * Position of the row being edited, -1 meaning none yet; set by setIndexPos, by a title or
     * text row gaining focus and by a touch release on a text row, and a text row bound at this
     * position takes focus.
     */
    private int indexPos=-1;
   public void setIndexPos(int indexPos){
        this.indexPos=indexPos;
    }
    /**
     * Cursor start in the text row last focused, cached so getIndex can still answer after focus
     * moves away.
     */
    private int index;
    /**
     * Cleared when a text row loses focus and returned by getContent.
     */
    private String content;
    /**
     * True while a text row holds focus; a title row gaining focus or a text row losing it sets it
     * false.
     */
    private boolean canAddPic;
    /**
     * Reset to 0 whenever a text row's setData restores focus to it.
     */
    private int num=0;
    /**
     * The holder most recently built by OnCreateViewHolder, not necessarily the one on screen or
     * focused.
     */
    BaseViewHolder viewHolder;
    DeleteListener listener;
    /**
     * Row type comes straight from the bean at that position, so beans carry 1, 2 or 3 for title,
     * text or image, and any other value gives a vote row.
     */
    @Override
    public int getViewType(int position) {
        return getAllData().get(position).getType();
    }

    public QuanZIEditAdapter(Context context, DeleteListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCanAddPic() {
        return canAddPic;
    }

    /**
     * Returns the cursor start of the last created holder if it is a focused text row. Otherwise
     * it returns the value stored when a text row last gained focus.
     */
    public int getIndex() {
        // Only the last created holder is checked; if it is not a focused text row, the cached
        // index is returned, which is 0 before any text row has gained focus.
        if (viewHolder instanceof QuanZiContentViewHolder
                && ((QuanZiContentViewHolder) viewHolder).etXContent.hasFocus()) {
            index = ((QuanZiContentViewHolder) viewHolder).etXContent.getSelectionStart();
        }
        return index;
    }

    public String getContent() {
        return content;
    }

    public int getIndexPos() {
        return indexPos;
    }

    /**
     * Returns null whenever the last created holder is not a text row, so callers need a null
     * check.
     */
    public EditText getEtCon() {
        if (viewHolder instanceof QuanZiContentViewHolder) {
            return ((QuanZiContentViewHolder) viewHolder).etXContent;
        }
        return null;

    }

    /**
     * Every new holder also replaces viewHolder, which getIndex and getEtCon read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: title, 2: text, 3: image, anything else: vote
        switch (viewType) {
            case 1: {
                viewHolder = new QuanZiContentTitleViewHolder(mContext, parent);
                break;
            }
            case 2: {
                viewHolder = new QuanZiContentViewHolder(mContext, parent);
                break;
            }
            case 3: {
                viewHolder = new QuanZiContentImgViewHolder(mContext, parent);
                break;
            }
            default: {
                viewHolder = new QuanZiVoteViewHolder(mContext, parent);
                break;
            }
        }
        return viewHolder;
    }
    /**
     * Optional; vote row taps skip it when it is null, but the delete tap still removes the row.
     */
    private ShowDialogCallBack showDialogCallBack;

    public void setShowDialogCallBack(ShowDialogCallBack showDialogCallBack) {
        this.showDialogCallBack = showDialogCallBack;
    }

    /**
     * setData leaves the EditText's text untouched and only installs a focus listener that makes
     * this row the edit position and disallows adding pictures.
     */
    class QuanZiContentTitleViewHolder extends BaseViewHolder<QuanZiContentBean> {
        @Bind(R.id.title)
        EditText title;
        private Context mContext;

        public QuanZiContentTitleViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.quanzi_content_title);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final QuanZiContentBean titleData, final int position) {
            // The listener is replaced on every bind, so position always refers to the row
            // currently shown.
            title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        indexPos = position;
                        canAddPic = false;
                    }
                }
            });
        }
    }

    /**
     * Shows the bean content as the vote title; tapping the vote layout asks the callback to show,
     * and tapping delete notifies the callback and then removes the row.
     */
    class QuanZiVoteViewHolder extends BaseViewHolder<QuanZiContentBean> {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.la_vote)
        LinearLayout laVote;
        private Context mContext;

        public QuanZiVoteViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.quanzi_content_vote);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final QuanZiContentBean titleData, final int position) {
            tvTitle.setText(titleData.getContent());
            laVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showDialogCallBack != null) {
                        showDialogCallBack.show();
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showDialogCallBack != null) {
                        showDialogCallBack.delData();
                    }
                    // Removes the bean at the position captured when this row was bound, then
                    // redraws every row with notifyDataSetChanged.
                    getAllData().remove(position);
                    notifyDataSetChanged();
                }
            });

        }

    }

    /**
     * show is called on a tap on the vote layout and delData just before the vote row is removed.
     */
    public interface ShowDialogCallBack {
        void show();

        void delData();
    }

    /**
     * Text rows keep their bean in sync with the EditText and report focus, touch and cursor
     * changes into the adapter's shared fields.
     */
    class QuanZiContentViewHolder extends BaseViewHolder<QuanZiContentBean> {
        @Bind(R.id.content)
        public EditText etXContent;
        private Context mContext;

        public QuanZiContentViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.quanzi_content_txt);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final QuanZiContentBean contentData, final int position) {
            // The watcher from the previous bind is kept in the view's tag; removing it first
            // stops it writing into the bean of the row this holder showed before, including on
            // the setText below.
            if (etXContent.getTag() instanceof TextWatcher) {
                etXContent.removeTextChangedListener((TextWatcher) etXContent.getTag());
            }
            // Empty bean content shows the bean's hint and clears text left from a recycled row,
            // otherwise the stored content is shown; when contentData is null neither branch runs.
            if (contentData != null)
                if (TextUtils.isEmpty(getAllData().get(position).getContent())) {
                etXContent.setHint(getAllData().get(position).getHint());
                etXContent.setText("");
            } else {
                etXContent.setText(getAllData().get(position).getContent());
            }
            try {
                // Restores the edit position after a rebind: the row at indexPos takes focus,
                // allows pictures and puts the cursor after its last character, at 5 for "hello".
                if (indexPos == position) {
                    Log.e("-----", "" + position);
                    etXContent.requestFocus();
                    canAddPic = true;
                    etXContent.setSelection(etXContent.getText().length());
                    num = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A finger lift records this row as the edit position even if it already had focus,
            // and returning false lets the EditText handle the touch normally.
            etXContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        indexPos = position;
                    }
                    return false;
                }
            });
            etXContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus records row, cursor and picture permission, then posts the
                    // integer event on the default EventBus for its subscribers.
                    if (hasFocus) {
                        canAddPic = true;
                        indexPos = position;
                        index = etXContent.getSelectionStart();
                        EventBus.getDefault().post(842698);
                    } else {
                        content = null;
                        canAddPic = false;
                    }
                }
            });

            // Each edit is copied into the bean at the bound position, so getAllData holds the
            // current text without reading views.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    LogUtils.e("111", charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getAllData().get(position).setContent(editable.toString());
                }
            };
            etXContent.addTextChangedListener(textWatcher);
            // Storing the watcher in the tag is what lets the next setData remove it.
            etXContent.setTag(textWatcher);

        }
    }

    /**
     * Receives the image bean's id, or an empty string when the row has no image bean, together
     * with the row position.
     */
    public interface DeleteListener {
        void delete(String imgId, int imgPos);
    }

    /**
     * Shows one picture with a delete button and a fangda button that opens the picture in a
     * popup.
     */
    class QuanZiContentImgViewHolder extends BaseViewHolder<QuanZiContentBean> {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.delete_img)
        ImageView deleteImg;
        @Bind(R.id.fangda)
        ImageView fangda;
        private Context mContext;
        /**
         * The custom target of a load from getImgPath, kept so the next bind can cancel it before
         * loading another row's image.
         */
        private SimpleTarget<Drawable> imgTarget;

        public QuanZiContentImgViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.quanzi_content_img);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final QuanZiContentBean data, final int position) {
            // A load still running for the row this holder showed before is cancelled.
            if (imgTarget != null) {
                Glide.with(mContext).clear(imgTarget);
                imgTarget = null;
                img.setImageDrawable(null);
            }
            if (data != null) {

                // A non-empty path on the image bean is loaded straight into img; otherwise
                // getImgPath is loaded into a SimpleTarget that sets the drawable itself and is
                // kept in imgTarget.
                if (data.getImgBean() != null && !TextUtils.isEmpty(data.getImgBean().getPath())) {
                    Glide.with(mContext).load(data.getImgBean().getPath()).into(img);
                } else {
                    imgTarget = Glide.with(mContext).load(data.getImgPath()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            img.setImageDrawable(resource);
                        }
                    });
                }

                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.delete(data.getImgBean() != null ? data.getImgBean().getId() : "", position);
                    }
                });
                fangda.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> picUrls = new ArrayList<>();
                        // The popup gets a one-item list opened at index 0, using the bean's path
                        // when an image bean exists and getImgPath otherwise.
                        picUrls.add(data.getImgBean() != null ? data.getImgBean().getPath() : data.getImgPath());
                        PicPopWindow.getInstance().showPopWindow(mContext, itemView, picUrls, 0);
                    }
                });

            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
