/*
 * Shows a list of growth-record pictures in a RecyclerView, picking the row layout from how many
 * pictures there are. getItemViewType maps a count of 1, 4, 5, 7 or 8 to its own view type and
 * every other count to TYPE. onCreateViewHolder inflates the matching layout and holder, and
 * getItemCount asks getItemViewType about position 0 to choose between a single row and one row
 * per picture. onBindViewHolder then hands each picture's address to WtxImageLoader for the
 * matching ImageView. The list given to the constructor is read again on each of these calls, so
 * type, count and bind all follow its current size.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;

import java.util.List;

public class ImgItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context handed to the image loader for each picture load.
     */
    Context mContext;
    /**
     * Pictures to show, kept by reference from the constructor; its size decides the layout and
     * the row count, and it must not be null because size() is called on it directly.
     */
    List<GrowthRecordInfoBean.PicturesBean> urlList;
    /**
     * Default type for counts without a dedicated layout; its value only needs to differ from 1,
     * 4, 5, 7 and 8.
     */
    private static final int TYPE = 112;
    /**
     * The other type constants equal the picture count they serve, so each one is also the number
     * of pictures its layout shows.
     */
    private static final int TYPE1 = 1;
    private static final int TYPE4 = 4;
    private static final int TYPE5 = 5;
    private static final int TYPE7 = 7;
    private static final int TYPE8 = 8;
    /**
     * Set to urlList at the start of each bind and read only inside onBindViewHolder.
     */
    private List<GrowthRecordInfoBean.PicturesBean> picturesBeanList;

    /**
     * Stores the list without copying it, so later changes to it are seen by the next call to any
     * adapter method.
     */
    public ImgItemAdapter(List<GrowthRecordInfoBean.PicturesBean> urlList, Context context) {
        this.urlList = urlList;
        this.mContext = context;
    }

    /**
     * Inflates the layout for the given view type without attaching it to parent, since
     * RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE1) {
            return new ViewHolder1(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_img_layout1, parent, false));
        }

        if (viewType == TYPE4) {
            return new ViewHolder4(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_img_layout4, parent, false));
        }

        if (viewType == TYPE5) {
            return new ViewHolder5(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_img_layout5, parent, false));
        }

        if (viewType == TYPE7) {
            return new ViewHolder7(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_img_layout7, parent, false));
        }

        if (viewType == TYPE8) {
            return new ViewHolder8(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_img_layout8, parent, false));
        }

        // Reached for TYPE and any other unmatched value, giving a ViewHolder whose single
        // imageView is filled per row.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_img_layout, parent, false));

    }

    // The layout is chosen by the total number of pictures, not by position
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so all rows of one adapter share one layout. For
        // example, three pictures give TYPE for each of the three rows, and each row shows the
        // picture at its position.
        if (urlList.size() == 1) {
            return TYPE1;
        }

        if (urlList.size() == 4) {
            return TYPE4;
        }

        if (urlList.size() == 5) {
            return TYPE5;
        }

        if (urlList.size() == 7) {
            return TYPE7;
        }

        if (urlList.size() == 8) {
            return TYPE8;
        }
        // Counts 0, 2, 3, 6 and 9 or more land here; for example six pictures give six rows with
        // one picture each.
        return (TYPE);
    }

    /**
     * The switch asks getItemViewType again, and its answer depends on the list size, not on
     * position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Reassigned on each bind so the alias points at the list held in urlList.
        picturesBeanList = urlList;

        // Nothing is loaded when CommonUtil.isListEmpty reports the list empty.
        if (CommonUtil.isListEmpty(picturesBeanList)) {
            return;
        }

        // Multi-image types fill their single row from index 0 upward; the default type shows the
        // picture at the row position.
        switch (getItemViewType(position)) {

            // One picture: index 0 goes into imageView1, the id used only by the one-picture
            // layout.
            case TYPE1:
                // The instanceof checks keep a holder of another class from being cast; if the
                // type chosen when the holder was created differs from the type now, nothing is
                // loaded.
                if (holder instanceof ViewHolder1) {
                    String url1 = picturesBeanList.get(0).getAdress();

                    WtxImageLoader.getInstance().displayImage(mContext, url1, ((ViewHolder1) holder).imageView1);


                }
                break;

            case TYPE4:
                if (holder instanceof ViewHolder4) {
                    // Indexes 0 to 3 are in range because TYPE4 is chosen only when the list holds
                    // exactly four pictures.
                    String url1 = picturesBeanList.get(0).getAdress();
                    String url2 = picturesBeanList.get(1).getAdress();
                    String url3 = picturesBeanList.get(2).getAdress();
                    String url4 = picturesBeanList.get(3).getAdress();


                    WtxImageLoader.getInstance().displayImage(mContext, url1, ((ViewHolder4) holder).imageView);
                    WtxImageLoader.getInstance().displayImage(mContext, url2, ((ViewHolder4) holder).imageView2);
                    WtxImageLoader.getInstance().displayImage(mContext, url3, ((ViewHolder4) holder).imageView3);
                    WtxImageLoader.getInstance().displayImage(mContext, url4, ((ViewHolder4) holder).imageView4);


                }
                break;

            case TYPE5:
                if (holder instanceof ViewHolder5) {
                    // Five pictures: indexes 0 to 4 map in order to imageView through imageView5.
                    String url1 = picturesBeanList.get(0).getAdress();
                    String url2 = picturesBeanList.get(1).getAdress();
                    String url3 = picturesBeanList.get(2).getAdress();
                    String url4 = picturesBeanList.get(3).getAdress();
                    String url5 = picturesBeanList.get(4).getAdress();

                    WtxImageLoader.getInstance().displayImage(mContext, url1, ((ViewHolder5) holder).imageView);
                    WtxImageLoader.getInstance().displayImage(mContext, url2, ((ViewHolder5) holder).imageView2);
                    WtxImageLoader.getInstance().displayImage(mContext, url3, ((ViewHolder5) holder).imageView3);
                    WtxImageLoader.getInstance().displayImage(mContext, url4, ((ViewHolder5) holder).imageView4);
                    WtxImageLoader.getInstance().displayImage(mContext, url5, ((ViewHolder5) holder).imageView5);


                }
                break;

            case TYPE7:
                if (holder instanceof ViewHolder7) {
                    // Seven pictures, so index 6 goes to imageView7; the size check in
                    // getItemViewType keeps each get in range.
                    String url1 = picturesBeanList.get(0).getAdress();
                    String url2 = picturesBeanList.get(1).getAdress();
                    String url3 = picturesBeanList.get(2).getAdress();
                    String url4 = picturesBeanList.get(3).getAdress();
                    String url5 = picturesBeanList.get(4).getAdress();
                    String url6 = picturesBeanList.get(5).getAdress();
                    String url7 = picturesBeanList.get(6).getAdress();

                    WtxImageLoader.getInstance().displayImage(mContext, url1, ((ViewHolder7) holder).imageView);
                    WtxImageLoader.getInstance().displayImage(mContext, url2, ((ViewHolder7) holder).imageView2);
                    WtxImageLoader.getInstance().displayImage(mContext, url3, ((ViewHolder7) holder).imageView3);
                    WtxImageLoader.getInstance().displayImage(mContext, url4, ((ViewHolder7) holder).imageView4);
                    WtxImageLoader.getInstance().displayImage(mContext, url5, ((ViewHolder7) holder).imageView5);
                    WtxImageLoader.getInstance().displayImage(mContext, url6, ((ViewHolder7) holder).imageView6);
                    WtxImageLoader.getInstance().displayImage(mContext, url7, ((ViewHolder7) holder).imageView7);


                }
                break;
            case TYPE8:
                if (holder instanceof ViewHolder8) {
                    // Eight pictures fill imageView through imageView8 from indexes 0 to 7.
                    String url1 = picturesBeanList.get(0).getAdress();
                    String url2 = picturesBeanList.get(1).getAdress();
                    String url3 = picturesBeanList.get(2).getAdress();
                    String url4 = picturesBeanList.get(3).getAdress();
                    String url5 = picturesBeanList.get(4).getAdress();
                    String url6 = picturesBeanList.get(5).getAdress();
                    String url7 = picturesBeanList.get(6).getAdress();
                    String url8 = picturesBeanList.get(7).getAdress();


                    WtxImageLoader.getInstance().displayImage(mContext, url1, ((ViewHolder8) holder).imageView);
                    WtxImageLoader.getInstance().displayImage(mContext, url2, ((ViewHolder8) holder).imageView2);
                    WtxImageLoader.getInstance().displayImage(mContext, url3, ((ViewHolder8) holder).imageView3);
                    WtxImageLoader.getInstance().displayImage(mContext, url4, ((ViewHolder8) holder).imageView4);
                    WtxImageLoader.getInstance().displayImage(mContext, url5, ((ViewHolder8) holder).imageView5);
                    WtxImageLoader.getInstance().displayImage(mContext, url6, ((ViewHolder8) holder).imageView6);
                    WtxImageLoader.getInstance().displayImage(mContext, url7, ((ViewHolder8) holder).imageView7);
                    WtxImageLoader.getInstance().displayImage(mContext, url8, ((ViewHolder8) holder).imageView8);


                }
                break;


            // Reached for TYPE; with one row per picture, position runs from 0 to size minus 1, so
            // get(position) stays in range. For two pictures, row 0 shows index 0 and row 1 shows
            // index 1.
            default:

                if (holder instanceof ViewHolder) {
                    // Each row shows the picture at its own position.
                    String url = picturesBeanList.get(position).getAdress();

                    WtxImageLoader.getInstance().displayImage(mContext, url, ((ViewHolder) holder).imageView);
                }
                break;

        }

    }

    /**
     * Returns 1 for a count with its own layout and the list size otherwise; eight pictures give 1
     * row, two give 2, and an empty list gives 0, because size 0 maps to TYPE.
     */
    @Override
    public int getItemCount() {
        // Multi-image layouts use a single row; otherwise there is one row per picture.
        if (getItemViewType(0) != TYPE) {
            // That row is bound at position 0 and shows all of the pictures at once.
            return 1;
        }
        return urlList.size();
    }


    /**
     * Holder for the one-picture-per-row layout; its field is package-private so the ViewBinder
     * class in this package can assign it directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_item)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder; a layout missing the id
            // throws here, while onCreateViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the one-picture layout, which uses img_item1 rather than img_item.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        @Bind(R.id.img_item1)
        ImageView imageView1;


        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the four-picture layout; imageView takes index 0 and imageView2 to imageView4
     * take indexes 1 to 3.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {

        @Bind(R.id.img_item)
        ImageView imageView;

        @Bind(R.id.img_item2)
        ImageView imageView2;

        @Bind(R.id.img_item3)
        ImageView imageView3;
        @Bind(R.id.img_item4)
        ImageView imageView4;

        public ViewHolder4(View itemView) {
            super(itemView);
            // Binding searches only itemView, so the same ids in other rows do not clash.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the five-picture layout, filled from indexes 0 to 4.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {

        @Bind(R.id.img_item)
        ImageView imageView;

        @Bind(R.id.img_item2)
        ImageView imageView2;

        @Bind(R.id.img_item3)
        ImageView imageView3;
        @Bind(R.id.img_item4)
        ImageView imageView4;
        @Bind(R.id.img_item5)
        ImageView imageView5;

        public ViewHolder5(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the seven-picture layout, filled from indexes 0 to 6.
     */
    public class ViewHolder7 extends RecyclerView.ViewHolder {

        @Bind(R.id.img_item)
        ImageView imageView;

        @Bind(R.id.img_item2)
        ImageView imageView2;

        @Bind(R.id.img_item3)
        ImageView imageView3;
        @Bind(R.id.img_item4)
        ImageView imageView4;
        @Bind(R.id.img_item5)
        ImageView imageView5;
        @Bind(R.id.img_item6)
        ImageView imageView6;
        @Bind(R.id.img_item7)
        ImageView imageView7;

        public ViewHolder7(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the eight-picture layout, filled from indexes 0 to 7; its ids repeat those of the
     * smaller multi-picture holders, each resolved inside its own row view.
     */
    public class ViewHolder8 extends RecyclerView.ViewHolder {

        @Bind(R.id.img_item)
        ImageView imageView;

        @Bind(R.id.img_item2)
        ImageView imageView2;

        @Bind(R.id.img_item3)
        ImageView imageView3;
        @Bind(R.id.img_item4)
        ImageView imageView4;
        @Bind(R.id.img_item5)
        ImageView imageView5;
        @Bind(R.id.img_item6)
        ImageView imageView6;
        @Bind(R.id.img_item7)
        ImageView imageView7;
        @Bind(R.id.img_item8)
        ImageView imageView8;

        public ViewHolder8(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
