/*
 * Feeds a RecyclerView from one flat list of tool beans in which title rows, an empty placeholder
 * and tool entries sit side by side, picking a layout for each row from the bean's flags. A bean
 * with isMy 0 and no title is shown as a "my" tool, and every other bean uses its own type code.
 * Outside edit mode a tap hands the bean to the registered click listener. After startEditMode a
 * tap instead moves the bean between the "my" section near the top and the section under its
 * type's title, keeping addCount and the placeholder row in step. A press held on a "my" label
 * starts an ItemTouchHelper drag, and title positions recorded during binding steer where beans
 * are put back.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.widget.helper.OnItemMoveListener;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;

/**
 * 工具列表recyclerview 适配
 */
public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * View type codes. TYPE_TITLE through TYPE_E come straight from a bean's type, while this
     * class never sets TYPE_MY on a bean and only getItemViewType derives it.
     */
    public static final int TYPE_TITLE = 0; // title
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_RECOMMEND = 4; // 特别推荐
    public static final int TYPE_E = 5; // 空占位
    public static final int TYPE_MY = 6; // 我的工具

    private LayoutInflater mInflater;
    /**
     * Held by reference and reordered in place by the move methods, so the caller's list and
     * getDataBeans see the same order.
     */
    private List<ToolsBean.DataBean> dataBeans;

    /**
     * Changed only by startEditMode and stopEditMode. It is read at bind time to choose the
     * overlay and add or remove icon, and at click time to choose between moving the bean and
     * reporting the tap.
     */
    private boolean isEditMode;

    /**
     * Maps title text to the adapter position that title row had when it was last bound. It is
     * filled only in onBindViewHolder, so a title row that has not been bound yet has no entry.
     */
    private HashMap<String, Integer> titleMap;

    /**
     * Count of beans in the "my" section, as passed in by the caller. When it reaches 0, index 1
     * holds the TYPE_E placeholder, and moveOtherToMy relies on that when it removes index 1.
     */
    private int addCount;

    /**
     * Minimum press time in milliseconds before a move turns into a drag. For example, a down at t
     * and a move at t+150 starts a drag, but a move at t+80 does not.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Down time of the current press on a "my" label. One field serves all holders, and it is
     * reset to 0 on up or cancel.
     */
    private long startTime;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Must be set through setOnMyChannelItemClickListener before any item is tapped outside edit
     * mode, because the click handlers call it without a check.
     */
    private OnMyChannelItemClickListener mChannelItemClickListener;
    private Context context;

    public ToolsAdapter(Context context, ItemTouchHelper itemTouchHelper, List<ToolsBean.DataBean> dataBeans, int addCount) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = itemTouchHelper;
        this.dataBeans = dataBeans;
        this.addCount = addCount;
        titleMap = new HashMap<String, Integer>();
    }

    /**
     * 返回item 类型
     */
    @Override
    public int getItemViewType(int position) {
        // The "my" check runs first, so a bean with isMy 0 and an empty title shows as a "my" tool
        // whatever its type. Title rows carry text, so they fall through to getType.
        if (dataBeans.get(position).getIsMy() == 0 && TextUtils.isEmpty(dataBeans.get(position).getTitle())) {
            return TYPE_MY;
        }
        return dataBeans.get(position).getType();
    }

    /**
     * The four section types share item_tools_content and OtherViewHolder. Each listener reads the
     * holder's adapter position at click time, because the move methods shift rows around after
     * the holder was created.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        switch (viewType) {
            case TYPE_TITLE:
                view = mInflater.inflate(R.layout.item_tools_title, parent, false);
                holder = new MyTitleViewHolder(view);
                break;
            case TYPE_1:
                view = mInflater.inflate(R.layout.item_tools_content, parent, false);
                final OtherViewHolder otherHolder1 = new OtherViewHolder(view);
                otherHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = otherHolder1.getAdapterPosition();
                        if (isEditMode) {
                            moveOtherToMy(position);
                        } else {
                            mChannelItemClickListener.onItemClick(dataBeans.get(position));
                        }
                    }
                });
                holder = otherHolder1;
                break;
            case TYPE_2:
                view = mInflater.inflate(R.layout.item_tools_content, parent, false);
                final OtherViewHolder otherHolder2 = new OtherViewHolder(view);
                otherHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            moveOtherToMy(otherHolder2.getAdapterPosition());
                        } else {
                            mChannelItemClickListener.onItemClick(dataBeans.get(otherHolder2.getAdapterPosition()));
                        }
                    }
                });
                holder = otherHolder2;
                break;
            case TYPE_OTHER:
                view = mInflater.inflate(R.layout.item_tools_content, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                otherHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            moveOtherToMy(otherHolder.getAdapterPosition());
                        } else {
                            mChannelItemClickListener.onItemClick(dataBeans.get(otherHolder.getAdapterPosition()));
                        }
                    }
                });
                holder = otherHolder;
                break;
            case TYPE_RECOMMEND:
                view = mInflater.inflate(R.layout.item_tools_content, parent, false);
                final OtherViewHolder recommendHolder = new OtherViewHolder(view);
                recommendHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            moveOtherToMy(recommendHolder.getAdapterPosition());
                        } else {
                            mChannelItemClickListener.onItemClick(dataBeans.get(recommendHolder.getAdapterPosition()));
                        }
                    }
                });
                holder = recommendHolder;
                break;
            case TYPE_E:
                view = mInflater.inflate(R.layout.item_tools_empty, parent, false);
                holder = new MyEmptyViewHolder(view);
                break;
            case TYPE_MY:
                view = mInflater.inflate(R.layout.item_tools_content, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(view);
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = myHolder.getAdapterPosition();
                        if (isEditMode) {
                            moveMyToOther(position);
                        } else {
                            mChannelItemClickListener.onItemClick(dataBeans.get(position));
                        }
                    }
                });
                // The touch listener sits on the label, not on the whole row, so only a press on
                // the text can start a drag.
                myHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Outside edit mode touch events are ignored and only the row click
                        // applies.
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // Every move after the threshold calls startDrag again; the
                                    // ItemTouchHelper handles the drag from the first of these
                                    // calls.
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the row's click listener
                        // still receives the tap.
                        return false;
                    }
                });
                holder = myHolder;
                break;
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }

    /**
     * Binds by the same view type used at creation. The instanceof checks skip binding if a holder
     * of another class arrives for that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // -2 marks a bean whose first position has not been recorded yet. The first bind stores
        // the position it had at that moment, and later binds leave it unchanged.
        if (dataBeans.get(position).getCurrentPosition() == -2) {
            dataBeans.get(position).setCurrentPosition(position);
        }
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                if (holder instanceof MyTitleViewHolder) {
                    ((MyTitleViewHolder) holder).title.setText(dataBeans.get(position).getTitle());
                    titleMap.put(dataBeans.get(position).getTitle(), position);
                }
                break;
            case TYPE_1:
            case TYPE_2:
            case TYPE_OTHER:
            case TYPE_RECOMMEND:
                if (holder instanceof OtherViewHolder) {
                    OtherViewHolder holder1 = (OtherViewHolder) holder;
                    // "宝妈pk" gets a 60dp wide icon and every other tool gets 30dp; the model name
                    // must be non-null for this comparison.
                    if (dataBeans.get(position).getModelName().equals("宝妈pk")){
                        holder1.icon.getLayoutParams().width = CommonUtil.dip2px(context, 60);
                    }else {
                        holder1.icon.getLayoutParams().width = CommonUtil.dip2px(context, 30);
                    }
                    // The width is written straight into the existing layout params, so
                    // requestLayout is needed for a recycled view to take the new width.
                    holder1.icon.requestLayout();
                    holder1.textView.setText(dataBeans.get(position).getModelName());
                    WtxImageLoader.getInstance().displayImage(context, dataBeans.get(position).getModelIcon(), holder1.icon, R.mipmap.default_image);
                    // In edit mode the overlay and the plus icon replace both badges. The "my"
                    // case below does the same but shows tools_remove instead.
                    if (isEditMode) {
                        holder1.bg.setVisibility(View.VISIBLE);
                        holder1.add.setImageResource(R.mipmap.tools_add);
                        holder1.add.setVisibility(View.VISIBLE);
                        holder1.newTag.setVisibility(View.GONE);
                        holder1.newTagHot.setVisibility(View.GONE);
                    } else {
                        holder1.bg.setVisibility(View.GONE);
                        holder1.add.setVisibility(View.GONE);
                        // Hot wins over new: a bean with both flags set to 1 shows only the hot
                        // badge.
                        if (dataBeans.get(position).getIsHot() == 1){
                            holder1.newTagHot.setVisibility(View.VISIBLE);
                            holder1.newTag.setVisibility(View.GONE);
                        }else if (dataBeans.get(position).getIsNew() == 1){
                            holder1.newTagHot.setVisibility(View.GONE);
                            holder1.newTag.setVisibility(View.VISIBLE);
                        }else {
                            holder1.newTagHot.setVisibility(View.GONE);
                            holder1.newTag.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case TYPE_E:
                if (holder instanceof MyEmptyViewHolder) {
                    ((MyEmptyViewHolder) holder).tvTools.setText("这里空空的，点击“管理”添加工具吧～");
                }
                break;
            case TYPE_MY:
                if (holder instanceof MyViewHolder) {
                    MyViewHolder holder1 = (MyViewHolder) holder;
                    if (dataBeans.get(position).getModelName().equals("宝妈pk")){
                        holder1.icon.getLayoutParams().width = CommonUtil.dip2px(context, 60);
                    }else {
                        holder1.icon.getLayoutParams().width = CommonUtil.dip2px(context, 30);
                    }
                    holder1.icon.requestLayout();
                    holder1.textView.setText(dataBeans.get(position).getModelName());
                    WtxImageLoader.getInstance().displayImage(context, dataBeans.get(position).getModelIcon(), holder1.icon, R.mipmap.default_image);
                    // Same badge and overlay logic as the section rows, with tools_remove marking
                    // the tap as taking the tool out of the "my" section.
                    if (isEditMode) {
                        holder1.bg.setVisibility(View.VISIBLE);
                        holder1.add.setImageResource(R.mipmap.tools_remove);
                        holder1.add.setVisibility(View.VISIBLE);
                        holder1.newTag.setVisibility(View.GONE);
                        holder1.newTagHot.setVisibility(View.GONE);
                    } else {
                        holder1.bg.setVisibility(View.GONE);
                        holder1.add.setVisibility(View.GONE);
                        if (dataBeans.get(position).getIsHot() == 1){
                            holder1.newTagHot.setVisibility(View.VISIBLE);
                            holder1.newTag.setVisibility(View.GONE);
                        }else if (dataBeans.get(position).getIsNew() == 1){
                            holder1.newTagHot.setVisibility(View.GONE);
                            holder1.newTag.setVisibility(View.VISIBLE);
                        }else {
                            holder1.newTagHot.setVisibility(View.GONE);
                            holder1.newTag.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    /**
     * Holder for section title rows; binding also records the row's position in titleMap.
     */
    class MyTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public MyTitleViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the placeholder row shown while the "my" section is empty.
     */
    class MyEmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTools;

        public MyEmptyViewHolder(View itemView) {
            super(itemView);
            this.tvTools = (TextView) itemView.findViewById(R.id.tv_tools);
        }
    }

    /**
     * Finds the same views as OtherViewHolder. A separate class lets bind tell "my" rows apart
     * from section rows, and only this holder gets the drag listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView icon;
        private View bg;
        private ImageView add;
        private ImageView newTag;
        private ImageView newTagHot;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tools_title);
            this.icon = (ImageView) itemView.findViewById(R.id.tools_icon);
            this.bg = itemView.findViewById(R.id.tools_bg);
            this.add = (ImageView) itemView.findViewById(R.id.add_icon);
            this.newTag = (ImageView) itemView.findViewById(R.id.new_tab);
            this.newTagHot = (ImageView) itemView.findViewById(R.id.new_tab_hot);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView icon;
        private View bg;
        private ImageView add;
        private ImageView newTag;
        private ImageView newTagHot;

        public OtherViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tools_title);
            this.icon = (ImageView) itemView.findViewById(R.id.tools_icon);
            this.bg = itemView.findViewById(R.id.tools_bg);
            this.add = (ImageView) itemView.findViewById(R.id.add_icon);
            this.newTag = (ImageView) itemView.findViewById(R.id.new_tab);
            this.newTagHot = (ImageView) itemView.findViewById(R.id.new_tab_hot);
        }
    }

    /**
     * Move my list item to other list
     *
     * @param fromPosition
     */
    private void moveMyToOther(int fromPosition) {
        // addCount is lowered first, so removing the last "my" tool brings it to 0 and the
        // placeholder is added at the end.
        addCount--;
        ToolsBean.DataBean bean = dataBeans.get(fromPosition);
        bean.setIsMy(1);
        int toPosition = 0;
        // The bean is removed before the target index is looked up, so the scan in titlePosition
        // sees the shortened list, while titleMap entries still hold positions from the last bind.
        dataBeans.remove(fromPosition);
        toPosition = insertData(bean);
        dataBeans.add(toPosition, bean);
        if (addCount == 0) {
            ToolsBean.DataBean bean1 = new ToolsBean.DataBean();
            bean1.setType(TYPE_E);
            // isMy 1 keeps getItemViewType from reporting TYPE_MY for the placeholder, so its own
            // TYPE_E applies. It goes to index 1, the first slot after the top row.
            bean1.setIsMy(1);
            dataBeans.add(1, bean1);
        }
        // Every row is rebound, which also refreshes titleMap with the new title positions.
        notifyDataSetChanged();
    }

    /**
     * Returns the index titleMap recorded when that title was last bound. A title that was never
     * bound is looked up in the list instead. Types without a case return 0.
     */
    private int insertData(ToolsBean.DataBean bean) {
        // The section is picked from the bean's own type code, so a bean returns under the title
        // that matches that code.
        int position = 0;
        switch (bean.getType()) {
            case TYPE_1:
                position = titlePosition("孕期工具");
                break;
            case TYPE_2:
                position = titlePosition("育儿工具");
                break;
            case TYPE_OTHER:
                position = titlePosition("其他工具");
                break;
            case TYPE_RECOMMEND:
                position = titlePosition("特别推荐");
                break;
        }
        return position;
    }

    /**
     * The stored entry is used first. The fallback scan returns the index just after the title
     * row: a title at index 5 gives 6, and a title that is not in the list gives 0.
     */
    private int titlePosition(String title) {
        Integer stored = titleMap.get(title);
        if (stored != null) {
            return stored;
        }
        for (int i = 0; i < dataBeans.size(); i++) {
            if (title.equals(dataBeans.get(i).getTitle())) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Move other list item to my list
     *
     * @param fromPosition
     */
    private void moveOtherToMy(int fromPosition) {
        ToolsBean.DataBean bean = dataBeans.get(fromPosition);
        // isMy 0 makes getItemViewType report TYPE_MY for this bean, as long as its title is
        // empty.
        bean.setIsMy(0);
        dataBeans.remove(fromPosition);
        // With no "my" tools, index 1 holds the placeholder. It is dropped after the tapped row is
        // removed and before the bean takes index 1.
        if (addCount == 0) {
            dataBeans.remove(1);
        }
        // Each new "my" tool goes to index 1, so the latest addition appears first in the section.
        dataBeans.add(1, bean);
        addCount++;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so overlays, icons and badges switch at once.
     */
    public void startEditMode() {
        isEditMode = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so badges return and the overlay and edit icons hide.
     */
    public void stopEditMode() {
        isEditMode = false;
        notifyDataSetChanged();
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        mChannelItemClickListener = listener;
    }

    /**
     * Receives the tapped bean outside edit mode; in edit mode taps move beans instead and this is
     * not called.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(ToolsBean.DataBean bean);
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller can read the order after edits.
     */
    public List<ToolsBean.DataBean> getDataBeans(){
        return dataBeans;
    }
}
