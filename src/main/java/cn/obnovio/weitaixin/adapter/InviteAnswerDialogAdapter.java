/*
 * Shows a list of users in a RecyclerView, each row with an avatar, a nickname and an invite
 * button whose colour, background and text depend on invite_status. addData replaces the held list
 * with the given one and redraws every row. A tap on the invite button of a row whose status is
 * not 1 sends the user id, as a string, and the row position to the callback set through
 * setInviteCallback. A tap on the avatar starts PersonActivity for that user. The list is created
 * empty in the constructor and is never reassigned.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.model.InviteAnswerUserBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InviteAnswerDialogAdapter extends RecyclerView.Adapter<InviteAnswerDialogAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<InviteAnswerUserBean.DataBean> mDatas;
    /**
     * Stays null until setInviteCallback is called; while it is null, taps on the invite button do
     * nothing.
     */
    private InviteAnswerDialogAdapter.InviteCallback inviteCallback;
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ic_user)
        CircleImageView icUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_invite)
        TextView tvInvite;

        @Bind(R.id.rl_bg)
        LinearLayout rlBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Needed both for resolving colours in onBindViewHolder and for starting PersonActivity from
     * avatar taps.
     */
    private Context context;


    public void setInviteCallback(InviteCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    /**
     * userId is the bean's user id appended to an empty string. postion is the adapter position
     * captured when the row was last bound.
     */
    public interface InviteCallback {
        void invite(String userId,int postion);
    }

    /**
     * Replaces the current rows with datas: the held list is emptied first, then datas is
     * appended, then every row is redrawn. A null datas makes addAll throw.
     */
    public void addData(List<InviteAnswerUserBean.DataBean> datas) {
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getInvite_status() == 1) {
                mDatas.get(i).setInviteFlag(true);
            }
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<InviteAnswerUserBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * The inflater and the colour and start-activity context come from the same Context. The list
     * starts empty, so getItemCount is 0 until addData is called.
     */
    public InviteAnswerDialogAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row detached; RecyclerView attaches it itself, while
        // parent still supplies the layout params.
        View v = mInflater.inflate(R.layout.item_invite_answer, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ImageLoader.getInstance().displayImage(mDatas.get(position).getAvatar_file(), holder.icUser);
        // The listener reads the row through the position captured at bind time. It therefore
        // depends on notifyDataSetChanged rebinding every row whenever the list changes.
        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteCallback != null) {
                    // Rows already invited, with status 1, ignore the tap, so the same user is not
                    // reported twice from one row.
                    if (mDatas.get(position).getInvite_status() != 1) {
                        inviteCallback.invite(mDatas.get(position).getUser_id()+"", position);
                    }
                }

            }
        });
        holder.tvName.setText(mDatas.get(position).getNick_name());
        // Status 1 gets the grey "already invited" look; any other value, such as 0, gets the
        // green "invite" look. Both branches set colour, background and text, because a recycled
        // view keeps whatever was set on it last.
        if (mDatas.get(position).getInvite_status() == 1) {
            holder.tvInvite.setTextColor(ContextCompat.getColor(context,R.color.font_9b9b9b));
            holder.tvInvite.setBackgroundResource(R.drawable.corner_background_gray_invite);
            holder.tvInvite.setText("已邀请");
        } else {
            holder.tvInvite.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tvInvite.setBackgroundResource(R.drawable.corner_green);
            holder.tvInvite.setText("邀请");
        }
        holder.icUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(context, PersonActivity.class);
                // The id goes in as a string under the key user_id.
                i.putExtra("user_id",mDatas.get(position).getUser_id()+"");
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
