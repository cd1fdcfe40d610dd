/*
 * Renders a user's posts in a ListView, where each row's layout comes from the post's numeric
 * group_type: 0 is a regular post with text, emoji and up to three thumbnails, and 1 is an album
 * post with one cover image. getItemViewType picks the layout. getView inflates it once per
 * recycled view and caches its child views in a ViewHolder. It then binds that position's DataBean
 * on every call. Tapping a thumbnail opens PhotoPreview over all of the post's images. Tapping the
 * source row opens QuanZiArticleListActivity for the post's groupid.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.MyTieziIterationActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.bean.MyTieZiRespBean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.PhotoPreview;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyTieziIterationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, so later changes to this list show up after notifyDataSetChanged. A null
     * list makes getCount throw.
     */
    private List<MyTieZiRespBean.RsmBean.DataBean> list;


    public MyTieziIterationAdapter(List<MyTieZiRespBean.RsmBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // An empty list and a non-empty one both end up returning list.size().
        if (list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as its id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default count is 1, so this returns 2. That allows the two layouts, types
        // 0 and 1.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must fall in 0..getViewTypeCount()-1, so group_type is expected to be the
        // string "0" or "1". A non-numeric value makes parseInt throw NumberFormatException.
        if (list != null && position < list.size()) {
            int group_type = Integer.parseInt(list.get(position).getGroup_type());
            return group_type;
        }
        // For a position outside the list, the BaseAdapter default of 0 is used.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;

        // Layouts are inflated only for new views. A recycled convertView always has the same type
        // as this position, so the ViewHolder in its tag matches.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    //自定义类型的帖子
                    convertView = View.inflate(mContext, R.layout.item_quanzi_list, null);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_tiezi_title);
                    holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.img1 = (ImageView) convertView.findViewById(R.id.img_1);
                    holder.img2 = (ImageView) convertView.findViewById(R.id.img_2);
                    holder.img3 = (ImageView) convertView.findViewById(R.id.img_3);
                    holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.img_layout);
                    holder.lai_zi = (TextView) convertView.findViewById(R.id.lai_zi);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tv_laizi);
                    holder.tvLiuLan = (TextView) convertView.findViewById(R.id.tv_liulan);
                    holder.tvPingjia = (TextView) convertView.findViewById(R.id.tv_pingjia);
                    holder.imgMin = (ImageView) convertView.findViewById(R.id.img_min);
                    holder.ivHead = (CircleImageView) convertView.findViewById(R.id.iv_head);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.ll_laizi = (LinearLayout) convertView.findViewById(R.id.ll_laizi);
                    break;
                case 1:
                    convertView = View.inflate(mContext, R.layout.item_quanzi_list_album, null);
                    holder.ivHead = (CircleImageView) convertView.findViewById(R.id.iv_head);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.tvAlbumTitle = (TextView) convertView.findViewById(R.id.tv_album_title);
                    holder.tvAlbumContent = (TextView) convertView.findViewById(R.id.tv_album_content);
                    holder.tvLiulan = (TextView) convertView.findViewById(R.id.tv_liulan);
                    holder.tvLaizi = (TextView) convertView.findViewById(R.id.tv_laizi);
                    holder.ll_laizi = (LinearLayout) convertView.findViewById(R.id.ll_laizi);
                    holder.ivJinghuaTag = (ImageView) convertView.findViewById(R.id.iv_jinghua_tag);
                    holder.ivJinyangtag = (ImageView) convertView.findViewById(R.id.iv_jinyangtag);
                    holder.ivYincangtag = (ImageView) convertView.findViewById(R.id.iv_yincangtag);
                    holder.imgAlbum = (ImageView) convertView.findViewById(R.id.img_album);
                    holder.ll_click = (LinearLayout) convertView.findViewById(R.id.ll_click);
                    break;
            }
            // The holder is stored on the view so later getView calls with this convertView can
            // skip every findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, recycled or not. Every view is reset here so no data from an
        // earlier post stays on the row.
        switch (getItemViewType(position)) {
            case 1:
                //相册类型的帖子
                WtxImageLoader.getInstance().displayImage(mContext, list.get(position).getAvatar_file(), holder.ivHead,
                        R.mipmap.home_head_icon);
                holder.tvName.setText(list.get(position).getUsername());
                holder.tvAlbumTitle.setText(list.get(position).getTitle());
                holder.tvAlbumContent.setText(list.get(position).getMessage());
                holder.tvLiulan.setText(list.get(position).getPageview());
                holder.tvLaizi.setText(list.get(position).getG_name());
                // With no images, the cover is set to the default explicitly, or a recycled row
                // would keep the previous post's cover.
                if (list.get(position).getImage() != null && list.get(position).getImage().size() > 0) {
                    WtxImageLoader.getInstance().displayImage(mContext, list.get(position).getImage().get(0), holder.imgAlbum,
                            R.mipmap.default_image);
                } else {
                    holder.imgAlbum.setImageResource(R.mipmap.default_image);
                }

                // The listener is replaced on every bind because it captures position. A recycled
                // row must point at its new item.
                holder.ll_laizi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with an empty or null groupid do nothing on tap and log no
                        // analytics event.
                        if (!TextUtils.isEmpty(list.get(position).getGroupid())) {
                            Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
                            intent.putExtra("group_id", list.get(position).getGroupid());
                            mContext.startActivity(intent);
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "QuanZi_shouye_tzlaiz_click");
                        }
                    }
                });

                break;
            case 0:
                //自定义类型的帖子
                holder.tvTitle.setText(list.get(position).getTitle());
                holder.tvTime.setText(list.get(position).getG_name());
                holder.tvPingjia.setText(list.get(position).getCommentnum());
                holder.tvLiuLan.setText(list.get(position).getPageview());
                holder.tv_name.setText(list.get(position).getUsername());
                WtxImageLoader.getInstance().displayImage(mContext, list.get(position).getAvatar_file(), holder.ivHead,
                        R.mipmap.home_head_icon);

                // The content is cleared first because the emoji path below builds the text with
                // append(). On a recycled row it would otherwise add to the old post's text.
                holder.tvContent.setText("");
                //动态显示表情
                if (list.get(position).getMessage().contains("[") && list.get(position).getMessage().contains("]")) {
                    ArrayList<String> strings = new ArrayList<>();
                    // The message is split on '[' and then on ']' to get a flat list of pieces,
                    // and the brackets are dropped. For example, "ok[k]go" splits into "ok" and
                    // "k]go", then into "ok", "k", "go". Adjacent brackets such as "[][" can give
                    // empty pieces, and they append nothing.
                    String[] split = list.get(position).getMessage().split("\\[");
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("\\]");
                        for (int j = 0; j < split1.length; j++) {
                            strings.add(split1[j]);
                        }
                    }

                    for (String s : strings) {
                        // Each piece that is a key in Constant.eMojiKeyMap becomes an image. Each
                        // other piece is appended as plain text, so a bracketed word that is not a
                        // known key loses its brackets.
                        if (Constant.eMojiKeyMap.containsKey(s)) {
                            // The map value is a mipmap name, which getResource turns into a
                            // resource id through getIdentifier.
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), getResource(mContext, Constant.eMojiKeyMap.get(s)));
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Every emoji is stretched to exactly 60x60 pixels, whatever its
                            // source size. For example, a 120x90 bitmap gets scale factors 0.5 and
                            // about 0.667, giving 60x60.
                            int w = 60;
                            int h = 60;
                            float scaleWidht = (float) w / width;
                            float scaleHeight = (float) h / height;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidht, scaleHeight);
                            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                            // The ImageSpan covers the whole key text, so the key characters are
                            // drawn as the image rather than as letters.
                            SpannableString spannableString = new SpannableString(s);
                            ImageSpan imageSpan = new ImageSpan(mContext, resizeBitmap);
                            spannableString.setSpan(imageSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            holder.tvContent.append(spannableString);
                        } else {
                            holder.tvContent.append(s);
                        }
                    }
                } else {
                    holder.tvContent.setText(list.get(position).getMessage());
                }


                // The image list is read once per bind. The imgMin click handler keeps this
                // captured reference.
                final List<String> imageList = list.get(position).getImage();
                if (imageList != null && imageList.size() > 0) {
                    //帖子中包含几张图片进行判断
                    if (imageList.size() < 3) {
                        holder.imgLayout.setVisibility(View.GONE);
                        holder.imgMin.setVisibility(View.VISIBLE);
                        holder.img1.setVisibility(View.GONE);
                        holder.img2.setVisibility(View.GONE);
                        holder.img3.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, imageList.get(0), holder.imgMin, R.mipmap.default_image);
                    } else {
                        holder.imgMin.setVisibility(View.GONE);
                        holder.imgLayout.setVisibility(View.VISIBLE);
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.VISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, imageList.get(0), holder.img1, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, imageList.get(1), holder.img2, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, imageList.get(2), holder.img3, R.mipmap.default_image);
                    }
                } else {
                    // With no images, every image view is hidden. Their listeners are still set
                    // below, but hidden views get no taps.
                    holder.imgLayout.setVisibility(View.GONE);
                    holder.imgMin.setVisibility(View.GONE);
                    holder.img1.setVisibility(View.GONE);
                    holder.img2.setVisibility(View.GONE);
                    holder.img3.setVisibility(View.GONE);
                }

                //点击大图查看
                holder.imgMin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview gets a fresh ArrayList copy of every image of the post and
                        // opens at index 0. mContext must be a MyTieziIterationActivity, or the
                        // cast throws ClassCastException.
                        final ArrayList<String> urls = new ArrayList<>();
                        urls.addAll(imageList);
                        PhotoPreview.builder()
                                .setPhotos(urls)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start((MyTieziIterationActivity) mContext);
                    }
                });


                //点击大图查看
                holder.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ArrayList<String> urls = new ArrayList<>();
                        // img1 to img3 re-read the post's image list at click time and open the
                        // preview at indexes 0, 1 and 2, matching the thumbnail that was tapped.
                        urls.addAll(list.get(position).getImage());
                        PhotoPreview.builder()
                                .setPhotos(urls)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start((MyTieziIterationActivity) mContext);
                    }
                });

                //点击大图查看
                holder.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ArrayList<String> urls = new ArrayList<>();
                        urls.addAll(list.get(position).getImage());
                        PhotoPreview.builder()
                                .setPhotos(urls)
                                .setCurrentItem(1)
                                .setShowDeleteButton(false)
                                .start((MyTieziIterationActivity) mContext);
                    }
                });

                //点击大图查看
                holder.img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ArrayList<String> urls = new ArrayList<>();
                        urls.addAll(list.get(position).getImage());
                        PhotoPreview.builder()
                                .setPhotos(urls)
                                .setCurrentItem(2)
                                .setShowDeleteButton(false)
                                .start((MyTieziIterationActivity) mContext);
                    }
                });

                // Same group navigation as the album row. Type-0 rows bind it separately because
                // each case sets up its own ll_laizi.
                holder.ll_laizi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(list.get(position).getGroupid())) {
                            Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
                            intent.putExtra("group_id", list.get(position).getGroupid());
                            mContext.startActivity(intent);
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "QuanZi_shouye_tzlaiz_click");
                        }
                    }
                });
                break;
        }


        return convertView;
    }

    /**
     * Holds the child views of one inflated row. Only the fields for that row's layout are filled
     * and the rest stay null. ivHead and ll_laizi are shared by both layouts.
     */
    static class ViewHolder {
        //自定义类型的帖子控件
        private TextView tvTitle, tv_name, tvTime, tvLiuLan, tvPingjia, tvContent, lai_zi;
        private ImageView imgMin,img1, img2, img3;
        private LinearLayout imgLayout,ll_laizi;

        //相册类型的帖子控件
        private CircleImageView ivHead;
        private TextView tvName;
        private TextView tvAlbumTitle;
        private TextView tvAlbumContent;
        private TextView tvLaizi;
        private ImageView imgAlbum;
        private ImageView ivJinghuaTag;
        private ImageView ivJinyangtag;
        private ImageView ivYincangtag;
        private TextView tvLiulan;
        private LinearLayout ll_click;
    }

    //根据名称获取mipmap目录中的表情资源id
    public int getResource(Context mContext, String imageName) {
        // getIdentifier returns 0 when no mipmap with that name exists in this app's package.
        Resources resources = mContext.getResources();
        int resId = resources.getIdentifier(imageName, "mipmap", mContext.getPackageName());
        return resId;
    }
}
