package cn.obnovio.weitaixin.fragment;

import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.homehead.HomeHead1;

/**
 * Home tab for the parenting stage (MainActivity tab 0 when CURRENT_STAGE is 1): the baby
 * header (HomeHead1) above the home feed of recommended articles, as {@link YunQiFragment} builds it.
 */
public class YuErQiFragment extends YunQiFragment {

    @Override
    protected RecyclerArrayAdapter.ItemView createHeader() {
        return new HomeHead1(getActivity(), false);
    }

    @Override
    protected String ageType() {
        return "6";
    }

    @Override
    protected int babyInfoType() {
        return 1;
    }

    @Override
    protected String sectionTitle() {
        return "新妈必读";
    }
}
