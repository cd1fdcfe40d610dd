/*
 * Keeps one RadioButton checked across nested layouts of any depth inside a LinearLayout.
 * hookButtons walks the tree at inflate time and for each added child, giving each RadioButton an
 * id and the shared childListener. A button turning checked calls setCheckedId, which unchecks
 * every other button in the tree, stores the id and notifies the group listener.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup that also manages RadioButtons nested in child layouts (several rows of choices):
 * checking one unchecks the others and is reported with the checked button's id.
 */
public class MultiRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    /**
     * Set while uncheckOthers runs, so the changes it makes to other buttons are not taken as new
     * choices.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiRadioGroup group, int checkedId);
    }

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored; only the button that became checked drives the group.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Checking goes through the button itself, so childListener does the rest and the group
     * listener fires. An id that is not a RadioButton under this group, or a button already
     * checked, changes nothing.
     */
    public void check(int id) {
        View v = findViewById(id);
        if (v instanceof RadioButton) {
            ((RadioButton) v).setChecked(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookButtons(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        hookButtons(child);
    }

    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton rb = (RadioButton) view;
            // Buttons without an id get a generated one, since the group tracks and compares
            // buttons only by id.
            if (rb.getId() == View.NO_ID) {
                rb.setId(View.generateViewId());
            }
            rb.setOnCheckedChangeListener(childListener);
            // A button already checked in the layout becomes the initial checkedId without
            // notifying the listener.
            if (rb.isChecked()) {
                checkedId = rb.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        protectFromCheckedChange = true;
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int keepId) {
        if (view instanceof RadioButton) {
            if (view.getId() != keepId) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), keepId);
            }
        }
    }
}
