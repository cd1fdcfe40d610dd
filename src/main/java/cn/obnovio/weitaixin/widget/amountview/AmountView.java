/*
 * Quantity picker made of a minus button, a plus button and a number field, all inflated from a
 * layout. Clicks step the amount between 1 and goods_storage and write it into the field. Every
 * text change parses the field, caps it at goods_storage and reports the value to the registered
 * listener. Layout attributes can override the widths and text sizes of the buttons and the field.
 */
package cn.obnovio.weitaixin.widget.amountview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = AmountView.class.getSimpleName();
    /**
     * Current value. Clicks keep it within 1..goods_storage, and afterTextChanged overwrites it
     * with whatever number the field holds.
     */
    private int amount = 3;
    /**
     * Upper bound for the amount, used by the plus button and by the cap in afterTextChanged.
     */
    private int goods_storage = 5;
    private Button btnDecrease, btnIncrease;
    public EditText etAmount;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        // TYPE_NULL stops the soft keyboard from editing the field, so the value changes through
        // the buttons.
        etAmount.setInputType(InputType.TYPE_NULL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // A text size of 0 means the attribute is absent, and the checks below then keep the
        // layout's own size. The field width defaults to 80 pixels and the button width to wrap
        // content.
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btn_textSize, 0);
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btn_width, LayoutParams.WRAP_CONTENT);
        int etTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_et_textSize, 0);
        int etWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_et_width, 80);
        typedArray.recycle();

        // One LayoutParams instance is shared by both buttons, so they always get the same width.
        LayoutParams btnLayoutParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLayoutParams);
        btnIncrease.setLayoutParams(btnLayoutParams);
        if (0 != btnTextSize) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LayoutParams etAmountLayoutParams = new LayoutParams(etWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etAmountLayoutParams);
        if (0 != etTextSize) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, etTextSize);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * Only stores the new cap. An amount already above it is not reduced until the next click or
     * text change.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // At a bound the amount stays the same and setText is skipped, so only the direct call
        // below notifies the listener. For example, amount 5 with goods_storage 5 and a plus click
        // reports 5 again.
        int before = amount;
        if (id == R.id.btnDecrease) {
            if (amount > 1) {
                amount--;
                // setText also runs afterTextChanged, which notifies the listener.
                etAmount.setText(amount + "");
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(amount + "");
            }
        }
        etAmount.clearFocus();
        // Fires only when no setText ran, so a real change is not reported twice.
        if (mListener != null && amount == before) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field is ignored and leaves amount unchanged.
        if (editable.toString().isEmpty())
            return;
        amount = Integer.valueOf(editable.toString());
        // Over the cap, the field is rewritten with goods_storage. That setText re-enters this
        // method, which then sets amount to the cap and notifies, so the listener never sees the
        // oversized value. For example, text 9 with cap 5 becomes 5, and the listener receives 5.
        if (amount > goods_storage) {
            etAmount.setText(goods_storage + "");
        } else if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * Receives the view and the new amount after a step, a text change or a click at a bound.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
