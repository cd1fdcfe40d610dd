/*
 * Builds a tab with a search entry above a nested classroom feed. onCreateView inflates the layout
 * and makes the search text open SearchIndexActivity. It then adds a ZDKFragment with an empty
 * keyword into fl_sec_content under a tag, unless the child fragment manager already holds one.
 */
package cn.obnovio.weitaixin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexActivity;

/**
 * "Worth watching" tab (MainActivity tab 1): a search bar that opens SearchIndexActivity
 * above the classroom feed, which is ZDKFragment with no keywords.
 */
public class SecFragment extends Fragment {

    public static SecFragment newInstance() {
        // An empty arguments bundle is set so that later code can read arguments without a null
        // check.
        SecFragment fragment = new SecFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sec, container, false);
        root.findViewById(R.id.tv_sec_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchIndexActivity.class));
            }
        });
        // The tag check stops a second feed being added when the view is rebuilt, because the
        // child fragment manager keeps and restores its fragments.
        if (getChildFragmentManager().findFragmentByTag("sec_zdk") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_sec_content, ZDKFragment.newInstance(""), "sec_zdk")
                    .commit();
        }
        return root;
    }
}
