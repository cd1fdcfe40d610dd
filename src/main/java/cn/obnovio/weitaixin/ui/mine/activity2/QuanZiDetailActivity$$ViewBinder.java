/*
 * Connects QuanZiDetailActivity's fields to the views of its layout and sends clicks from seven of
 * those views to the activity's single onClick(View). bind resolves each id from source and casts
 * the view to its field's type. For the clickable views it also attaches a debouncing listener
 * that passes the clicked view on, so onClick must tell the views apart by that view or its id.
 * unbind sets all 26 fields that bind assigned back to null.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.GifView;
import cn.obnovio.weitaixin.widget.RoundImageView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class QuanZiDetailActivity$$ViewBinder<T extends QuanZiDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing, so the inflated layout must contain every
        // id bound in this method, or binding stops at the first missing one.
        target.parentLl = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'"), R.id.ll_parent, "field 'parentLl'");
        // One lookup, held in the reused local, serves both the field and the listener. The
        // description names the field and onClick together, so a missing id reports both.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, passed on unchanged; here it is the rl_back view, which
                // onClick has to recognise in order to handle back.
                target.onClick(p0);
            }
        });
        // castView throws, quoting the field text, when the view's class does not match the
        // field's declared type.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage' and method 'onClick'");
        target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.input_layout = finder.castView(finder.findRequiredView(source, R.id.input_layout, "field 'input_layout'"), R.id.input_layout, "field 'input_layout'");
        // reply_content is both stored and clickable. Its clicks reach the same onClick as the
        // back button and are told apart only by p0.
        view = finder.findRequiredView(source, R.id.reply_content, "field 'reply_content' and method 'onClick'");
        target.reply_content = finder.castView(view, R.id.reply_content, "field 'reply_content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btnTodo = finder.castView(finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo'"), R.id.btn_todo, "field 'btnTodo'");
        // Field and id names differ here: offlineLayout holds exception_net_layout and emptyLayout
        // holds exception_nodata_layout, so a search of the layout by field name will not find
        // them.
        target.offlineLayout = finder.castView(finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'"), R.id.exception_net_layout, "field 'offlineLayout'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'emptyLayout'"), R.id.exception_nodata_layout, "field 'emptyLayout'");
        target.tv_Tips = finder.castView(finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'"), R.id.tv_Tips, "field 'tv_Tips'");
        // Each new lookup overwrites the local view, and this leaves earlier listeners untouched,
        // since they capture target and receive their own view as p0.
        view = finder.findRequiredView(source, R.id.tv_plpage_num, "field 'tvPlpageNum' and method 'onClick'");
        target.tvPlpageNum = finder.castView(view, R.id.tv_plpage_num, "field 'tvPlpageNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qzshouc, "field 'ivQzshouc' and method 'onClick'");
        target.ivQzshouc = finder.castView(view, R.id.iv_qzshouc, "field 'ivQzshouc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlQzshouc is bound without a listener; of the two qzshouc views, only ivQzshouc passes
        // clicks to onClick.
        target.rlQzshouc = finder.castView(finder.findRequiredView(source, R.id.rl_qzshouc, "field 'rlQzshouc'"), R.id.rl_qzshouc, "field 'rlQzshouc'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvCloseFragment is the last of the seven views wired to onClick.
        view = finder.findRequiredView(source, R.id.tv_close_fragment, "field 'tvCloseFragment' and method 'onClick'");
        target.tvCloseFragment = finder.castView(view, R.id.tv_close_fragment, "field 'tvCloseFragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining ten views are bound as fields only, with no click handling here.
        target.ivUser = finder.castView(finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
        target.ivQzChat = finder.castView(finder.findRequiredView(source, R.id.iv_qz_chat, "field 'ivQzChat'"), R.id.iv_qz_chat, "field 'ivQzChat'");
        target.ivGif = finder.castView(finder.findRequiredView(source, R.id.iv_gif, "field 'ivGif'"), R.id.iv_gif, "field 'ivGif'");
        target.addEmoji = finder.castView(finder.findRequiredView(source, R.id.add_emoji, "field 'addEmoji'"), R.id.add_emoji, "field 'addEmoji'");
        target.laReply = finder.castView(finder.findRequiredView(source, R.id.la_reply, "field 'laReply'"), R.id.la_reply, "field 'laReply'");
        target.laEmoji = finder.castView(finder.findRequiredView(source, R.id.la_emoji, "field 'laEmoji'"), R.id.la_emoji, "field 'laEmoji'");
        target.emojiView = finder.castView(finder.findRequiredView(source, R.id.emoji_view, "field 'emojiView'"), R.id.emoji_view, "field 'emojiView'");
        target.flChat = finder.castView(finder.findRequiredView(source, R.id.fl_chat, "field 'flChat'"), R.id.fl_chat, "field 'flChat'");
        target.listReply = finder.castView(finder.findRequiredView(source, R.id.list_reply, "field 'listReply'"), R.id.list_reply, "field 'listReply'");
        target.laFocus = finder.castView(finder.findRequiredView(source, R.id.la_focus, "field 'laFocus'"), R.id.la_focus, "field 'laFocus'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared, in the order bind set them; the click listeners
        // attached in bind stay on the views.
        target.parentLl = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.ivPersonage = null;
        target.listView = null;
        target.input_layout = null;
        target.reply_content = null;
        target.btnTodo = null;
        target.offlineLayout = null;
        target.emptyLayout = null;
        target.tv_Tips = null;
        target.tvPlpageNum = null;
        target.ivQzshouc = null;
        target.rlQzshouc = null;
        target.tvSend = null;
        target.tvCloseFragment = null;
        target.ivUser = null;
        target.ivQzChat = null;
        target.ivGif = null;
        target.addEmoji = null;
        target.laReply = null;
        target.laEmoji = null;
        target.emojiView = null;
        target.flChat = null;
        target.listReply = null;
        target.laFocus = null;
    }
}
