/*
 * Builds a dialog around a RecyclerView that shows the caller's adapter as a vertical list, plus a
 * close view that dismisses it. All setup happens in the constructor, so the dialog is ready to
 * show once built.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.InviteAnswerDialogAdapter;

/**
 * Bottom dialog listing the users that can be invited to answer a question; the adapter handles
 * the invite taps itself.
 */
public class InviteAnswerDialog extends android.app.Dialog {

    public InviteAnswerDialog(Context context, InviteAnswerDialogAdapter adapter) {
        super(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_answer, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_invite_answer);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_invite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // A touch outside the panel also dismisses it, besides the close view.
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            // Bottom gravity plus a full-width, wrap-height layout pins the panel across the
            // bottom edge; this runs after setContentView so the window already holds the content.
            getWindow().setGravity(android.view.Gravity.BOTTOM);
            getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
